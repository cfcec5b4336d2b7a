/*
 * Watches every activity of the app through one callback object registered on the Application. A
 * counter of started activities marks the move to the foreground when it leaves zero, and to the
 * background when it returns to zero; each move is tracked as an event. The most recently resumed
 * activity is held weakly, so views can be attached to it without keeping it alive.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities once the SDK starts: the resumed activity is kept for the SDK's
 * views, and each move of the app to the foreground or background is tracked.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static AppLifecycleTracker instance;
    private static java.lang.ref.WeakReference<Activity> resumed = new java.lang.ref.WeakReference<>(null);
    private final Context context;
    private int started;

    private AppLifecycleTracker(Context context) {
        this.context = context;
    }

    public static synchronized void track(Context context) {
        // Registers at most once, and ignores a context whose application context is not an
        // Application.
        if (instance != null || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        instance = new AppLifecycleTracker(context.getApplicationContext());
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
    }

    public static Activity getResumedActivity() {
        return resumed.get();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            CoreUtils.track(context, "app_foreground", 0, null, System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check keeps the count from going below zero when a stop arrives for an
        // activity started before registration.
        if (started > 0 && --started == 0) {
            CoreUtils.track(context, "app_background", 0, null, System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new java.lang.ref.WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only if the paused activity is still the kept one, so a late pause of an older
        // activity does not wipe a newer resume.
        if (resumed.get() == activity) {
            resumed.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
