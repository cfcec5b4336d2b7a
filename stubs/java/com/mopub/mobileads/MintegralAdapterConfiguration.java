// Stand-in for the MoPub Mintegral mediation adapter configuration (com.mopub.mediation:mintegral is not served).
// MoPub creates it by class name; it initialises the Mintegral stand-in with the configured appId and appKey.
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;

import java.util.Map;

public class MintegralAdapterConfiguration extends BaseAdapterConfiguration {

    @Override
    public String getAdapterVersion() {
        // Fixed values here and in getNetworkSdkVersion; the published adapter reports its own
        // build version and the Mintegral SDK version.
        return "0.0.0.0";
    }

    @Override
    public String getBiddingToken(Context context) {
        return null;
    }

    @Override
    public String getMoPubNetworkName() {
        return "mintegral";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "0.0.0";
    }

    @Override
    public void initializeNetwork(Context context, Map<String, String> configuration,
                                  final OnNetworkInitializationFinishedListener listener) {
        String appId = configuration == null ? null : configuration.get("appId");
        String appKey = configuration == null ? null : configuration.get("appKey");
        MintegralSdkManager.getInstance().initialize(context, appKey, appId, false, null,
                new MintegralSdkManager.MBSDKInitializeListener() {
                    @Override
                    public void onInitializeSuccess(String key, String id) {
                        listener.onNetworkInitializationFinished(MintegralAdapterConfiguration.class,
                                MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
                    }

                    @Override
                    public void onInitializeFailure(String error) {
                        listener.onNetworkInitializationFinished(MintegralAdapterConfiguration.class,
                                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                    }
                });
    }
}
