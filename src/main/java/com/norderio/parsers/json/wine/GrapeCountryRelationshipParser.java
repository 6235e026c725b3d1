/*
 * Maps one JSON object to a GrapeCountryRelationshipBean that holds three id strings: country,
 * grape variety and wine type. The bean links other records only through these ids. Each key is
 * copied only when present, so a missing id leaves that field unset.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.GrapeCountryRelationshipBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GrapeCountryRelationshipParser extends AbstractParser<GrapeCountryRelationshipBean>  {
	@Override
	public GrapeCountryRelationshipBean parse(JSONObject json) throws JSONException {
		GrapeCountryRelationshipBean bean = new GrapeCountryRelationshipBean();
		if(json.has("country_id"))
			bean.setCountryId(json.getString("country_id"));
		if(json.has("grape_variety_id"))
			bean.setGrapeVarietyId(json.getString("grape_variety_id"));
		if(json.has("wine_type_id"))
			bean.setWineTypeId(json.getString("wine_type_id"));
		
		return bean;
	}
}
