/*
 * Like the other ad kinds, it adds only a settable Activity for the subclass to read.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.app.Activity;

/**
 * A network's interstitial: loaded for the current Activity, then shown over it.
 */
public abstract class AdInterstitial extends Ad {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
