package ad.callback;

import com.ap.android.trunk.sdk.ad.splash.SplashAd;
import com.ap.android.trunk.sdk.ad.utils.APAdError;

/**
 * Callback contract for splash ad events; every method except the countdown receives the SplashAd,
 * and three failure-type callbacks also carry an APAdError.
 */
public interface SplashAdListener {

    void onAdLoadSuccess(SplashAd splashAd);

    void onAdExposed(SplashAd splashAd);

    void onAdClicked(SplashAd splashAd);

    /**
     * This is the only callback without the SplashAd, so an implementer that needs the ad here
     * must keep its own reference.
     */
    void onAdCountdown(long millisUntilFinished);

    void onAdDismissed(SplashAd splashAd);

    void onAdPresentFail(SplashAd splashAd, APAdError apAdError);

    void onAdLoadFail(SplashAd splashAd, APAdError apAdError);

    void onAdSkipped(SplashAd splashAd);

    void onAdPresentSuccess(SplashAd splashAd);

    void onAdShown(SplashAd splashAd);

    void onAdFinished(SplashAd splashAd);

    void onAdError(SplashAd splashAd, APAdError apAdError);

}
