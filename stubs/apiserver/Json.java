// Stand-in for the app's own API server (see ApiServer): small JSON helpers for its handlers.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {

	private Json() {
	}

	/** The value of key as text; "" when missing or null. */
	static String str(JsonObject o, String key) {
		if (o == null) return "";
		JsonElement e = o.get(key);
		if (e == null || e.isJsonNull()) return "";
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int num(JsonObject o, String key, int def) {
		try {
			String s = str(o, key);
			return s.isEmpty() ? def : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** An object from key/value pairs: obj("a", "1", "b", 2, "c", someJson). */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
		return o;
	}

	static void put(JsonObject o, String key, Object v) {
		if (v == null) o.add(key, null);
		else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
		else if (v instanceof Number) o.addProperty(key, (Number) v);
		else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
		else o.addProperty(key, v.toString());
	}

	static JsonArray arr(Iterable<?> items) {
		JsonArray a = new JsonArray();
		for (Object v : items) {
			if (v instanceof JsonElement) a.add((JsonElement) v);
			else a.add(String.valueOf(v));
		}
		return a;
	}

	/** Copies the given keys of from into to (as they are). */
	static JsonObject pick(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) {
			if (from.has(k)) to.add(k, from.get(k).deepCopy());
		}
		return to;
	}
}
