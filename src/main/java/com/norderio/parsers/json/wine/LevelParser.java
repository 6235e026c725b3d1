/*
 * Maps one JSON object to a LevelBean holding its level id, the country_id it belongs to, and its
 * _ch and _en names. Each key is copied only when present, so a partial object parses without
 * JSONException for absent keys.
 */
package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.LevelBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelParser extends AbstractParser<LevelBean>  {
	@Override
	public LevelBean parse(JSONObject json) throws JSONException {
		LevelBean bean = new LevelBean();
		if(json.has("level_id"))
			bean.setLevelId(json.getString("level_id"));
		if(json.has("country_id"))
			bean.setCountryId(json.getString("country_id"));
		if(json.has("level_ch"))
			bean.setLevelCh(json.getString("level_ch"));
		if(json.has("level_en"))
			bean.setLevelEn(json.getString("level_en"));
		return bean;
	}
}
