/*
 * Carries the firstPlay flag read by TrackingUrlMacros; reset clears it.
 */
package com.ap.android.trunk.sdk.ad.api;

public class VideoState {

    public boolean firstPlay;

    public void reset( ) {
        this.firstPlay = false;
    }

}
