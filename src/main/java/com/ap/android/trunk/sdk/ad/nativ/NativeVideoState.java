/*
 * Enumerates six video states, each carrying an integer code equal to its declaration position, 0
 * through 5.
 */
package com.ap.android.trunk.sdk.ad.nativ;

public enum NativeVideoState {
    APAdNativeVideoStateFailed(0),
    APAdNativeVideoStateBuffering(1),
    APAdNativeVideoStatePlaying(2),
    APAdNativeVideoStateStop(3),
    APAdNativeVideoStatePause(4),
    APAdNativeVideoStateDefault(5);
    
    private int state;

    private NativeVideoState(int state) {
        this.state = state;
    }

    /**
     * Returns the stored code, for example 2 for APAdNativeVideoStatePlaying.
     */
    public int getState() {
        return this.state;
    }
}
