// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.imp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The placeholder ad: a plain labelled box that reports its first exposure. */
public class PlaceholderAdView extends TextView {
    private final Runnable onExposure;
    private boolean exposed;

    public PlaceholderAdView(Context context, String label, Runnable onExposure) {
        super(context);
        this.onExposure = onExposure;
        setText(label);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && onExposure != null) {
            exposed = true;
            onExposure.run();
        }
    }
}
