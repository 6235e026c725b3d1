/*
 * Builds one log entry through setters that return this, so a call site can chain them and end
 * with send. send hands this instance to NorderioApi.norderioLogger together with the callback.
 * buyEventParamsToJson builds the moreParams object for a buy click. user_id can be set but has no
 * getter here.
 */
package com.norderio.bean;

import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One usage log entry (command 5009), filled with chained setters and sent with send.
 */
public class NorderioLoggerBean {
	private String module;
	private String sub_module;
	private String op_event;
	private String wine_id;
	private String year;
	private JSONObject json_data;
	private JSONObject moreParams;
	private String user_id;

	/**
	 * Passes this same instance, not a copy, so each call sends whatever the fields hold at that
	 * moment.
	 */
	public void send(BaseApi.Callback callback) {
		NorderioApi.norderioLogger(callback, this);
	}

	public String getModule() {
		return module;
	}

	public NorderioLoggerBean setModule(String module) {
		this.module = module;
		return this;
	}

	public String getSub_module() {
		return sub_module;
	}

	public NorderioLoggerBean setSub_module(String sub_module) {
		this.sub_module = sub_module;
		return this;
	}

	public String getOp_event() {
		return op_event;
	}

	public NorderioLoggerBean setOp_event(String op_event) {
		this.op_event = op_event;
		return this;
	}

	public String getWine_id() {
		return wine_id;
	}

	public NorderioLoggerBean setWine_id(String wine_id) {
		this.wine_id = wine_id;
		return this;
	}

	public String getYear() {
		return year;
	}

	public NorderioLoggerBean setYear(String year) {
		this.year = year;
		return this;
	}

	public JSONObject getJson_data() {
		return json_data;
	}

	public NorderioLoggerBean setJson_data(JSONObject json_data) {
		this.json_data = json_data;
		return this;
	}

	public JSONObject getMoreParams() {
		return moreParams;
	}

	public NorderioLoggerBean setMoreParams(JSONObject moreParams) {
		this.moreParams = moreParams;
		return this;
	}

	public NorderioLoggerBean setUser_id(String user_id) {
		this.user_id = user_id;
		return this;
	}

	/** moreParams of a buy click: the shop's link and its product id. */
	public static JSONObject buyEventParamsToJson(String buyUrl, String productId) {
		// A fresh object on each call, so separate buy events never share params.
		JSONObject o = new JSONObject();
		try {
			// org.json drops a key whose value is null, so buyUrl null gives an object without
			// "buy_url", and both null gives {}.
			o.put("buy_url", buyUrl);
			o.put("product_id", productId);
		} catch (JSONException e) {
			// The exception is only printed, so the method still returns normally.
			e.printStackTrace();
		}
		// Never null, even if a put failed; at worst it is missing a key.
		return o;
	}
}
