// Stand-in for the MoPub Mintegral mediation adapter's interstitial (com.mopub.mediation:mintegral is not
// served). MoPub creates it by the class name the ad server names; it loads at once and shows a plain
// placeholder over the activity, reporting shown, impression, click and dismiss.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.mopub.common.LifecycleListener;

public class MintegralInterstitial extends BaseAd {

    private Activity activity;
    private String unitId = "";
    private Dialog shown;

    @Override
    protected boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) {
        return false;
    }

    @Override
    protected void load(Context context, AdData adData) {
        unitId = adData.getAdUnit() == null ? "" : adData.getAdUnit();
        if (!(context instanceof Activity)) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
            return;
        }
        activity = (Activity) context;
        mLoadListener.onAdLoaded();
    }

    @Override
    protected void show() {
        if (activity == null || activity.isFinishing()) {
            mInteractionListener.onAdFailed(MoPubErrorCode.FULLSCREEN_SHOW_ERROR);
            return;
        }
        shown = MintegralPlaceholder.fullscreen(activity, v -> mInteractionListener.onAdClicked(), this::dismissed);
        shown.show();
        mInteractionListener.onAdShown();
        mInteractionListener.onAdImpression();
    }

    /** Called when the placeholder closes; a rewarded ad reports its reward first. */
    protected void dismissed() {
        shown = null;
        mInteractionListener.onAdDismissed();
    }

    @Override
    protected void onInvalidate() {
        if (shown != null) {
            shown.setOnDismissListener(null);
            shown.dismiss();
            shown = null;
        }
        activity = null;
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
