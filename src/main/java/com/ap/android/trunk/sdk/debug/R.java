package com.ap.android.trunk.sdk.debug;

/**
 * Resource ids of the debug module, forwarded from the SDK's own resource class.
 */
public final class R {
    public static final class anim {
        public static final int ap_ad_activity_dialog_in = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_in;
        public static final int ap_ad_activity_dialog_out = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_out;
    }

    public static final class bool {
        public static final int ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;
        public static final int ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;
        public static final int ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
    }

    public static final class dimen {
        public static final int ap_ad_close_btn_rt = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_rt;
        public static final int ap_ad_close_btn_wh = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_wh;
        public static final int ap_app_info_desc_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_desc_text_size;
        public static final int ap_app_info_icon_img_wh = com.ap.android.trunk.sdk.R.dimen.ap_app_info_icon_img_wh;
        public static final int ap_app_info_name_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_name_text_size;
    }

    public static final class drawable {
        public static final int ap_ad_close = com.ap.android.trunk.sdk.R.drawable.ap_ad_close;
        public static final int ap_ad_download_btn_bg = com.ap.android.trunk.sdk.R.drawable.ap_ad_download_btn_bg;
        public static final int ap_ad_loading = com.ap.android.trunk.sdk.R.drawable.ap_ad_loading;
        public static final int ap_ad_mark = com.ap.android.trunk.sdk.R.drawable.ap_ad_mark;
        public static final int ap_ad_mark_banner = com.ap.android.trunk.sdk.R.drawable.ap_ad_mark_banner;
        public static final int ap_ad_mute = com.ap.android.trunk.sdk.R.drawable.ap_ad_mute;
        public static final int ap_ad_pb_selector = com.ap.android.trunk.sdk.R.drawable.ap_ad_pb_selector;
        public static final int ap_ad_splash_bg_icon = com.ap.android.trunk.sdk.R.drawable.ap_ad_splash_bg_icon;
        public static final int ap_ad_splash_bg_orange = com.ap.android.trunk.sdk.R.drawable.ap_ad_splash_bg_orange;
        public static final int ap_ad_splash_skip_background = com.ap.android.trunk.sdk.R.drawable.ap_ad_splash_skip_background;
        public static final int ap_ad_toast_bg = com.ap.android.trunk.sdk.R.drawable.ap_ad_toast_bg;
        public static final int ap_ad_toast_icon = com.ap.android.trunk.sdk.R.drawable.ap_ad_toast_icon;
        public static final int ap_ad_video_count = com.ap.android.trunk.sdk.R.drawable.ap_ad_video_count;
        public static final int ap_ad_voice = com.ap.android.trunk.sdk.R.drawable.ap_ad_voice;
        public static final int ap_ad_wall_btn = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn;
        public static final int ap_ad_wall_btn_disable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_disable;
        public static final int ap_ad_wall_btn_enable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_enable;
        public static final int ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
        public static final int ap_webview_close = com.ap.android.trunk.sdk.R.drawable.ap_webview_close;
    }

