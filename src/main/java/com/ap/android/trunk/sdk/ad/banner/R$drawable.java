/*
 * Groups the drawable ids that banner code uses under this package's name, with every value taken
 * from the core class, so the class holds no numbers of its own. Its fields run in ascending name
 * order.
 */
package com.ap.android.trunk.sdk.ad.banner;

/**
 * Each drawable here holds the same resource id as its namesake in
 * com.ap.android.trunk.sdk.R.drawable. Both names therefore point at one image in the shared
 * resources.
 */
public final class R$drawable {
    public static final int ap_ad_close = com.ap.android.trunk.sdk.R.drawable.ap_ad_close;
    public static final int ap_ad_download_btn_bg = com.ap.android.trunk.sdk.R.drawable.ap_ad_download_btn_bg;
    public static final int ap_ad_loading = com.ap.android.trunk.sdk.R.drawable.ap_ad_loading;
    public static final int ap_ad_mark = com.ap.android.trunk.sdk.R.drawable.ap_ad_mark;
    public static final int ap_ad_mark_banner = com.ap.android.trunk.sdk.R.drawable.ap_ad_mark_banner;
    public static final int ap_ad_mute = com.ap.android.trunk.sdk.R.drawable.ap_ad_mute;
    public static final int ap_ad_pb_selector = com.ap.android.trunk.sdk.R.drawable.ap_ad_pb_selector;
    public static final int ap_ad_toast_bg = com.ap.android.trunk.sdk.R.drawable.ap_ad_toast_bg;
    public static final int ap_ad_toast_icon = com.ap.android.trunk.sdk.R.drawable.ap_ad_toast_icon;
    public static final int ap_ad_video_count = com.ap.android.trunk.sdk.R.drawable.ap_ad_video_count;
    public static final int ap_ad_voice = com.ap.android.trunk.sdk.R.drawable.ap_ad_voice;
    /**
     * These three are separate fields, and the shortest name sorts first because it is a prefix of
     * the other two.
     */
    public static final int ap_ad_wall_btn = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn;
    public static final int ap_ad_wall_btn_disable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_disable;
    public static final int ap_ad_wall_btn_enable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_enable;
    /**
     * Although the name mentions a color, this field reads from R.drawable, so it holds a drawable
     * id and belongs with calls that take drawable resources.
     */
    public static final int ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
    public static final int ap_webview_close = com.ap.android.trunk.sdk.R.drawable.ap_webview_close;
}
