// Stand-in for the Mintegral ad network's creatives (the MoPub Mintegral mediation adapter is not served):
// the plain placeholder ad that MintegralBanner, MintegralInterstitial and MintegralRewardedVideo show.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class MintegralPlaceholder {

    private MintegralPlaceholder() {
    }

    /** A grey box reading "Ad"; a tap on it is the ad's click. */
    static TextView view(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    /**
     * The full-screen placeholder: a dialog over the activity with the ad and a close button; closing it
     * (button or back) dismisses the ad.
     */
    static Dialog fullscreen(Activity activity, View.OnClickListener onClick, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view(activity, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setContentDescription("close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onDismissed.run());
        return dialog;
    }
}
