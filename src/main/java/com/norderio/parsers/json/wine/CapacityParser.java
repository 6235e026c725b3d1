/*
 * Builds a CapacityBean from one JSON object by copying capacity_id and capacity as strings. Each
 * key is read only when has() reports it, so an absent key leaves that field unset instead of
 * throwing.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.CapacityBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CapacityParser extends AbstractParser<CapacityBean>  {
	@Override
	public CapacityBean parse(JSONObject json) throws JSONException {
		CapacityBean bean = new CapacityBean();
		if(json.has("capacity_id"))
			bean.setCapacityId(json.getString("capacity_id"));
		if(json.has("capacity"))
			bean.setCapacity(json.getString("capacity"));
		return bean;
	}
}
