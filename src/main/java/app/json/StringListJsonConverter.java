/*
 * Turns a list of strings into a JSON array string using org.json, and parses such a string back
 * into a list using Gson with a Collection<String> type.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

public class StringListJsonConverter {
	private static final Type collectionType = new TypeToken<Collection<String>>() { }.getType();

	private static final Gson gson = new Gson();

	public StringListJsonConverter() {}

	public String toJsonArray(List<String> list) {
		return new JSONArray(list).toString();
	}

	public List<String> fromJsonList(String json) {
		// Gson returns null for null input, so callers get null rather than an empty list.
		return gson.fromJson(json, collectionType);
	}
}
