/*
 * Adds a settable Activity and maps the user's skip to Ad's destroyAd; the skip is the only event
 * handled here.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.app.Activity;

/**
 * A network's splash ad, shown full screen at start; the user may skip it.
 */
public abstract class AdSplash extends Ad {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The user skipped the splash: the network ad is ended. */
    public void onSkipClick() {
        destroyAd();
    }
}
