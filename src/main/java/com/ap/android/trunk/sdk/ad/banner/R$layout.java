/*
 * Lets banner code refer to layout resources by fields declared in its own package. Each number is
 * taken from the core R.layout class either when this class is compiled, if the core field is a
 * constant, or when it is initialized.
 */
package com.ap.android.trunk.sdk.ad.banner;

/**
 * Each layout here holds the same resource id as its namesake in
 * com.ap.android.trunk.sdk.R.layout. Inflating through either name gives the same layout. The
 * field names must match the core names exactly, including the threshold numbers that some of the
 * names contain.
 */
public final class R$layout {
    public static final int ap_ad_api_video = com.ap.android.trunk.sdk.R.layout.ap_ad_api_video;
    /**
     * Each comments and no_comments suffix a, b and c is its own core layout. comments_ sorts
     * ahead of d, iconview, no_comments and starview because c is the lowest of those letters.
     */
    public static final int ap_ad_app_info_style_comments_a = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_comments_a;
    public static final int ap_ad_app_info_style_comments_b = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_comments_b;
    public static final int ap_ad_app_info_style_comments_c = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_comments_c;
    public static final int ap_ad_app_info_style_d = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_d;
    public static final int ap_ad_app_info_style_iconview = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_iconview;
    public static final int ap_ad_app_info_style_no_comments_a = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_no_comments_a;
    public static final int ap_ad_app_info_style_no_comments_b = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_no_comments_b;
    public static final int ap_ad_app_info_style_no_comments_c = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_no_comments_c;
    public static final int ap_ad_app_info_style_starview = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_starview;
    public static final int ap_ad_banner = com.ap.android.trunk.sdk.R.layout.ap_ad_banner;
    public static final int ap_ad_confirm_dialog = com.ap.android.trunk.sdk.R.layout.ap_ad_confirm_dialog;
    public static final int ap_ad_endcard_webview = com.ap.android.trunk.sdk.R.layout.ap_ad_endcard_webview;
    public static final int ap_ad_interstitial = com.ap.android.trunk.sdk.R.layout.ap_ad_interstitial;
    public static final int ap_ad_loading_dialog = com.ap.android.trunk.sdk.R.layout.ap_ad_loading_dialog;
    public static final int ap_ad_native_endcard = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard;
    /**
     * less_than_80 sorts ahead of more_than_180 because l precedes m. more_than_180 sorts ahead of
     * more_than_80_or_less_than180 because the digit 1 precedes 8.
     */
    public static final int ap_ad_native_endcard_less_than_80 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_less_than_80;
    public static final int ap_ad_native_endcard_more_than_180 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_more_than_180;
    public static final int ap_ad_native_endcard_more_than_80_or_less_than180 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_more_than_80_or_less_than180;
    public static final int ap_ad_native_express_video_view = com.ap.android.trunk.sdk.R.layout.ap_ad_native_express_video_view;
    public static final int ap_ad_toast = com.ap.android.trunk.sdk.R.layout.ap_ad_toast;
    public static final int ap_ad_webview = com.ap.android.trunk.sdk.R.layout.ap_ad_webview;
    /**
     * The ap_core_ name ends the list because c follows a, so it sorts after every ap_ad_ layout.
     */
    public static final int ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
}
