package ad.callback;

import com.ap.android.trunk.sdk.ad.splash.b_2;
import com.ap.android.trunk.sdk.ad.utils.APAdError;

/**
 * Splash ad events; only onAdCountdown takes no ad instance, just the remaining time in
 * milliseconds.
 */
public interface SplashAdListener {

    void onAdLoadSuccess(b_2 splashAd);

    void onAdExposed(b_2 splashAd);

    void onAdClicked(b_2 splashAd);

    void onAdCountdown(long millisUntilFinished);

    void onAdDismissed(b_2 splashAd);

    void onAdPresentFail(b_2 splashAd, APAdError apAdError);

    void onAdLoadFail(b_2 splashAd, APAdError apAdError);

    void onAdSkipped(b_2 splashAd);

    void onAdPresentSuccess(b_2 splashAd);

    void onAdShown(b_2 splashAd);

    void onAdFinished(b_2 splashAd);

    void onAdError(b_2 splashAd, APAdError apAdError);

}
