/*
 * Re-exposes two anim resource ids from com.ap.android.trunk.sdk.R.anim in this package under the
 * same names.
 */
package com.ap.android.trunk.sdk.ad.nativ;

public final class R$anim {
    public static final int ap_ad_activity_dialog_in = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_in;
    public static final int ap_ad_activity_dialog_out = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_out;
}
