package com.norderio.parsers.json;

import com.norderio.bean.json.ShareConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareConfigParser extends AbstractParser<ShareConfigBean> {
	@Override
	public ShareConfigBean parse(JSONObject json) throws JSONException {
		ShareConfigBean bean = new ShareConfigBean();
		if (json.has("share_id"))
			bean.setShare_id(json.getString("share_id"));
		if (json.has("url_domain"))
			bean.setUrl_domain(json.getString("url_domain"));
		if (json.has("ip_domain"))
			bean.setIp_domain(json.getString("ip_domain"));
		if (json.has("module"))
			bean.setModule(json.getString("module"));
		if (json.has("file_name"))
			bean.setFile_name(json.getString("file_name"));
		if (json.has("description"))
			bean.setDescription(json.getString("description"));
		return bean;
	}
}
