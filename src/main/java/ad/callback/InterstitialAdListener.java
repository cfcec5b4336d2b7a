package ad.callback;

import com.ap.android.trunk.sdk.ad.interstitial.a_2;
import com.ap.android.trunk.sdk.ad.utils.APAdError;

/**
 * Callback contract for interstitial ad events; every method receives the a_2 instance it
 * concerns, and only the present-failure and load-failure callbacks also carry an APAdError.
 */
public interface InterstitialAdListener {

    void onApAdInterstitialLoadSuccess(a_2 ad);

    void onApAdInterstitialDidPresentLanding(a_2 ad);

    void onApAdInterstitialPresentSuccess(a_2 ad);

    void onApAdInterstitialPresentFail(a_2 ad, APAdError error);

    void onApAdInterstitialClick(a_2 ad);

    void onAPAdInterstitialDismiss(a_2 ad);

    void onApAdInterstitialDidDismissLanding(a_2 ad);

    void onApAdInterstitialLoadFail(a_2 ad, APAdError error);

    void onApAdInterstitialApplicationWillEnterBackground(a_2 ad);

}
