/*
 * Wraps one int in a single private preferences file. The file is opened again through
 * ResourceUtils' context on each get or set, so all instances share the file and differ only by
 * key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.utils.ResourceUtils;

/**
 * One stored int under its own key, such as the counter of a user album's packages; 0 until set.
 */
public class IntPreference {

    private static final String PREFS_NAME = "int_preferences";

    private final String key;

    public IntPreference(String key) {
        this.key = key;
    }

    private SharedPreferences preferences() {
        return ResourceUtils.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int get() {
        return preferences().getInt(key, 0);
    }

    public void set(int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
