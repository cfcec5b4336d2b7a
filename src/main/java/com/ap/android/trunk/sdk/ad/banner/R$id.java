/*
 * Lets code in the banner package name view ids itself while the numbers stay owned by the core
 * R.id class. The class declares no behavior. Its fields are listed in ascending name order, so
 * every ap_ad_ name comes before every ap_api_ name because d sorts before p.
 */
package com.ap.android.trunk.sdk.ad.banner;

/**
 * Each view id here holds the same value as the field of the same name in
 * com.ap.android.trunk.sdk.R.id. A view found through this class is the same view the core package
 * finds through its own class. To rename an id, the core field has to be renamed too, because
 * every alias reads its value by name.
 */
public final class R$id {
    /**
     * When the core field is itself a compile-time constant, Java copies its number into this
     * field and into every class that reads this field. A changed core id then takes effect only
     * after those classes are recompiled. Otherwise the number is read when this class is
     * initialized.
     */
    public static final int ap_ad_banner_container = com.ap.android.trunk.sdk.R.id.ap_ad_banner_container;
    /**
     * Java names are case sensitive, so the camelCase endings such as cancelBtn and msgView must
     * be kept with exactly this spelling for the alias to compile.
     */
    public static final int ap_ad_confirm_dialog_cancelBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_cancelBtn;
    public static final int ap_ad_confirm_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_msgView;
    public static final int ap_ad_confirm_dialog_okBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_okBtn;
    /**
     * These two sort by the letter after ap_ad_end_card_, p before w, and a new end card id slots
     * in by the same comparison to keep the list in name order.
     */
    public static final int ap_ad_end_card_progress_bar = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_progress_bar;
    public static final int ap_ad_end_card_web_view = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_web_view;
    public static final int ap_ad_loading_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_msgView;
    public static final int ap_ad_loading_dialog_pb = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_pb;
    /**
     * The number in ap_ad_native_end_card_greater_80_layout is part of the field name and has to
     * stay exactly as written to match the core field.
     */
    public static final int ap_ad_native_end_card_action_btn = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_action_btn;
    public static final int ap_ad_native_end_card_app_icon_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_icon_view;
    public static final int ap_ad_native_end_card_app_title_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_title_view;
    public static final int ap_ad_native_end_card_greater_80_layout = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_greater_80_layout;
    public static final int ap_ad_native_end_card_screenshots_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_screenshots_view;
    public static final int ap_ad_native_end_card_style = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_style;
    public static final int ap_ad_toast_tipsView = com.ap.android.trunk.sdk.R.id.ap_ad_toast_tipsView;
    /**
     * Nothing in this class checks for clashes, so if two core ids ever held the same number,
     * their aliases here would hold it too.
     */
    public static final int ap_ad_webview_closeBtn = com.ap.android.trunk.sdk.R.id.ap_ad_webview_closeBtn;
    public static final int ap_ad_webview_loading = com.ap.android.trunk.sdk.R.id.ap_ad_webview_loading;
    public static final int ap_ad_webview_progressView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_progressView;
    public static final int ap_ad_webview_titleView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_titleView;
    public static final int ap_ad_webview_webview = com.ap.android.trunk.sdk.R.id.ap_ad_webview_webview;
    /**
     * The ap_api_ block starts here because api sorts after ad. Within the block close comes first
     * and volumeView last.
     */
    public static final int ap_api_ad_video_close = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_close;
    public static final int ap_api_ad_video_countdownView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_countdownView;
    public static final int ap_api_ad_video_land_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_ad_container;
    public static final int ap_api_ad_video_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_app_info_view;
    public static final int ap_api_ad_video_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_mark_view;
    public static final int ap_api_ad_video_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_rootLayout;
    /**
     * ap_api_ad_video_portrait_adContainer and ap_api_ad_video_portrait_ad_container_layout are
     * different fields. The camelCase one sorts first because capital C has character code 67 and
     * the underscore has 95.
     */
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
    /**
     * The ap_app_ block follows ap_api_ because i, code 105, comes before p, code 112.
     */
    public static final int ap_app_info_action_btn = com.ap.android.trunk.sdk.R.id.ap_app_info_action_btn;
    public static final int ap_app_info_app_name_text = com.ap.android.trunk.sdk.R.id.ap_app_info_app_name_text;
    public static final int ap_app_info_desc_text = com.ap.android.trunk.sdk.R.id.ap_app_info_desc_text;
    public static final int ap_app_info_icon_img = com.ap.android.trunk.sdk.R.id.ap_app_info_icon_img;
    public static final int ap_app_info_rating_start_view = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_start_view;
    public static final int ap_app_info_rating_text = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_text;
    /**
     * The only ap_e_ name stands alone between the ap_app_ and ap_interstitial_ blocks because e
     * sorts after a and before i.
     */
    public static final int ap_e_native_express_video_view = com.ap.android.trunk.sdk.R.id.ap_e_native_express_video_view;
    /**
     * Fifteen interstitial ids follow. adContainer sorts ahead of app_info_view because d precedes
     * p, and root_view comes last because r follows p.
     */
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
    /**
     * The four ap_sdk_ ids close the list as the last prefix in name order. If a field is removed
     * from the core class, its alias here stops compiling, so a deletion has to be made in both
     * classes.
     */
    public static final int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
    public static final int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
    public static final int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
    public static final int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
}
