/*
 * Re-exports the single ap_core_color_light_blue constant from
 * com.ap.android.trunk.sdk.R.drawable.
 */
package com.ap.x.t.exporter;

public final class R$drawable {

    public static final int ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
}
