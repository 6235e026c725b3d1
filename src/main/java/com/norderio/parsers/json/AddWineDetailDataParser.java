/*
 * Copies one JSON object into a new AddWineDetailDataBean, one setter per key, and returns it; it
 * changes no other state.
 */
package com.norderio.parsers.json;

import com.norderio.bean.json.AddWineDetailDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the winedata.json of a wine the user added, whose keys are those the app sends when it
 * adds or edits the wine (commands 1021 and 1036, the "cellar" object).
 */
public class AddWineDetailDataParser extends AbstractParser<AddWineDetailDataBean> {
	@Override
	public AddWineDetailDataBean parse(JSONObject json) throws JSONException {
		AddWineDetailDataBean bean = new AddWineDetailDataBean();
		// optString with a null fallback gives null for a missing key rather than empty text, and
		// a number value comes back as its text, so 2015 becomes "2015".
		bean.setCellarWineId(json.optString("cellar_wineid", null));
		bean.setWineName(json.optString("name", null));
		bean.setNameEn(json.optString("name_en", null));
		bean.setWineType(json.optString("type", null));
		// A missing or non-array grape_variety leaves the list unset, so the bean keeps its
		// default value.
		JSONArray grapes = json.optJSONArray("grape_variety");
		if (grapes != null) {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < grapes.length(); i++) {
				// An element that getString cannot read throws JSONException, which ends the whole
				// parse with nothing returned.
				list.add(grapes.getString(i));
			}
			bean.setGrapeVarietyList(list);
		}
		// The remaining keys are read the same way, and none of them is required.
		bean.setCountry(json.optString("country", null));
		bean.setRegion(json.optString("region", null));
		bean.setSubRegion(json.optString("sub_region", null));
		bean.setVillageRegion(json.optString("village_region", null));
		bean.setWineSeries(json.optString("wine_series", null));
		bean.setWinery(json.optString("winery", null));
		bean.setYear(json.optString("year", null));
		bean.setPrice(json.optString("price", null));
		bean.setCurrency(json.optString("currency", null));
		bean.setLevel(json.optString("level", null));
		bean.setAlcohol(json.optString("alcohol", null));
		bean.setSugar(json.optString("sugar", null));
		bean.setPackaging(json.optString("packaging", null));
		bean.setCapacity(json.optString("capacity", null));
		bean.setTaste(json.optString("taste", null));
		bean.setAroma(json.optString("aroma", null));
		bean.setColor(json.optString("color", null));
		bean.setWineDesc(json.optString("wine_desc", null));
		bean.setUserGrade(json.optString("user_grade", null));
		bean.setGeoLocation(json.optString("geo_location", null));
		return bean;
	}
}
