/*
 * Interface only; BaseNativeAd2.getVideoController returns an adapter-made instance, or null for
 * ads without video.
 */
package com.ap.android.trunk.sdk.ad.nativ;

import android.view.View;

/**
 * Playback control of a native video ad, given to the app by the ad's adapter.
 */
public interface APNativeVideoController {
    View getVideoView();

    void pause();

    void resume();

    void setMute(boolean mute);
}
