// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.imp.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.PlaceholderAdView;
import com.jd.ad.sdk.work.JadPlacementParams;

public class BannerAd {
    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;
    private boolean destroyed;

    public BannerAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Loads the placeholder, then renders it: onAdLoadSuccess, then onAdRenderSuccess with its view. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    listener.onAdLoadFailed(-1, "activity is finishing");
                    return;
                }
                listener.onAdLoadSuccess();
                float density = activity.getResources().getDisplayMetrics().density;
                adView = new PlaceholderAdView(activity, "Ad", new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdExposure();
                    }
                });
                adView.setLayoutParams(new ViewGroup.LayoutParams((int) (params.getWidth() * density),
                        (int) (params.getHeight() * density)));
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
                listener.onAdRenderSuccess(adView);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
