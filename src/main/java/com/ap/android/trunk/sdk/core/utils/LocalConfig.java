/*
 * Immutable holder of one stored SDK config: a type, its JSON and its md5. A null JSON or md5
 * passed to the constructor is replaced by an empty object or an empty string, so those two
 * getters never return null.
 */
package com.ap.android.trunk.sdk.core.utils;

import org.json.JSONObject;

/**
 * One stored config of the SDK (core or module config): its JSON and the md5 the server gave it.
 */
public class LocalConfig {
    private final String type;
    private final JSONObject configObject;
    private final String configMD5;

    public LocalConfig(String type, JSONObject configObject, String configMD5) {
        this.type = type;
        this.configObject = configObject != null ? configObject : new JSONObject();
        this.configMD5 = configMD5 != null ? configMD5 : "";
    }

    public String getType() {
        return type;
    }

    public JSONObject getConfigObject() {
        return configObject;
    }

    public String getConfigMD5() {
        return configMD5;
    }

    /**
     * True when the JSON has at least one key; the empty default object made from a null config
     * gives false.
     */
    public boolean isNotEmpty() {
        return configObject.length() > 0;
    }

    @Override
    public String toString() {
        return configObject.toString();
    }
}
