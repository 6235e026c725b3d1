package com.norderio.parsers.json.wine;

import com.norderio.bean.json.wine.WineTypeBean;
import com.norderio.parsers.json.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps one JSON object to a WineTypeBean, copying the wine_type_id and the _ch and _en names as
 * strings. Each key is read only if present, so an absent key leaves that field unset rather than
 * throwing.
 */
public class WineTypeParser extends AbstractParser<WineTypeBean> {
	@Override
	public WineTypeBean parse(JSONObject json) throws JSONException {
		WineTypeBean bean = new WineTypeBean();
		if(json.has("wine_type_id"))
			bean.setWineTypeId(json.getString("wine_type_id"));
		if(json.has("wine_type_ch"))
			bean.setWineTypeCh(json.getString("wine_type_ch"));
		if(json.has("wine_type_en"))
			bean.setWineTypeEn(json.getString("wine_type_en"));
		return bean;
	}
}
