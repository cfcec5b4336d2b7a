/*
 * Adds only a settable Activity, which subclasses read when loading and showing the video.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.app.Activity;

/**
 * A network's rewarded video ad, loaded and then shown over the current Activity.
 */
public abstract class AdVideo extends Ad {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
