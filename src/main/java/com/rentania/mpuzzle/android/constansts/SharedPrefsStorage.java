/*
 * Wraps one private SharedPreferences file with typed getters and setters, and stores any object
 * as a Gson JSON string under a key. Every write opens its own editor and finishes with apply, so
 * the change shows in memory at once and reaches disk later; reads made right after a write
 * already see the new value. The put methods ending in 2 only forward to the plain put methods.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

public class SharedPrefsStorage {

    /**
     * The single preferences file that every method reads and writes, fixed when the object is
     * built.
     */
    private SharedPreferences preferences;

    public SharedPrefsStorage(Context context) {
        // Without a name, the file called "settings" is used, so all instances built this way
        // share the same data.
        this(context, "settings");
    }

    public SharedPrefsStorage(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key in the file, including keys written by code outside this class.
        preferences.edit().clear().apply();
    }

    public void putFloat(String name, float value) {
        preferences.edit().putFloat(name, value).apply();
    }

    public float getFloat(String name, float def) {
        return preferences.getFloat(name, def);
    }

    public void putInt(String name, int value) {
        preferences.edit().putInt(name, value).apply();
    }

    public int getInt(String name, int def) {
        return preferences.getInt(name, def);
    }

    public void putLong(String name, long value) {
        preferences.edit().putLong(name, value).apply();
    }

    public long getLong(String name, long def) {
        return preferences.getLong(name, def);
    }

    public void putString(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public String getString(String name, String def) {
        return preferences.getString(name, def);
    }

    public void putBoolean(String name, boolean value) {
        preferences.edit().putBoolean(name, value).apply();
    }

    public boolean getBoolean(String name, boolean def) {
        return preferences.getBoolean(name, def);
    }

    @Nullable
    public <T> T getObject(String name, TypeToken<T> typeToken) {
        // A missing key or an empty string gives null without calling Gson; stored text that is
        // not valid JSON for the requested type makes Gson throw.
        String json = preferences.getString(name, null);
        if(json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(json, typeToken.getType());
        }
        return null;
    }

    public <T> T getObjectOrDefault(String name, TypeToken<T> typeToken, T defaultValue) {
        T object = getObject(name, typeToken);
        // Example: after putObject(name, null) the stored text is "null", Gson reads it back as
        // null, and defaultValue is returned.
        return object != null ? object : defaultValue;
    }

    public <T> void putObject(String name, T value) {
        Gson gson = new Gson();
        // Gson takes the type from the runtime object, so generic type arguments are restored only
        // through the TypeToken passed to getObject.
        String json = gson.toJson(value);
        preferences.edit().putString(name, json).apply();
    }

    public Set<String> getStringSet(String name, Set<String> defaults) {
        return preferences.getStringSet(name, defaults);
    }

    public void putStringSet(String name, Set<String> value) {
        preferences.edit().putStringSet(name, value).apply();
    }

    // The same writes under the names GamePreferences and the managers call them by.

    public void putFloat2(String name, float value) {
        putFloat(name, value);
    }

    public void putInt2(String name, int value) {
        putInt(name, value);
    }

    public void putLong2(String name, long value) {
        putLong(name, value);
    }

    public void putString2(String name, String value) {
        putString(name, value);
    }

    public void putBoolean2(String name, boolean value) {
        putBoolean(name, value);
    }
}
