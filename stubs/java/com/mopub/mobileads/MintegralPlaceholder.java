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
import android.view.WindowManager;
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
     * (button or back) dismisses the ad. On a device the network's ad is a screen of its own over the
     * app's windows, so the placeholder's window stands above the app's dialogs and panels, whichever
     * opens first (the "watch a video" loader opens after an ad already loaded has shown).
     */
    static Dialog fullscreen(Activity activity, View.OnClickListener onClick, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view(activity, onClick), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setContentDescription("close");
        // a finger's size (48dp square), white on dark grey
        close.setTextSize(20);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dialog.dismiss());
        int size = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onDismissed.run());
        return dialog;
    }
}
