/*
 * An immutable value holder built once per slot; BaseNativeAd2 keeps it and hands it to its
 * subclass adapters through getSlotConfig.
 */
package com.ap.android.trunk.sdk.ad.nativ.fit;

/**
 * One network's slot for a native ad: the network's app id and placement id, and whether the
 * network renders the ad itself (express) or hands over its materials.
 */
public class AdSlotConfig {

    private final String appId;
    private final String posId;
    /**
     * Fixed at construction and there are no setters, so a changed slot needs a new config.
     */
    private final boolean express;

    public AdSlotConfig(String appId, String posId, boolean express) {
        this.appId = appId;
        this.posId = posId;
        this.express = express;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public boolean isExpress() {
        return express;
    }
}
