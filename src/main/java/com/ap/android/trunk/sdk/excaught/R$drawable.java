/*
 * Exposes one drawable resource ID from the SDK's main R class.
 */
package com.ap.android.trunk.sdk.excaught;

public final class R$drawable {
	public static final int ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
}
