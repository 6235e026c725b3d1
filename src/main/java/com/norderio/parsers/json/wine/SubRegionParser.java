/*
 * Maps one JSON object to a SubRegionBean holding its own id, the parent region_id it hangs under,
 * and its _ch and _en names. Each field is copied only when its key is present, so absent keys
 * leave the bean fields at their defaults.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.SubRegionBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SubRegionParser extends AbstractParser<SubRegionBean> {
	@Override
	public SubRegionBean parse(JSONObject json) throws JSONException {
		SubRegionBean bean = new SubRegionBean();
		if(json.has("sub_region_id"))
			bean.setSubRegionId(json.getString("sub_region_id"));
		if(json.has("region_id"))
			bean.setRegionId(json.getString("region_id"));
		if(json.has("sub_region_ch"))
			bean.setSubRegionCh(json.getString("sub_region_ch"));
		if(json.has("sub_region_en"))
			bean.setSubRegionEn(json.getString("sub_region_en"));
		return bean;
	}
}
