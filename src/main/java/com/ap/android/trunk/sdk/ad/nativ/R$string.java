/*
 * Mirrors four string resource ids from com.ap.android.trunk.sdk.R.string. The ints must be
 * resolved with getString or setText to obtain text.
 */
package com.ap.android.trunk.sdk.ad.nativ;

public final class R$string {
    public static final int ap_interstitial_desc_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_desc_default_txt;
    public static final int ap_interstitial_download_btn_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_download_btn_txt;
    public static final int ap_interstitial_title_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_title_default_txt;
    public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
