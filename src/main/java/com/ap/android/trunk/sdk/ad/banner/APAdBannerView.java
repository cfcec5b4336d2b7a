/*
 * A RelativeLayout that wraps a BannerAdCore. The constructor inflates the ap_ad_banner layout,
 * hands its container to the core, and forwards the core's load, click, present and fail callbacks
 * to the caller's listener with this view as the source. loadAd loads at once, or, while the SDK
 * is not yet initialised, queues the core on APAD's delay queue a single time until destroy clears
 * the flag. Size and refresh settings are clamped here before they are passed to the core.
 */
package com.ap.android.trunk.sdk.ad.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ap.android.trunk.sdk.ad.APAD;
import com.ap.android.trunk.sdk.ad.utils.APAdError;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.util.SizeUtils;
import ad.callback.BannerAdListener;

public class APAdBannerView extends RelativeLayout {

    private BannerAdCore adView;
    private ViewGroup container;
    private AtomicBoolean loadRequested = new AtomicBoolean(false);

    /**
     * categoryAdListener is called from every callback without a null check, so it must not be
     * null.
     */
    public APAdBannerView(String codeID, APAdBannerSize adSize, final BannerAdListener categoryAdListener) {
        super(APCore.getContext());
        LayoutInflater.from(APCore.getContext()).inflate(IdentifierGetter.getLayoutIdentifier(APCore.getContext(), "ap_ad_banner"), this);
        container = findViewById(IdentifierGetter.getIDIdentifier(APCore.getContext(), "ap_ad_banner_container"));
        adView = new BannerAdCore(codeID, adSize, container,  new BannerAdCore.Callback() {
            @Override
            public void onLoadSuccess() {
                categoryAdListener.onAPAdBannerViewLoadSuccess(APAdBannerView.this);
            }

            @Override
            public void onClick() {
                categoryAdListener.onAPAdBannerViewClick(APAdBannerView.this);
            }

            @Override
            public void onPresentSuccess() {
                categoryAdListener.onAPAdBannerViewPresentSuccess(APAdBannerView.this);
            }

            @Override
            public void onLoadFail(int code, String msg) {
                categoryAdListener.onAPAdBannerViewLoadFail(APAdBannerView.this, new APAdError(code,msg));
            }
        });
    }

    /**
     * Converts dp to pixels and caps each side at the screen size, e.g. 400dp at a density of 3
     * gives 1200px, cut to 1080 on a 1080px-wide screen.
     */
    private int[] computeSize(int w, int h) {
        int width = SizeUtils.dpToPx(getContext(), w);
        int height = SizeUtils.dpToPx(getContext(), h);
        width =  width > CoreUtils.getScreenWidth(getContext()) ? CoreUtils.getScreenWidth(getContext()) : width;
        height = height > CoreUtils.getScreenHeight(getContext()) ? CoreUtils.getScreenHeight(getContext()) : height;
        return new int[]{width, height};
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
            loadRequested.set(false);
        }
    }

    public void loadAd() {
        if(adView != null) {
            if(!APCore.getInitSdkState().get())  {
                // loadRequested stops repeated calls made before initialisation from queueing the
                // same core twice; it is set only after put succeeds.
                if(!loadRequested.get()) {
                    try {
                        APAD.getDelayLoadQueue().put(adView);
                        loadRequested.set(true);
                    } catch (Exception e) {
                        LogUtils.w("APAdBannerView", "load exception ",e);
                        CoreUtils.handleExceptions(e);
                    }
                }
            }else {
                adView.load();
            }
        }
    }

    public void setDeeplinkTipWithTitle(String title) {
        try {
            if (adView != null && !TextUtils.isEmpty(title)) {
                adView.setDeeplinkTip(title);
            }
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    public void setImageAcceptedSize(int width, int height) {
        int[] size = computeSize(width, height);
        int w = size[0];
        int h = size[1];
        ViewGroup.LayoutParams params = new LayoutParams(w, h);
        // New layout params replace the container's existing ones, and the core receives the same
        // clamped pixel size.
        container.setLayoutParams(params);
        if(adView != null) {
            adView.setSize(w, h);
        }
    }


    public void setRefreshTimer(int sec) {
        if (adView != null) {
            // Zero or negative values are ignored; others are clamped to 20..120 seconds, so 5
            // becomes 20, 60 stays 60 and 300 becomes 120.
            if (sec <= 0) {
                return;
            }
            if (sec < 20) {
                sec = 20;
            } else if(sec >= 120) {
                sec = 120;
            }
            adView.setRefreshInterval(sec);
        }
    }
}