    public static final class id {
        public static final int adAPIView = com.ap.android.trunk.sdk.R.id.adAPIView;
        public static final int adSwitchView = com.ap.android.trunk.sdk.R.id.adSwitchView;
        public static final int ap_ad_banner_container = com.ap.android.trunk.sdk.R.id.ap_ad_banner_container;
        public static final int ap_ad_confirm_dialog_cancelBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_cancelBtn;
        public static final int ap_ad_confirm_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_msgView;
        public static final int ap_ad_confirm_dialog_okBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_okBtn;
        public static final int ap_ad_end_card_progress_bar = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_progress_bar;
        public static final int ap_ad_end_card_web_view = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_web_view;
        public static final int ap_ad_loading_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_msgView;
        public static final int ap_ad_loading_dialog_pb = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_pb;
        public static final int ap_ad_native_end_card_action_btn = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_action_btn;
        public static final int ap_ad_native_end_card_app_icon_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_icon_view;
        public static final int ap_ad_native_end_card_app_title_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_title_view;
        public static final int ap_ad_native_end_card_greater_80_layout = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_greater_80_layout;
        public static final int ap_ad_native_end_card_screenshots_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_screenshots_view;
        public static final int ap_ad_native_end_card_style = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_style;
        public static final int ap_ad_splash_skip_tick_txt = com.ap.android.trunk.sdk.R.id.ap_ad_splash_skip_tick_txt;
        public static final int ap_ad_splash_view = com.ap.android.trunk.sdk.R.id.ap_ad_splash_view;
        public static final int ap_ad_toast_tipsView = com.ap.android.trunk.sdk.R.id.ap_ad_toast_tipsView;
        public static final int ap_ad_webview_closeBtn = com.ap.android.trunk.sdk.R.id.ap_ad_webview_closeBtn;
        public static final int ap_ad_webview_loading = com.ap.android.trunk.sdk.R.id.ap_ad_webview_loading;
        public static final int ap_ad_webview_progressView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_progressView;
        public static final int ap_ad_webview_titleView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_titleView;
        public static final int ap_ad_webview_webview = com.ap.android.trunk.sdk.R.id.ap_ad_webview_webview;
        public static final int ap_api_ad_video_close = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_close;
        public static final int ap_api_ad_video_countdownView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_countdownView;
        public static final int ap_api_ad_video_land_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_ad_container;
        public static final int ap_api_ad_video_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_app_info_view;
        public static final int ap_api_ad_video_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_mark_view;
        public static final int ap_api_ad_video_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_rootLayout;
        public static final int ap_api_ad_video_portrait_adContainer = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_adContainer;
        public static final int ap_api_ad_video_portrait_ad_container_layout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_ad_container_layout;
        public static final int ap_api_ad_video_portrait_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_app_info_view;
        public static final int ap_api_ad_video_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_app_info_view;
        public static final int ap_api_ad_video_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_mark_view;
        public static final int ap_api_ad_video_portrait_bottom_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_view;
        public static final int ap_api_ad_video_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_rootLayout;
        public static final int ap_api_ad_video_portrait_rootLayout_style_onlyVideo = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_rootLayout_style_onlyVideo;
        public static final int ap_api_ad_video_portrait_style_onlyVideo_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_style_onlyVideo_ad_container;
        public static final int ap_api_ad_video_skipBtn = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_skipBtn;
        public static final int ap_api_ad_video_volumeView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_volumeView;
        public static final int ap_app_info_action_btn = com.ap.android.trunk.sdk.R.id.ap_app_info_action_btn;
        public static final int ap_app_info_app_name_text = com.ap.android.trunk.sdk.R.id.ap_app_info_app_name_text;
        public static final int ap_app_info_desc_text = com.ap.android.trunk.sdk.R.id.ap_app_info_desc_text;
        public static final int ap_app_info_icon_img = com.ap.android.trunk.sdk.R.id.ap_app_info_icon_img;
        public static final int ap_app_info_rating_start_view = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_start_view;
        public static final int ap_app_info_rating_text = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_text;
        public static final int ap_e_native_express_video_view = com.ap.android.trunk.sdk.R.id.ap_e_native_express_video_view;
        public static final int ap_interstitial_adContainer = com.ap.android.trunk.sdk.R.id.ap_interstitial_adContainer;
        public static final int ap_interstitial_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_app_info_view;
        public static final int ap_interstitial_closeView = com.ap.android.trunk.sdk.R.id.ap_interstitial_closeView;
        public static final int ap_interstitial_include_mode_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_include_mode_view;
        public static final int ap_interstitial_land_adContainer = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_adContainer;
        public static final int ap_interstitial_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_app_info_view;
        public static final int ap_interstitial_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_mark_view;
        public static final int ap_interstitial_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_rootLayout;
        public static final int ap_interstitial_portrait_ad_container_layout = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_ad_container_layout;
        public static final int ap_interstitial_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_bottom_app_info_view;
        public static final int ap_interstitial_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_bottom_mark_view;
        public static final int ap_interstitial_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_rootLayout;
        public static final int ap_interstitial_portrait_rootLayout_style_onlyScreenshots = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_rootLayout_style_onlyScreenshots;
        public static final int ap_interstitial_portrait_style_onlyScreenshots_ad_container = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_style_onlyScreenshots_ad_container;
        public static final int ap_interstitial_root_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_root_view;
        public static final int ap_interstitial_video_closeView = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_closeView;
        public static final int ap_interstitial_video_countdownView = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_countdownView;
        public static final int ap_interstitial_video_portrait_ad_container = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_portrait_ad_container;
        public static final int ap_interstitial_video_portrait_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_portrait_app_info_view;
        public static final int ap_interstitial_video_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_portrait_bottom_app_info_view;
        public static final int ap_interstitial_video_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_portrait_bottom_mark_view;
        public static final int ap_interstitial_video_portrait_endCardLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_portrait_endCardLayout;
        public static final int ap_interstitial_video_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_portrait_rootLayout;
        public static final int ap_interstitial_video_root_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_root_view;
        public static final int ap_interstitial_video_skipBtn = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_skipBtn;
        public static final int ap_interstitial_video_volumeView = com.ap.android.trunk.sdk.R.id.ap_interstitial_video_volumeView;
        public static final int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
        public static final int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
        public static final int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
        public static final int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
        public static final int appIDView = com.ap.android.trunk.sdk.R.id.appIDView;
        public static final int appic_pub_debug_contentLayout = com.ap.android.trunk.sdk.R.id.appic_pub_debug_contentLayout;
        public static final int appic_pub_debug_noConfigView = com.ap.android.trunk.sdk.R.id.appic_pub_debug_noConfigView;
        public static final int appicplay_sdk_debug_appIDView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appIDView;
        public static final int appicplay_sdk_debug_appIconView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appIconView;
        public static final int appicplay_sdk_debug_appIcon_submit = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appIcon_submit;
        public static final int appicplay_sdk_debug_appVersionView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appVersionView;
        public static final int appicplay_sdk_debug_channelIDView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_channelIDView;
        public static final int appicplay_sdk_debug_imeiView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_imeiView;
        public static final int appicplay_sdk_debug_moduleGridView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_moduleGridView;
        public static final int appicplay_sdk_debug_pkgView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_pkgView;
        public static final int appicplay_sdk_debug_versionView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_versionView;
        public static final int bannerContainerView = com.ap.android.trunk.sdk.R.id.bannerContainerView;
        public static final int bannerListView = com.ap.android.trunk.sdk.R.id.bannerListView;
        public static final int bannerSwitchView = com.ap.android.trunk.sdk.R.id.bannerSwitchView;
        public static final int bannerTitleView = com.ap.android.trunk.sdk.R.id.bannerTitleView;
        public static final int clearLogBtn = com.ap.android.trunk.sdk.R.id.clearLogBtn;
        public static final int contentLayoutID = com.ap.android.trunk.sdk.R.id.contentLayoutID;
        public static final int interstitialListView = com.ap.android.trunk.sdk.R.id.interstitialListView;
        public static final int interstitialSwitchView = com.ap.android.trunk.sdk.R.id.interstitialSwitchView;
        public static final int interstitialTitleView = com.ap.android.trunk.sdk.R.id.interstitialTitleView;
        public static final int item_appicplay_sdk_debug_moduleNameView = com.ap.android.trunk.sdk.R.id.item_appicplay_sdk_debug_moduleNameView;
        public static final int loadBtn = com.ap.android.trunk.sdk.R.id.loadBtn;
        public static final int logView = com.ap.android.trunk.sdk.R.id.logView;
        public static final int muteBtn = com.ap.android.trunk.sdk.R.id.muteBtn;
        public static final int nativeListView = com.ap.android.trunk.sdk.R.id.nativeListView;
        public static final int nativeSwitchView = com.ap.android.trunk.sdk.R.id.nativeSwitchView;
        public static final int nativeTitleView = com.ap.android.trunk.sdk.R.id.nativeTitleView;
        public static final int noConfigViewID = com.ap.android.trunk.sdk.R.id.noConfigViewID;
        public static final int pauseVideoBtn = com.ap.android.trunk.sdk.R.id.pauseVideoBtn;
        public static final int playVideoBtn = com.ap.android.trunk.sdk.R.id.playVideoBtn;
        public static final int repeatedCheckBox = com.ap.android.trunk.sdk.R.id.repeatedCheckBox;
        public static final int showBtn = com.ap.android.trunk.sdk.R.id.showBtn;
        public static final int slotIDView = com.ap.android.trunk.sdk.R.id.slotIDView;
        public static final int splashAdSwitchView = com.ap.android.trunk.sdk.R.id.splashAdSwitchView;
        public static final int splashContainer = com.ap.android.trunk.sdk.R.id.splashContainer;
        public static final int splashListView = com.ap.android.trunk.sdk.R.id.splashListView;
        public static final int splashShowTimeView = com.ap.android.trunk.sdk.R.id.splashShowTimeView;
        public static final int splashTimeoutView = com.ap.android.trunk.sdk.R.id.splashTimeoutView;
        public static final int splashTitleView = com.ap.android.trunk.sdk.R.id.splashTitleView;
        public static final int testBtn = com.ap.android.trunk.sdk.R.id.testBtn;
        public static final int thirdSdkView = com.ap.android.trunk.sdk.R.id.thirdSdkView;
        public static final int thirdSlotIDWeightView = com.ap.android.trunk.sdk.R.id.thirdSlotIDWeightView;
        public static final int titleView = com.ap.android.trunk.sdk.R.id.titleView;
        public static final int unmuteBtn = com.ap.android.trunk.sdk.R.id.unmuteBtn;
        public static final int videoController = com.ap.android.trunk.sdk.R.id.videoController;
        public static final int videoListView = com.ap.android.trunk.sdk.R.id.videoListView;
        public static final int videoSwitchView = com.ap.android.trunk.sdk.R.id.videoSwitchView;
        public static final int videoTitleView = com.ap.android.trunk.sdk.R.id.videoTitleView;
    }

