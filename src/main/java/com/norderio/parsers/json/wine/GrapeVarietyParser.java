/*
 * Maps one JSON object to a GrapeVarietyBean, copying its id and its _ch and _en names as strings.
 * Every getString is guarded by has(), so a partial object still yields a bean, with the absent
 * fields left unset.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.GrapeVarietyBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GrapeVarietyParser extends AbstractParser<GrapeVarietyBean> {
	@Override
	public GrapeVarietyBean parse(JSONObject json) throws JSONException {
		GrapeVarietyBean bean = new GrapeVarietyBean();
		if(json.has("grape_variety_id"))
			bean.setGrapeVarietyId(json.getString("grape_variety_id"));
		if(json.has("grape_variety_ch"))
			bean.setGrapeVarietyCh(json.getString("grape_variety_ch"));
		if(json.has("grape_variety_en"))
			bean.setGrapeVarietyEn(json.getString("grape_variety_en"));
		return bean;
	}
}
