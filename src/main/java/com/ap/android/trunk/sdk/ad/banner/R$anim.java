/*
 * Gives two animation resource ids from the core R.anim class the same names in this package.
 */
package com.ap.android.trunk.sdk.ad.banner;

public final class R$anim {
    public static final int ap_ad_activity_dialog_in = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_in;
    public static final int ap_ad_activity_dialog_out = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_out;
}
