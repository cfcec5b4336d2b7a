package com.ap.android.trunk.sdk.ad.banner;

/**
 * Each string here holds the same resource id as its namesake in
 * com.ap.android.trunk.sdk.R.string. It is an id, so the text has to be resolved from resources.
 */
public final class R$string {
    public static final int ap_interstitial_desc_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_desc_default_txt;
    public static final int ap_interstitial_download_btn_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_download_btn_txt;
    public static final int ap_interstitial_title_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_title_default_txt;
    public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
