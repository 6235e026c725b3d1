/*
 * Maps one JSON object to a VillageRegionBean holding its own id, the region_id and sub_region_id
 * it sits under, and its _ch and _en names. Each key is guarded by has(), so an object that
 * carries only some of these keys still parses.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.VillageRegionBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageRegionParser extends AbstractParser<VillageRegionBean> {
	@Override
	public VillageRegionBean parse(JSONObject json) throws JSONException {
		VillageRegionBean bean = new VillageRegionBean();
		if(json.has("village_region_id"))
			bean.setVillageRegionId(json.getString("village_region_id"));
		if(json.has("region_id"))
			bean.setRegionId(json.getString("region_id"));
		// A village may carry both a region_id and a sub_region_id. Each is copied independently,
		// so one can be set while the other stays empty.
		if(json.has("sub_region_id"))
			bean.setSubRegionId(json.getString("sub_region_id"));
		if(json.has("village_region_ch"))
			bean.setVillageRegionCh(json.getString("village_region_ch"));
		if(json.has("village_region_en"))
			bean.setVillageRegionEn(json.getString("village_region_en"));
		return bean;
	}
}
