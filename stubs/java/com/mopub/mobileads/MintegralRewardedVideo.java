// Stand-in for the MoPub Mintegral mediation adapter's rewarded video (com.mopub.mediation:mintegral is not
// served). The placeholder is a video of no length: it has played to its end once it is shown, so closing it
// reports the reward (the currency the ad server named, else one "coins") and then the dismiss.
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.common.MoPubReward;

public class MintegralRewardedVideo extends MintegralInterstitial {

    private String currency = "coins";
    private int amount = 1;

    @Override
    protected void load(Context context, AdData adData) {
        if (adData.getCurrencyName() != null && !adData.getCurrencyName().isEmpty()) {
            currency = adData.getCurrencyName();
        }
        if (adData.getCurrencyAmount() > 0) {
            amount = adData.getCurrencyAmount();
        }
        super.load(context, adData);
    }

    @Override
    protected void dismissed() {
        mInteractionListener.onAdComplete(MoPubReward.success(currency, amount));
        super.dismissed();
    }
}
