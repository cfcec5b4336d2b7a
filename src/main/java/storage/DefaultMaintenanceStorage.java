/*
 * Saves a schedule as a Gson string under one key and reads it back, looking up the preferences
 * file on every call. Saving null removes the key, so get returns null both after that and before
 * any save. Unparsable JSON also gives null instead of throwing.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rentania.utils.ResourceUtils;

import app.schedule.TaskSchedule;

/**
 * Stores the maintenance schedule as JSON in its own preferences file.
 */
public class DefaultMaintenanceStorage implements MaintenanceStorage {

    private static final String PREFS_NAME = "maintenance";
    private static final String KEY_SCHEDULE = "schedule";

    private final Gson gson = new Gson();

    private SharedPreferences preferences() {
        return ResourceUtils.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void save(@Nullable TaskSchedule schedule) {
        SharedPreferences.Editor editor = preferences().edit();
        if (schedule == null) {
            editor.remove(KEY_SCHEDULE);
        } else {
            editor.putString(KEY_SCHEDULE, gson.toJson(schedule));
        }
        // apply writes to disk in the background, but a get called right after already sees the
        // new value from memory.
        editor.apply();
    }

    @Nullable
    @Override
    public TaskSchedule get() {
        String json = preferences().getString(KEY_SCHEDULE, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, TaskSchedule.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
