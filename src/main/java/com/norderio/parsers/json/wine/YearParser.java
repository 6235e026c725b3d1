/*
 * Maps one JSON object to a YearBean, copying the year value as a string only when the year key is
 * present.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.YearBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YearParser extends AbstractParser<YearBean> {
	@Override
	public YearBean parse(JSONObject json) throws JSONException {
		YearBean bean = new YearBean();
		if(json.has("year"))
			bean.setYear(json.getString("year"));
		return bean;
	}
}
