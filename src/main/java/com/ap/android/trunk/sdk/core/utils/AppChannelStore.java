package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;

/**
 * Persists app and channel IDs so they can be recovered when they are not set on APCore.
 */
public class AppChannelStore {
    public static String getAppId(Context context) {
        // Returns "" when none has been stored.
        return SharedPreferencesHelper.readString(context, "appID", "");
    }

    public static void setAppId(Context context, String appId) {
        SharedPreferencesHelper.writeString(context, "appID", appId);
    }

    public static void setChannelId(Context context, String channelId) {
        SharedPreferencesHelper.writeString(context, "channelID", channelId);
    }

    public static String getChannelId(Context context) {
        return SharedPreferencesHelper.readString(context, "channelID", "");
    }
}
