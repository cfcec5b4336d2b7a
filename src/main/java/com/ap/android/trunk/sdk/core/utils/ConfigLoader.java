/*
 * Each config type lives in three places: preference entries holding its JSON and md5, an
 * in-memory cache filled on first read, and a loaded flag set once the config api has answered for
 * it. getLocalConfig reads the cache first and then the preferences. loadConfig sends the stored
 * md5, so the api can reply without a config when nothing changed. save writes both the
 * preferences and the cache, so readers see a new config at once. reset clears only memory, so the
 * next read goes back to the preferences.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.network.ApiHandler;
import app.network.ResponseListener;

/**
 * Loads the SDK's configs (the core config and one per module) from the config api ("api_101"),
 * keeps each one in the SDK preferences and in memory, and reads them back.
 */
public class ConfigLoader {
    private static final String TAG = "ConfigLoader";
    private static final String API_CONFIG = "api_101";
    private static final String KEY_PREFIX = "config_";
    private static final String MD5_PREFIX = "config_md5_";
    /**
     * Only non-empty configs are cached, so a type with nothing stored is read from preferences
     * again on every call until one is saved.
     */
    private static final Map<String, LocalConfig> cache = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> loaded = new ConcurrentHashMap<>();

    /** Forgets the in-memory configs and load results; stored configs stay. */
    public static void reset() {
        cache.clear();
        loaded.clear();
    }

    public static LocalConfig getLocalConfig(Context context, String type) {
        LocalConfig config = cache.get(type);
        if (config != null) {
            return config;
        }
        JSONObject json = new JSONObject();
        String md5 = "";
        if (context != null) {
            SharedPreferencesHelper prefs = new SharedPreferencesHelper(context);
            try {
                // A broken stored value is logged and read as an empty object, giving an empty
                // config rather than an exception.
                json = new JSONObject(prefs.getString(KEY_PREFIX + type, "{}"));
            } catch (Exception e) {
                LogUtils.w(TAG, "stored " + type + " config is broken", e);
            }
            md5 = prefs.getString(MD5_PREFIX + type, "");
        }
        config = new LocalConfig(type, json, md5);
        if (config.isNotEmpty()) {
            cache.put(type, config);
        }
        return config;
    }

    public static LocalConfig load(Context context, String type) {
        return getLocalConfig(context, type);
    }

    /** True once a core config is stored. */
    public static boolean isReady(Context context) {
        return getLocalConfig(context, "CoreConfig").isNotEmpty();
    }

    /** Stores the built-in core config: only a default timeout, so the apis use their fallback hosts. */
    public static void initDefaultConfig(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("default_timeout", 30000);
            save(context, "CoreConfig", json, "");
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
    }

    private static void save(Context context, String type, JSONObject json, String md5) {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(context);
        prefs.putString(KEY_PREFIX + type, json.toString());
        prefs.putString(MD5_PREFIX + type, md5 == null ? "" : md5);
        cache.put(type, new LocalConfig(type, json, md5));
    }

    /**
     * Asks the config api for the config of type, sending the md5 of the stored one. A reply with
     * a "config" object replaces the stored config (onSuccess); a reply without one means the stored
     * config is current (onComplete).
     */
    public static void loadConfig(final Context context, final String type, final ConfigLoadCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("config_type", type);
        params.put("config_md5", getLocalConfig(context, type).getConfigMD5());
        ApiHandler.requestAPI(context, API_CONFIG, false, params, new ResponseListener<String>() {
            // Records whether onSuccess or onError ran, so onComplete can report a request that
            // ended with neither as a failure.
            private boolean done;

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                done = true;
                try {
                    JSONObject reply = new JSONObject(response);
                    JSONObject config = reply.optJSONObject("config");
                    if (config != null && config.length() > 0) {
                        // The md5 sent by the api is kept if present; otherwise the md5 of the
                        // config text is stored, so the next request can still say which version
                        // is held.
                        save(context, type, config, reply.optString("md5", CoreUtils.md5(config.toString())));
                        loaded.put(type, true);
                        callback.onSuccess(type);
                    } else {
                        // An empty or absent config still counts as loaded, and the stored config,
                        // if any, stays in use.
                        loaded.put(type, true);
                        callback.onComplete();
                    }
                } catch (Exception e) {
                    LogUtils.w(TAG, "parse " + type + " config failed", e);
                    // An unparseable reply reports a failure and leaves the loaded flag as it was.
                    callback.onFailure("ParseError: " + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                done = true;
                callback.onFailure("NetworkError: " + error);
            }

            @Override
            public void onComplete() {
                if (!done) {
                    callback.onFailure("NetworkError: no response");
                }
            }
        });
    }

    public static boolean isLoaded(String type) {
        // False until a load of this type gets an answer from the api, and false again after
        // reset.
        Boolean result = loaded.get(type);
        return result != null && result;
    }
}
