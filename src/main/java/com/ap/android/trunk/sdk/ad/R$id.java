/*
 * Re-exports the parent SDK's view ID resources under this package so layouts and code here can
 * look up views by the same names. The class only declares blank final int fields and fills each
 * one in a single static block by copying the like-named field of the parent R.id class. It holds
 * no other state and has no methods, so a value here is whatever the parent R class holds when
 * this class initializes. The declarations are sorted alphabetically, while the assignments are
 * grouped by name prefix.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$id {
   /**
    * The three ap_ad_confirm_dialog_ IDs share a prefix with the ap_ad_confirm_dialog layout in
    * R$layout. Keep these names matched to the parent IDs if that layout changes.
    */
   public static final int ap_ad_confirm_dialog_cancelBtn;
   public static final int ap_ad_confirm_dialog_msgView;
   public static final int ap_ad_confirm_dialog_okBtn;
   /**
    * The two ap_ad_end_card_ IDs are distinct from the ap_ad_native_end_card_ IDs that follow.
    * They sit together only because of alphabetical order.
    */
   public static final int ap_ad_end_card_progress_bar;
   public static final int ap_ad_end_card_web_view;
   public static final int ap_ad_loading_dialog_msgView;
   public static final int ap_ad_loading_dialog_pb;
   /**
    * The six ap_ad_native_end_card_ IDs share a prefix with the three size-suffixed
    * ap_ad_native_endcard layouts in R$layout. This class does not show which layout contains
    * which ID.
    */
   public static final int ap_ad_native_end_card_action_btn;
   public static final int ap_ad_native_end_card_app_icon_view;
   public static final int ap_ad_native_end_card_app_title_view;
   public static final int ap_ad_native_end_card_greater_80_layout;
   public static final int ap_ad_native_end_card_screenshots_view;
   public static final int ap_ad_native_end_card_style;
   public static final int ap_ad_toast_tipsView;
   /**
    * Five ap_ad_webview_ IDs are declared here. Each needs a matching assignment in the static
    * block, or the blank final fails to compile.
    */
   public static final int ap_ad_webview_closeBtn;
   public static final int ap_ad_webview_loading;
   public static final int ap_ad_webview_progressView;
   public static final int ap_ad_webview_titleView;
   public static final int ap_ad_webview_webview;
   /**
    * The seventeen ap_api_ad_video_ IDs split into land and portrait groups, plus shared controls
    * such as the countdown, volume, skip and close views. Portrait has a separate onlyVideo root
    * and container pair.
    */
   public static final int ap_api_ad_video_close;
   public static final int ap_api_ad_video_countdownView;
   public static final int ap_api_ad_video_land_ad_container;
   public static final int ap_api_ad_video_land_app_info_view;
   public static final int ap_api_ad_video_land_mark_view;
   public static final int ap_api_ad_video_land_rootLayout;
   public static final int ap_api_ad_video_portrait_adContainer;
   public static final int ap_api_ad_video_portrait_ad_container_layout;
   public static final int ap_api_ad_video_portrait_app_info_view;
   public static final int ap_api_ad_video_portrait_bottom_app_info_view;
   public static final int ap_api_ad_video_portrait_bottom_mark_view;
   public static final int ap_api_ad_video_portrait_bottom_view;
   public static final int ap_api_ad_video_portrait_rootLayout;
   public static final int ap_api_ad_video_portrait_rootLayout_style_onlyVideo;
   public static final int ap_api_ad_video_portrait_style_onlyVideo_ad_container;
   public static final int ap_api_ad_video_skipBtn;
   public static final int ap_api_ad_video_volumeView;
   /**
    * The six ap_app_info_ IDs share a prefix with the ap_ad_app_info_style_ layouts in R$layout.
    */
   public static final int ap_app_info_action_btn;
   public static final int ap_app_info_app_name_text;
   public static final int ap_app_info_desc_text;
   public static final int ap_app_info_icon_img;
   public static final int ap_app_info_rating_start_view;
   public static final int ap_app_info_rating_text;
   public static final int ap_e_native_express_video_view;
   /**
    * The fifteen ap_interstitial_ IDs mirror the video group's land and portrait split. Portrait
    * has an onlyScreenshots root and container pair in place of onlyVideo.
    */
   public static final int ap_interstitial_adContainer;
   public static final int ap_interstitial_app_info_view;
   public static final int ap_interstitial_closeView;
   public static final int ap_interstitial_include_mode_view;
   public static final int ap_interstitial_land_adContainer;
   public static final int ap_interstitial_land_app_info_view;
   public static final int ap_interstitial_land_mark_view;
   public static final int ap_interstitial_land_rootLayout;
   public static final int ap_interstitial_portrait_ad_container_layout;
   public static final int ap_interstitial_portrait_bottom_app_info_view;
   public static final int ap_interstitial_portrait_bottom_mark_view;
   public static final int ap_interstitial_portrait_rootLayout;
   public static final int ap_interstitial_portrait_rootLayout_style_onlyScreenshots;
   public static final int ap_interstitial_portrait_style_onlyScreenshots_ad_container;
   public static final int ap_interstitial_root_view;
   /**
    * The four ap_sdk_ IDs share the static block's sdk group with no other prefix.
    */
   public static final int ap_sdk_closeBtn;
   public static final int ap_sdk_jsonBtn;
   public static final int ap_sdk_textView;
   public static final int ap_sdk_titleView;

   static {
      // The assignment order does not follow the declaration order. Because each line only copies
      // a parent value, the order has no effect. Adding an ID needs both a declaration above and
      // an assignment here, since a blank static final that is never assigned does not compile.
      ap_api_ad_video_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_app_info_view;
      ap_api_ad_video_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_mark_view;
      ap_api_ad_video_land_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_ad_container;
      ap_api_ad_video_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_rootLayout;
      ap_api_ad_video_portrait_adContainer = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_adContainer;
      ap_api_ad_video_portrait_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_app_info_view;
      ap_api_ad_video_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_app_info_view;
      ap_api_ad_video_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_mark_view;
      ap_api_ad_video_portrait_bottom_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_view;
      ap_api_ad_video_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_rootLayout;
      ap_api_ad_video_portrait_style_onlyVideo_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_style_onlyVideo_ad_container;
      ap_api_ad_video_portrait_rootLayout_style_onlyVideo = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_rootLayout_style_onlyVideo;
      ap_api_ad_video_portrait_ad_container_layout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_ad_container_layout;
      ap_api_ad_video_countdownView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_countdownView;
      ap_api_ad_video_volumeView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_volumeView;
      ap_api_ad_video_skipBtn = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_skipBtn;
      ap_api_ad_video_close = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_close;
      ap_interstitial_adContainer = com.ap.android.trunk.sdk.R.id.ap_interstitial_adContainer;
      ap_interstitial_closeView = com.ap.android.trunk.sdk.R.id.ap_interstitial_closeView;
      ap_interstitial_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_app_info_view;
      ap_interstitial_include_mode_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_include_mode_view;
      ap_interstitial_root_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_root_view;
      ap_interstitial_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_rootLayout;
      ap_interstitial_land_adContainer = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_adContainer;
      ap_interstitial_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_app_info_view;
      ap_interstitial_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_mark_view;
      ap_interstitial_portrait_ad_container_layout = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_ad_container_layout;
      ap_interstitial_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_bottom_app_info_view;
      ap_interstitial_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_bottom_mark_view;
      ap_interstitial_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_rootLayout;
      ap_interstitial_portrait_style_onlyScreenshots_ad_container = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_style_onlyScreenshots_ad_container;
      ap_interstitial_portrait_rootLayout_style_onlyScreenshots = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_rootLayout_style_onlyScreenshots;
      // This single ap_e_native_express_video_view ID is placed between the interstitial and sdk
      // groups in the assignments.
      ap_e_native_express_video_view = com.ap.android.trunk.sdk.R.id.ap_e_native_express_video_view;
      ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
      ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
      ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
      ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
      ap_ad_end_card_web_view = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_web_view;
      ap_ad_end_card_progress_bar = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_progress_bar;
      ap_ad_native_end_card_style = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_style;
      ap_ad_native_end_card_greater_80_layout = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_greater_80_layout;
      ap_ad_native_end_card_app_icon_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_icon_view;
      ap_ad_native_end_card_app_title_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_title_view;
      ap_ad_native_end_card_screenshots_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_screenshots_view;
      ap_ad_native_end_card_action_btn = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_action_btn;
      ap_app_info_app_name_text = com.ap.android.trunk.sdk.R.id.ap_app_info_app_name_text;
      ap_app_info_rating_start_view = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_start_view;
      ap_app_info_action_btn = com.ap.android.trunk.sdk.R.id.ap_app_info_action_btn;
      ap_app_info_rating_text = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_text;
      ap_app_info_icon_img = com.ap.android.trunk.sdk.R.id.ap_app_info_icon_img;
      ap_app_info_desc_text = com.ap.android.trunk.sdk.R.id.ap_app_info_desc_text;
      ap_ad_webview_loading = com.ap.android.trunk.sdk.R.id.ap_ad_webview_loading;
      ap_ad_webview_closeBtn = com.ap.android.trunk.sdk.R.id.ap_ad_webview_closeBtn;
      ap_ad_webview_progressView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_progressView;
      ap_ad_webview_titleView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_titleView;
      ap_ad_webview_webview = com.ap.android.trunk.sdk.R.id.ap_ad_webview_webview;
      ap_ad_loading_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_msgView;
      ap_ad_loading_dialog_pb = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_pb;
      ap_ad_confirm_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_msgView;
      ap_ad_confirm_dialog_cancelBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_cancelBtn;
      ap_ad_confirm_dialog_okBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_okBtn;
      ap_ad_toast_tipsView = com.ap.android.trunk.sdk.R.id.ap_ad_toast_tipsView;
   }
}
