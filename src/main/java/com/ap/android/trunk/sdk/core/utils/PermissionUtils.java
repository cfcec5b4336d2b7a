/*
 * Checks runtime permissions through ContextCompat and filters a list down to the ones not yet
 * granted. requestPermissions builds on that filter: it asks the system only for the missing
 * permissions and learns the answer by watching the Activity's lifecycle instead of through
 * onRequestPermissionsResult. The callback gets onGranted or onDenied at most once per request,
 * decided by rechecking the grants when the Activity resumes.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks, and a request from an Activity whose answer is the granted state
 * checked when the request returns.
 */
public class PermissionUtils {

    /**
     * Receives one outcome of requestPermissions: either every requested permission is granted, or
     * at least one is still missing.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // A null context or permission counts as not granted, so it appears in the not-granted
        // list.
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isPermissionGranted(context, permission);
    }

    /**
     * Keeps input order: for {A, B, C} with only B granted, the result is {A, C}. A null input
     * gives an empty array.
     */
    public static String[] getNotGrantedPermissions(Context context, String... permissions) {
        List<String> result = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!isPermissionGranted(context, permission)) {
                    result.add(permission);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        return getNotGrantedPermissions(context, permissions);
    }

    /**
     * Asks the Activity for the permissions not yet granted; the callback is told at once when all
     * are granted, else when the Activity is resumed after the system dialog.
     */
    public void requestPermissions(Context context, int requestCode, final PermissionCallback callback, final String... permissions) {
        final String[] missing = getNotGrantedPermissions(context, permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // Without an Activity the system dialog cannot be shown, so the request is reported as
        // denied at once.
        if (!(context instanceof Activity)) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        final Activity activity = (Activity) context;
        // The dialog pauses the Activity, and its answer is read when the Activity resumes.
        ActivityCompat.requestPermissions(activity, missing, requestCode);
        if (callback != null) {
            final Application application = activity.getApplication();
            // The listener reacts only to this Activity and removes itself on its first resume or
            // on destruction, so it fires the callback at most once.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    if (resumed != activity) {
                        return;
                    }
                    application.unregisterActivityLifecycleCallbacks(this);
                    // Only the permissions that were missing are rechecked; asking for A and B
                    // with B already granted rechecks only A.
                    if (getNotGrantedPermissions(activity, missing).length == 0) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) {
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }
    }
}
