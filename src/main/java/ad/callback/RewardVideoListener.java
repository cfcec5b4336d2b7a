package ad.callback;

import com.ap.android.trunk.sdk.ad.utils.APAdError;
import com.ap.android.trunk.sdk.ad.video.a_2;

/**
 * Callback contract for reward video events; each method receives the a_2 instance, and only the
 * load-failure and present-failure callbacks also carry an APAdError.
 */
public interface RewardVideoListener {

    void onAPAdRewardVideoLoadSuccess(a_2 ad);

    void onAPAdRewardVideoLoadFail(a_2 ad, APAdError adError);

    void onAPAdRewardVideoPresentSuccess(a_2 ad);

    void onAPAdRewardVideoPresentFail(a_2 ad, APAdError adError);

    void onAPAdRewardVideoClick(a_2 ad);

    void onAPAdRewardVideoDismiss(a_2 ad);

    void onAPAdRewardVideoDidPlayComplete(a_2 ad);

}
