package com.norderio.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectUtils {
    /** A deep copy of json (null for null). */
    public static JSONObject copyJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
