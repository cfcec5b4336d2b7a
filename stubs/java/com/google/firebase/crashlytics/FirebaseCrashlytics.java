// Stand-in for Firebase Crashlytics (not served by any registry): keeps the custom keys and the
// user id in memory and writes logs and recorded exceptions to Logcat instead of the Crashlytics
// backend. Only the members the app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private volatile boolean collectionEnabled = true;
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Kept in memory for this process only; Crashlytics persists this setting across later app
     * launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    /**
     * No limit on keys here; Crashlytics keeps at most 64 key-value pairs and does not save keys
     * beyond that.
     */
    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, boolean value) {
        customKeys.put(key, Boolean.toString(value));
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "Non-fatal (user " + userId + ", keys " + describeKeys() + ")", throwable);
        }
    }

    private synchronized String describeKeys() {
        return customKeys.toString();
    }
}
