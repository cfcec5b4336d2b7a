/*
 * A plain FrameLayout subclass with only the two standard view constructors; the native ad's bind
 * call takes it as the container and click area.
 */
package com.ap.android.trunk.sdk.ad.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's container for a native ad: the views showing the ad's materials go inside it, and the
 * network binds its click and exposure tracking to it.
 */
public class APAdNativeAdContainer extends FrameLayout {

    public APAdNativeAdContainer(Context context) {
        super(context);
    }

    /**
     * Used when the container is inflated from layout XML, which passes the tag's attributes.
     */
    public APAdNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
