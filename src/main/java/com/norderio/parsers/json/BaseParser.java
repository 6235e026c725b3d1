package com.norderio.parsers.json;

import com.norderio.bean.json.BaseBean;
import com.norderio.bean.json.ResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the common reply part: {"command":"...","result":{"accept":"1","code":"...","description":"..."}}.
 */
public class BaseParser extends AbstractParser<BaseBean> {
	@Override
	public BaseBean parse(JSONObject json) throws JSONException {
		BaseBean bean = new BaseBean();
		if (json.has("command"))
			bean.setCommand(json.getString("command"));
		JSONObject result = json.optJSONObject("result");
		if (result != null) {
			ResultBean resultBean = new ResultBean();
			resultBean.setAccept(result.optString("accept", null));
			resultBean.setCode(result.optString("code", null));
			resultBean.setDescription(result.optString("description", null));
			bean.setResultBean(resultBean);
		}
		return bean;
	}
}
