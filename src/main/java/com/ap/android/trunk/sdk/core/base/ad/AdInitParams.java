/*
 * A builder-style holder whose setters return this so calls chain, as in new
 * AdInitParams().setAppId(id).setAppKey(key). The channel id is not stored; getChannelId reads
 * APCore on each call.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import com.ap.android.trunk.sdk.core.APCore;

/**
 * What a network SDK is started with: its app id and key from the ad config, the app's channel, and
 * the network's own config block.
 */
public class AdInitParams {
    private String appId;
    private String appKey;
    /**
     * Typed Object because each network's config block has its own shape, so whoever reads it must
     * know the type.
     */
    private Object config;

    public AdInitParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdInitParams setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public AdInitParams setConfig(Object config) {
        this.config = config;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Object getConfig() {
        return config;
    }

    public String getChannelId() {
        return APCore.getChannelIdValue();
    }
}
