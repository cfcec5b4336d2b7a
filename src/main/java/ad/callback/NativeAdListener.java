package ad.callback;

import com.ap.android.trunk.sdk.ad.nativ.a_2;
import com.ap.android.trunk.sdk.ad.utils.APAdError;

/**
 * Callback contract for native ad events; each method receives the a_2 instance, and only the
 * load-failure callback adds an APAdError.
 */
public interface NativeAdListener {
    void onAdLoadSuccess(a_2 adapter);

    void onAdExposed(a_2 adapter);

    void onAdLoadFail(a_2 adapter, APAdError apAdError);

    void onAdClicked(a_2 adapter);

    void onAdClosed(a_2 adapter);

    void onAdRenderSuccess(a_2 adapter);
}
