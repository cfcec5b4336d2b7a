/*
 * Gives banner code ten style ids under names in its own package, with every number read from the
 * core class.
 */
package com.ap.android.trunk.sdk.ad.banner;

/**
 * Each style here holds the same resource id as its namesake in com.ap.android.trunk.sdk.R.style.
 * Theming through either class applies the same style.
 */
public final class R$style {
    public static final int ap_ad_activity_to_dialog_anim = com.ap.android.trunk.sdk.R.style.ap_ad_activity_to_dialog_anim;
    public static final int ap_ad_activity_to_dialog_style = com.ap.android.trunk.sdk.R.style.ap_ad_activity_to_dialog_style;
    public static final int ap_ad_close_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_close_btn_style;
    /**
     * fullScreen sorts ahead of withBar since f precedes w. Both keep their camelCase spelling
     * because each alias has to match its core field name exactly.
     */
    public static final int ap_ad_confirmDialog_fullScreen = com.ap.android.trunk.sdk.R.style.ap_ad_confirmDialog_fullScreen;
    public static final int ap_ad_confirmDialog_withBar = com.ap.android.trunk.sdk.R.style.ap_ad_confirmDialog_withBar;
    public static final int ap_ad_video_countdown_view_style = com.ap.android.trunk.sdk.R.style.ap_ad_video_countdown_view_style;
    public static final int ap_ad_video_skip_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_video_skip_btn_style;
    public static final int ap_ad_volume_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_volume_btn_style;
    public static final int ap_interstitial = com.ap.android.trunk.sdk.R.style.ap_interstitial;
    public static final int ap_pb = com.ap.android.trunk.sdk.R.style.ap_pb;
}
