package com.norderio.parsers.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Parses the first array value of an object, such as {"request":[...]}, element by element with
 * the sub-parser.
 */
public class GroupParser<T extends NorderioType> extends AbstractParser<Group<T>> {

	private final Parser<T> mSubParser;

	public GroupParser(Parser<T> subParser) {
		this.mSubParser = subParser;
	}

	@Override
	public Group<T> parse(JSONObject json) throws JSONException {
		Group<T> group = new Group<T>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			Object value = json.get(keys.next());
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				for (int i = 0; i < array.length(); i++) {
					group.add(mSubParser.parse(array.getJSONObject(i)));
				}
				break;
			}
		}
		return group;
	}
}
