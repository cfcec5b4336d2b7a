/*
 * exists probes for the module by class name, init builds the single shared instance, and load
 * then copies the stored ids into it. Until load runs, both ids are empty strings rather than
 * null.
 */
package com.ap.android.trunk.sdk.core.base.channel;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.AppChannelStore;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * The optional channel module: present when its application class is bundled. Once loaded it
 * holds the app and channel ids the SDK stored at its last init.
 */
public class ChannelManager {

    private static final String CHANNEL_APPLICATION = "com.ap.android.trunk.sdk.channel.application.ChannelApplication";

    private static ChannelManager instance;

    private final Context context;
    private String appId = "";
    private String channelId = "";

    private ChannelManager(Context context) {
        this.context = context;
    }

    /** True when the channel module's application class is on the class path. */
    public static boolean exists(Context context) {
        try {
            // Passing false loads the class without running its static initializers, so the probe
            // itself has no side effects.
            Class.forName(CHANNEL_APPLICATION, false, context.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static synchronized ChannelManager init(Context context) {
        if (instance == null) {
            // Prefers the application context so the singleton does not hold an Activity; a
            // context whose getApplicationContext is null is kept as given.
            instance = new ChannelManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Reads the stored app and channel ids. */
    public void load() {
        appId = AppChannelStore.getAppId(context);
        channelId = AppChannelStore.getChannelId(context);
        LogUtils.i("ChannelManager", "channel loaded, appID:" + appId + ", channelID:" + channelId);
    }
}
