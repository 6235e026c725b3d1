package com.norderio.parsers.json;

import com.norderio.bean.json.RequestConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestConfigParser extends AbstractParser<RequestConfigBean> {
	@Override
	public RequestConfigBean parse(JSONObject json) throws JSONException {
		RequestConfigBean bean = new RequestConfigBean();
		if (json.has("status"))
			bean.setStatus(json.getString("status"));
		if (json.has("command_id"))
			bean.setCommand_id(json.getString("command_id"));
		if (json.has("request_domain"))
			bean.setRequest_domain(json.getString("request_domain"));
		if (json.has("request_file"))
			bean.setRequest_file(json.getString("request_file"));
		if (json.has("ip_domain"))
			bean.setIp_domain(json.getString("ip_domain"));
		return bean;
	}
}
