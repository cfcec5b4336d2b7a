/*
 * Re-exports sixteen drawable resource IDs from the parent SDK R class under this package. Each
 * field is set by its own initializer instead of a shared static block, but the result is the same
 * as in the sibling R$ classes. Every value equals the matching parent field, read at class
 * initialization.
 */
package com.ap.android.trunk.sdk.ad;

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
    * The three ap_ad_wall_btn names are three separate IDs, each copied from its own parent field.
    * Renaming one here does not rename the parent resource.
    */
   public static final int ap_ad_wall_btn = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn;
   public static final int ap_ad_wall_btn_disable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_disable;
   public static final int ap_ad_wall_btn_enable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_enable;
   public static final int ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
   public static final int ap_webview_close = com.ap.android.trunk.sdk.R.drawable.ap_webview_close;
}
