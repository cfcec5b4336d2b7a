/*
 * Callback contract for events on an APAdBannerView; every method receives the view concerned, and
 * only the load-failure callback also carries an APAdError.
 */
package ad.callback;

import com.ap.android.trunk.sdk.ad.banner.APAdBannerView;
import com.ap.android.trunk.sdk.ad.utils.APAdError;

public interface BannerAdListener {

    void onAPAdBannerViewClick(APAdBannerView bannerView);

    void onAPAdBannerViewLoadSuccess(APAdBannerView bannerView);

    void onAPAdBannerViewPresentSuccess(APAdBannerView bannerView);

    void onAPAdBannerViewLoadFail(APAdBannerView bannerView, APAdError error);

}
