/*
 * Wraps one private SharedPreferences file named ap_sdk_preferences, opened through the
 * application context. Instances made with new and the lazily created singleton all read and write
 * that same file. Writes use apply, so they land in memory at once and reach disk later.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's own preferences file.
 */
public class SharedPreferencesHelper {
    private static final String NAME = "ap_sdk_preferences";
    /**
     * Created on the first getInstance call and kept for the life of the process; the synchronized
     * getInstance keeps two threads from building two instances.
     */
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        // Going through the application context means the helper holds no Activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public static String readString(Context context, String key, String defaultValue) {
        return getInstance(context).getString(key, defaultValue);
    }

    public static void writeString(Context context, String key, String value) {
        getInstance(context).putString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply returns before the disk write, yet a following get on this file already sees the
        // new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }
}
