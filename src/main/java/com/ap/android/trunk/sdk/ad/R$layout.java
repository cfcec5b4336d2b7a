/*
 * Re-exports the parent SDK's layout resource IDs under this package. The class declares blank
 * final int fields in alphabetical order and copies each one, in a static block, from the
 * like-named field of the parent R.layout class. Values are read when this class initializes and
 * are not compile-time constants.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$layout {
   public static final int ap_ad_api_video;
   /**
    * Nine ap_ad_app_info_style_ layouts exist. Letters a, b and c each come in a comments and a
    * no_comments form, alongside d, iconview and starview. Callers must pick among them by field
    * name; this class holds no selection logic.
    */
   public static final int ap_ad_app_info_style_comments_a;
   public static final int ap_ad_app_info_style_comments_b;
   public static final int ap_ad_app_info_style_comments_c;
   public static final int ap_ad_app_info_style_d;
   public static final int ap_ad_app_info_style_iconview;
   public static final int ap_ad_app_info_style_no_comments_a;
   public static final int ap_ad_app_info_style_no_comments_b;
   public static final int ap_ad_app_info_style_no_comments_c;
   public static final int ap_ad_app_info_style_starview;
   public static final int ap_ad_confirm_dialog;
   public static final int ap_ad_endcard_webview;
   public static final int ap_ad_interstitial;
   public static final int ap_ad_loading_dialog;
   /**
    * The base ap_ad_native_endcard layout has three size-suffixed variants, named for ranges below
    * 80, between 80 and 180, and above 180. The thresholds appear only in the names; nothing here
    * computes or checks them.
    */
   public static final int ap_ad_native_endcard;
   public static final int ap_ad_native_endcard_less_than_80;
   public static final int ap_ad_native_endcard_more_than_180;
   public static final int ap_ad_native_endcard_more_than_80_or_less_than180;
   public static final int ap_ad_native_express_video_view;
   public static final int ap_ad_toast;
   public static final int ap_ad_webview;
   public static final int ap_core_sdk_config;

   static {
      // Every declared field is assigned exactly once here. Dropping a line would leave a blank
      // final unassigned and break compilation.
      ap_ad_loading_dialog = com.ap.android.trunk.sdk.R.layout.ap_ad_loading_dialog;
      ap_ad_confirm_dialog = com.ap.android.trunk.sdk.R.layout.ap_ad_confirm_dialog;
      ap_ad_webview = com.ap.android.trunk.sdk.R.layout.ap_ad_webview;
      ap_ad_api_video = com.ap.android.trunk.sdk.R.layout.ap_ad_api_video;
      ap_ad_interstitial = com.ap.android.trunk.sdk.R.layout.ap_ad_interstitial;
      ap_ad_native_endcard = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard;
      ap_ad_native_endcard_less_than_80 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_less_than_80;
      ap_ad_native_endcard_more_than_80_or_less_than180 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_more_than_80_or_less_than180;
      ap_ad_native_endcard_more_than_180 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_more_than_180;
      ap_ad_endcard_webview = com.ap.android.trunk.sdk.R.layout.ap_ad_endcard_webview;
      ap_ad_app_info_style_comments_b = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_comments_b;
      ap_ad_app_info_style_no_comments_b = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_no_comments_b;
      ap_ad_app_info_style_comments_a = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_comments_a;
      ap_ad_app_info_style_no_comments_a = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_no_comments_a;
      ap_ad_app_info_style_comments_c = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_comments_c;
      ap_ad_app_info_style_no_comments_c = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_no_comments_c;
      ap_ad_app_info_style_d = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_d;
      ap_ad_app_info_style_iconview = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_iconview;
      ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
      ap_ad_native_express_video_view = com.ap.android.trunk.sdk.R.layout.ap_ad_native_express_video_view;
      ap_ad_toast = com.ap.android.trunk.sdk.R.layout.ap_ad_toast;
      ap_ad_app_info_style_starview = com.ap.android.trunk.sdk.R.layout.ap_ad_app_info_style_starview;
   }
}
