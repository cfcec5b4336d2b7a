/*
 * Singleton over a private SharedPreferences file that holds cached configs; getPullConfig reads
 * key plus "_pull" and getSgConfig reads key plus "_sgsdk". Each returns null when the value is
 * empty, cannot be built or reports itself invalid.
 */
package com.ap.x.sgad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.ads.AdPayload;
import app.ads.AdSlot;

public final class ConfigManager {

    private static ConfigManager instance;
    public SharedPreferences prefs;

    private ConfigManager(Context context) {
        // Falls back to the APCore context; if that is null too, prefs stays null.
        if (context == null) context = APCore.getContext();
        if (context != null) this.prefs = context.getSharedPreferences("appic_sp_sg_config", Context.MODE_PRIVATE);
    }

    public static ConfigManager getInstance(Context context) {
        // Without an instance, a null context returns null; once created, the instance keeps its
        // first context and later contexts are ignored.
        if (instance == null && context != null) instance = new ConfigManager(context);
        return instance;
    }

    public final <T extends AdPayload> T getPullConfig(String adslot_placement, Class<T> cls) {
        String configStr = this.prefs.getString(adslot_placement + "_pull", "");
        LogUtils.i("ConfigManager", "get basePullConfig, key: " + adslot_placement + ", config: " + configStr);
        if (TextUtils.isEmpty(configStr)) return null;
        try {
            // cls needs a public constructor taking the stored string; a missing constructor or
            // one that throws is logged and gives null.
            T adPayload =
                    cls.getConstructor(String.class).newInstance(configStr);
            if (adPayload.isValid()) return adPayload;
        } catch (Exception e) {
            LogUtils.w("ConfigManager", "something went wrong when trying to get pull config", e);
        }
        return null;
    }

    public final AdSlot getSgConfig(String adslot_placement) {
        String configStr = this.prefs.getString(adslot_placement + "_sgsdk", "");
        LogUtils.i("ConfigManager", "get sgsdk, key: " + adslot_placement + ", config: " + configStr);
        if (TextUtils.isEmpty(configStr)) return null;
        AdSlot sgPayload = new AdSlot(configStr);
        return sgPayload.isValid() ? sgPayload : null;
    }
}
