/*
 * Builds a HashMap from parallel key and value arrays; a null array on either side gives an empty
 * map.
 */
package com.ap.android.trunk.sdk.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs keys[i] with values[i]; extra keys or values without a partner are left out.
 */
public class MapBuilder {

    public static Map<String, Object> build(String[] keys, Object[] values) {
        Map<String, Object> map = new HashMap<>();
        if (keys == null || values == null) {
            return map;
        }
        // Only the shorter length is used, so 3 keys and 2 values give a 2-entry map. A repeated
        // key keeps its last value.
        int n = Math.min(keys.length, values.length);
        for (int i = 0; i < n; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }
}
