/*
 * Maps one JSON object to a CountryBean, copying the id, the _ch and _en names and the flag as
 * strings. Each key is checked with has() first, so a missing key leaves that field unset rather
 * than raising JSONException.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.CountryBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryParser extends AbstractParser<CountryBean> {
	@Override
	public CountryBean parse(JSONObject json) throws JSONException {
		CountryBean bean = new CountryBean();
		
		if(json.has("country_id"))
			bean.setCountryId(json.getString("country_id"));
		if(json.has("country_ch"))
			bean.setCountryCh(json.getString("country_ch"));
		if(json.has("country_en"))
			bean.setCountryEn(json.getString("country_en"));
		if(json.has("flag"))
			bean.setFlag(json.getString("flag"));
		
		return bean;
	}
}
