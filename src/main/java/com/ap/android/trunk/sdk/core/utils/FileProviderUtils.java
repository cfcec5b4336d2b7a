/*
 * Reports whether the AndroidX FileProvider class can be loaded, by passing its fully qualified
 * name to CoreUtils.isClassExist.
 */
package com.ap.android.trunk.sdk.core.utils;

/**
 * Which FileProvider the host app ships: the AndroidX one or the old support-library one.
 */
public class FileProviderUtils {
    public static boolean isAndroidxFileProviderAvailable() {
        return CoreUtils.isClassExist("androidx.core.content.FileProvider");
    }
}
