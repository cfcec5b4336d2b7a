/*
 * Fills a text template by replacing fixed %NAME% tokens with build values from AppBuildInfo and
 * device values from android.os.Build, one replace call per token in a fixed order, and returns
 * the new string.
 */
package com.rentania.mpuzzle.android.constansts;

import android.content.Context;
import android.os.Build;

public class PlaceholderReplacer {
    public static String replacePlaceholders(Context context, String source) {
        // Each replace changes every occurrence, and String.replace throws NullPointerException on
        // a null replacement, so AppBuildInfo's string fields must be set before this runs.
        source = source.replace("%FIRM_NAME%", AppBuildInfo.firmName);
        source = source.replace("%VERSION_NAME%", AppBuildInfo.versionName);
        source = source.replace("%VERSION_CODE%", String.valueOf(AppBuildInfo.versionCode));
        source = source.replace("%VERSION_MARKET%", AppBuildInfo.market);
        source = source.replace("%DEVICE_BRAND%", Build.BRAND);
        source = source.replace("%DEVICE_MODEL%", Build.MODEL);
        source = source.replace("%DEVICE_ID%", Build.ID);
        source = source.replace("%APP_NAME%", AppBuildInfo.appName);
        source = source.replace("%ANDROID_VERSION%", Build.VERSION.RELEASE);
        return source;
    }
}
