/*
 * Converts a JSONObject into nested java.util maps and lists. toMap and toList walk their
 * container and hand each value to convert, which recurses into nested objects and arrays and maps
 * JSONObject.NULL to Java null. Strings, numbers and booleans pass through unchanged.
 */
package com.ap.android.trunk.sdk.core.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON object into plain maps and lists, recursively.
 */
public class JsonReader {

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(json.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(convert(array.get(i)));
        }
        return list;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        // JSONObject.NULL is a sentinel object, so it is compared by identity; for example,
        // {"a":null} becomes a map whose key a holds null.
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
