/*
 * Maps one JSON object to a WineryBean holding the winery id and its _ch and _en names. It also
 * copies up to three location ids: region, sub-region and village region. Each key is copied only
 * when present, so a winery can point at any level of the location hierarchy.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.WineryBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WineryParser extends AbstractParser<WineryBean> {
	@Override
	public WineryBean parse(JSONObject json) throws JSONException {
		WineryBean bean = new WineryBean();
		if(json.has("winery_id"))
			bean.setWineryId(json.getString("winery_id"));
		if(json.has("region_id"))
			bean.setRegionId(json.getString("region_id"));
		if(json.has("sub_region_id"))
			bean.setSubRegionId(json.getString("sub_region_id"));
		if(json.has("village_region_id"))
			bean.setVillageRegionId(json.getString("village_region_id"));
		if(json.has("winery_ch"))
			bean.setWineryCh(json.getString("winery_ch"));
		if(json.has("winery_en"))
			bean.setWineryEn(json.getString("winery_en"));
		return bean;
	}
}
