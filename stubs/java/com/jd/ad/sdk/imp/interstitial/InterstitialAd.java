// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.PlaceholderAdView;
import com.jd.ad.sdk.work.JadPlacementParams;

public class InterstitialAd {
    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;
    private Dialog dialog;

    public InterstitialAd(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    listener.onAdLoadFailed(-1, "activity is finishing");
                    return;
                }
                listener.onAdLoadSuccess();
                adView = new PlaceholderAdView(activity, "Ad", new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdExposure();
                    }
                });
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

    /** Shows the loaded placeholder over the activity (or the given one); closing it dismisses the ad. */
    public void showAd(Activity showActivity) {
        final Activity host = showActivity != null ? showActivity : activity;
        if (adView == null || host == null || host.isFinishing()) {
            listener.onAdRenderFailed(-2, "ad is not loaded");
            return;
        }
        dialog = new Dialog(host);
        dialog.setContentView(adView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        adView = null;
    }
}
