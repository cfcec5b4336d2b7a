/*
 * Holds its own copy of the given settings map.
 */
package com.ap.android.trunk.sdk.core.others;

import java.util.HashMap;
import java.util.Map;

/**
 * The developer's third-party settings, read from third_config.properties in the assets.
 */
public class ThirdParams {

    private final Map<String, String> params;

    public ThirdParams(Map<String, String> params) {
        // Copying means later changes by the caller do not reach this map; a null map gives an
        // empty one.
        this.params = params != null ? new HashMap<>(params) : new HashMap<String, String>();
    }
}
