// Stand-in for the Mintegral ad network's SDK manager (the MoPub Mintegral mediation adapter is not served).
// No Mintegral SDK is present: initialize reports success when an app id and key are given, else a failure.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public class MintegralSdkManager {

    public interface MBSDKInitializeListener {
        void onInitializeSuccess(String appKey, String appID);

        void onInitializeFailure(String error);
    }

    private static final MintegralSdkManager INSTANCE = new MintegralSdkManager();
    private volatile boolean initialized;

    public static MintegralSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, String appKey, String appId, boolean isProtectGDPR,
                           Map<String, String> localExtras, MBSDKInitializeListener listener) {
        if (context == null || appKey == null || appKey.isEmpty() || appId == null || appId.isEmpty()) {
            if (listener != null) {
                listener.onInitializeFailure("appKey or appId is empty");
            }
            return;
        }
        initialized = true;
        if (listener != null) {
            listener.onInitializeSuccess(appKey, appId);
        }
    }
}