    public static final class layout {
        public static final int ap_ad_api_video = com.ap.android.trunk.sdk.R.layout.ap_ad_api_video;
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
        public static final int ap_ad_debug = com.ap.android.trunk.sdk.R.layout.ap_ad_debug;
        public static final int ap_ad_debug_item = com.ap.android.trunk.sdk.R.layout.ap_ad_debug_item;
        public static final int ap_ad_debug_run = com.ap.android.trunk.sdk.R.layout.ap_ad_debug_run;
        public static final int ap_ad_endcard_webview = com.ap.android.trunk.sdk.R.layout.ap_ad_endcard_webview;
        public static final int ap_ad_interstitial = com.ap.android.trunk.sdk.R.layout.ap_ad_interstitial;
        public static final int ap_ad_interstitial_video = com.ap.android.trunk.sdk.R.layout.ap_ad_interstitial_video;
        public static final int ap_ad_loading_dialog = com.ap.android.trunk.sdk.R.layout.ap_ad_loading_dialog;
        public static final int ap_ad_native_endcard = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard;
        public static final int ap_ad_native_endcard_less_than_80 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_less_than_80;
        public static final int ap_ad_native_endcard_more_than_180 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_more_than_180;
        public static final int ap_ad_native_endcard_more_than_80_or_less_than180 = com.ap.android.trunk.sdk.R.layout.ap_ad_native_endcard_more_than_80_or_less_than180;
        public static final int ap_ad_native_express_video_view = com.ap.android.trunk.sdk.R.layout.ap_ad_native_express_video_view;
        public static final int ap_ad_splash = com.ap.android.trunk.sdk.R.layout.ap_ad_splash;
        public static final int ap_ad_splash_skip = com.ap.android.trunk.sdk.R.layout.ap_ad_splash_skip;
        public static final int ap_ad_toast = com.ap.android.trunk.sdk.R.layout.ap_ad_toast;
        public static final int ap_ad_webview = com.ap.android.trunk.sdk.R.layout.ap_ad_webview;
        public static final int ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
        public static final int ap_core_sdk_debug = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_debug;
        public static final int ap_core_sdk_item_debug = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_item_debug;
    }

    public static final class string {
        public static final int ap_interstitial_desc_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_desc_default_txt;
        public static final int ap_interstitial_download_btn_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_download_btn_txt;
        public static final int ap_interstitial_title_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_title_default_txt;
        public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
    }

    public static final class style {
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

    public static final class xml {
        public static final int ap_ad_file_path = com.ap.android.trunk.sdk.R.xml.ap_ad_file_path;
    }
}
