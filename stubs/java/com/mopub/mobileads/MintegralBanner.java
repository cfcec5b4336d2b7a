// Stand-in for the MoPub Mintegral mediation adapter's banner (com.mopub.mediation:mintegral is not served).
// MoPub creates it by the class name the ad server names; it loads a plain placeholder view of the ad's size
// for MoPubView to place, and reports its click.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.common.LifecycleListener;

public class MintegralBanner extends BaseAd {

    private View banner;
    private String unitId = "";

    @Override
    protected boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) {
        return false;
    }

    @Override
    protected void load(Context context, AdData adData) {
        unitId = adData.getAdUnit() == null ? "" : adData.getAdUnit();
        banner = MintegralPlaceholder.view(context, v -> {
            if (mInteractionListener != null) {
                mInteractionListener.onAdClicked();
            }
        });
        mLoadListener.onAdLoaded();
    }

    @Override
    protected View getAdView() {
        return banner;
    }

    @Override
    protected void onInvalidate() {
        banner = null;
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected String getAdNetworkId() {
        return unitId;
    }
}
