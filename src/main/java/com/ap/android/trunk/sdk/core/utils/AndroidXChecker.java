/*
 * Reports AndroidX use by checking whether the AndroidX FileProvider class can be found at
 * runtime.
 */
package com.ap.android.trunk.sdk.core.utils;

/**
 * Whether the host app is built on AndroidX (rather than the old support library).
 */
public class AndroidXChecker {
    public static boolean isAndroidX() {
        return CoreUtils.isClassExist("androidx.core.content.FileProvider");
    }
}
