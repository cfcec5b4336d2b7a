/*
 * Read-only view over a core config JSON object, built from a LocalConfig or from a raw object.
 * Per-api values live under "api", keyed by api key. Every getter has a fallback for a missing
 * key: null for host and route, 0 for timeout, and false for secure.
 */
package com.ap.android.trunk.sdk.core.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the core config: per api key its host, route, timeout and whether the body is encrypted
 * ("api" object), the default timeout, the api key of the token request, and the debug switches.
 */
public class ConfigSettings {
    private final JSONObject config;
    private final String md5;

    public ConfigSettings(LocalConfig localConfig) {
        this(localConfig.getConfigObject(), localConfig.getConfigMD5());
    }

    public ConfigSettings(Object configObject, String md5) {
        // Anything other than a JSONObject, null included, becomes an empty object, so every
        // getter returns its fallback.
        this.config = configObject instanceof JSONObject ? (JSONObject) configObject : new JSONObject();
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    private JSONObject getApi(String apiKey) {
        JSONObject apis = config.optJSONObject("api");
        return apis == null || apiKey == null ? null : apis.optJSONObject(apiKey);
    }

    public String getHost(String apiKey) {
        JSONObject api = getApi(apiKey);
        // The has check keeps an absent host null instead of the "" that optString would give,
        // letting callers tell a missing host from an empty one.
        return api == null || !api.has("host") ? null : api.optString("host");
    }

    public String getRoute(String apiKey) {
        JSONObject api = getApi(apiKey);
        return api == null || !api.has("route") ? null : api.optString("route");
    }

    public int getTimeout(String apiKey) {
        JSONObject api = getApi(apiKey);
        // 0 means the api has no timeout of its own; the config's default_timeout, 30000 when
        // absent, is read separately.
        return api == null ? 0 : api.optInt("timeout", 0);
    }

    public boolean isSecure(String apiKey) {
        JSONObject api = getApi(apiKey);
        return api != null && api.optBoolean("secure", false);
    }

    public int getDefaultTimeout() {
        return config.optInt("default_timeout", 30000);
    }

    /** The api key of the token request. */
    public String getTokenUrl() {
        return config.optString("token_api", "api_102");
    }

    public boolean isDebugMode() {
        return config.optBoolean("debug_mode", false);
    }

    public boolean isDebugDevice(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return false;
        }
        JSONArray devices = config.optJSONArray("debug_devices");
        if (devices == null) {
            return false;
        }
        for (int i = 0; i < devices.length(); i++) {
            // optString turns non-string entries into text, so a numeric device id in the list
            // matches its string form.
            if (deviceId.equals(devices.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
