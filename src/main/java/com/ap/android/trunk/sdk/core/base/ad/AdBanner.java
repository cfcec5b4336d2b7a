/*
 * Adds only a settable Activity to Ad; subclasses read the protected field when they build the
 * banner.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.app.Activity;

/**
 * A network's banner: shown inside the app's container, created for the current Activity.
 */
public abstract class AdBanner extends Ad {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
