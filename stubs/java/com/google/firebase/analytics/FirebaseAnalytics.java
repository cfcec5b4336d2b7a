// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry the
// build uses serves. It keeps the collection switch, user id and session timeout and writes each
// logged event to the Android log instead of sending it to Firebase.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String userId;
    private long sessionTimeoutMillis = 30 * 60 * 1000L;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /**
     * Only stored here and nothing reads it, whereas Firebase ends the current session after this
     * much inactivity.
     */
    public synchronized void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutMillis = milliseconds;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Log.i(TAG, "event " + name + " user=" + userId + " params=" + params);
    }
}
