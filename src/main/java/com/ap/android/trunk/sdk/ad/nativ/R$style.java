/*
 * Mirrors ten style resource ids from com.ap.android.trunk.sdk.R.style under the same names for
 * use in this package.
 */
package com.ap.android.trunk.sdk.ad.nativ;

public final class R$style {
    /**
     * Style ids are applied, for example, through a Dialog constructor's theme argument or
     * Activity.setTheme. They are not inflated like layouts.
     */
    public static final int ap_ad_activity_to_dialog_anim = com.ap.android.trunk.sdk.R.style.ap_ad_activity_to_dialog_anim;
    public static final int ap_ad_activity_to_dialog_style = com.ap.android.trunk.sdk.R.style.ap_ad_activity_to_dialog_style;
    public static final int ap_ad_close_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_close_btn_style;
    public static final int ap_ad_confirmDialog_fullScreen = com.ap.android.trunk.sdk.R.style.ap_ad_confirmDialog_fullScreen;
    public static final int ap_ad_confirmDialog_withBar = com.ap.android.trunk.sdk.R.style.ap_ad_confirmDialog_withBar;
    public static final int ap_ad_video_countdown_view_style = com.ap.android.trunk.sdk.R.style.ap_ad_video_countdown_view_style;
    public static final int ap_ad_video_skip_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_video_skip_btn_style;
    public static final int ap_ad_volume_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_volume_btn_style;
    public static final int ap_interstitial = com.ap.android.trunk.sdk.R.style.ap_interstitial;
    public static final int ap_pb = com.ap.android.trunk.sdk.R.style.ap_pb;
}
