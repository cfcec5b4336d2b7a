/*
 * Aliases one drawable resource ID from the SDK's R.drawable into this package.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ruian;

/**
 * drawable 资源
 */
public final class R$drawable {
    public static final int ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
}
