package com.norderio.parsers.json;

import com.norderio.bean.json.ApplicationBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationParser extends AbstractParser<ApplicationBean> {
	@Override
	public ApplicationBean parse(JSONObject json) throws JSONException {
		ApplicationBean bean = new ApplicationBean();
		if (json.has("codeId"))
			bean.setCodeId(json.getString("codeId"));
		if (json.has("moduleName"))
			bean.setModuleName(json.getString("moduleName"));
		if (json.has("codeDescription"))
			bean.setCodeDescription(json.getString("codeDescription"));
		return bean;
	}
}
