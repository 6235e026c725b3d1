/*
 * Maps one JSON object to a RegionBean holding its region id, the parent country_id, and its _ch
 * and _en names. Each key is copied only when has() finds it, so a partial object still yields a
 * bean with the missing fields unset.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.RegionBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionParser extends AbstractParser<RegionBean>  {
	@Override
	public RegionBean parse(JSONObject json) throws JSONException {
		RegionBean bean = new RegionBean();
		if(json.has("region_id"))
			bean.setRegionId(json.getString("region_id"));
		if(json.has("country_id"))
			bean.setCountryId(json.getString("country_id"));
		if(json.has("region_ch"))
			bean.setRegionCh(json.getString("region_ch"));
		if(json.has("region_en"))
			bean.setRegionEn(json.getString("region_en"));
		return bean;
	}
}
