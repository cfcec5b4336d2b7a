/*
 * Prefixes every tag with APSDK- and writes to android.util.Log. A single volatile switch, set
 * through logSwitch, gates verbose, info and warning output, while errors bypass it.
 * String.valueOf makes a null message print as the text null.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.util.Log;

/**
 * The SDK's log: verbose, info and warning lines are written only while the log switch is on
 * (debug mode); errors are always written.
 */
public class LogUtils {
    private static final String PREFIX = "APSDK-";
    /**
     * Volatile, so a switch flipped on one thread is seen by loggers on other threads; off by
     * default.
     */
    private static volatile boolean debug = false;

    public static void logSwitch(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.w(PREFIX + tag, String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, String.valueOf(msg), tr);
    }
}
