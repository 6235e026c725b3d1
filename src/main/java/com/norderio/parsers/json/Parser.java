package com.norderio.parsers.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser<T extends NorderioType> {

	T parse(JSONObject json) throws JSONException;
}
