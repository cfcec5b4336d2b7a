/*
 * Re-exposes, under this package, a fixed set of Android view id integers owned by
 * com.ap.android.trunk.sdk.R.id, with one public static final int per id, named exactly as its
 * source. Nothing is computed: each field takes the value of the like-named field in that class,
 * so code in this package can name an id through R$id without referring to the other class. The
 * class has no instance state and no methods. The entries fall into two blocks separated by a
 * blank line, and the second block is kept in ASCII order of the names.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but every member is static and an instance carries nothing, so callers read the
 * ids through the class name. The dollar sign is an ordinary identifier character here, which
 * makes this a top-level class whose simple name is R$id, and it must be written that way in
 * references.
 */
final public class R$id {

    /**
     * The first, shorter block holds the ids whose names start with ap_ad_native_end_card, plus
     * ap_e_native_express_video_view and root. Like every entry, each name is copied verbatim from
     * the source class, and the compiler checks that the source field exists. Renaming or deleting
     * an id there therefore stops this file compiling, rather than failing at run time, and the
     * change must be made here too.
     */
    public final static int ap_ad_native_end_card_action_btn = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_action_btn;
    public final static int ap_ad_native_end_card_app_icon_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_icon_view;
    public final static int ap_ad_native_end_card_app_title_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_app_title_view;
    /**
     * The digits are part of the identifier and nothing here tests them. The field is an int id
     * like its neighbours, not a threshold or size.
     */
    public final static int ap_ad_native_end_card_greater_80_layout = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_greater_80_layout;
    public final static int ap_ad_native_end_card_screenshots_view = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_screenshots_view;
    /**
     * The word style in this name does not make it a style resource. It reads from
     * com.ap.android.trunk.sdk.R.id like every other field, so it is a view id.
     */
    public final static int ap_ad_native_end_card_style = com.ap.android.trunk.sdk.R.id.ap_ad_native_end_card_style;
    public final static int ap_e_native_express_video_view = com.ap.android.trunk.sdk.R.id.ap_e_native_express_video_view;
    /**
     * Unlike every other name in this file, this one has no ap_ or ksad_ prefix. When tracing it
     * back to the source class, search for the whole identifier root, not a prefix.
     */
    public final static int root = com.ap.android.trunk.sdk.R.id.root;

    /**
     * The second block runs from here to the end in ASCII order. Uppercase letters sort before the
     * underscore, and the underscore sorts before lowercase, so
     * ap_api_ad_video_portrait_adContainer precedes ap_api_ad_video_portrait_ad_container_layout
     * because 'C' (67) is below '_' (95). The compiler ignores order, but placing a new entry by
     * this rule keeps near-duplicates side by side. Declaring the same field name twice is a
     * compile error.
     */
    public final static int ap_ad_confirm_dialog_cancelBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_cancelBtn;
    public final static int ap_ad_confirm_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_msgView;
    public final static int ap_ad_confirm_dialog_okBtn = com.ap.android.trunk.sdk.R.id.ap_ad_confirm_dialog_okBtn;
    /**
     * Each of these is a plain int. The field records no view type, so code that uses the progress
     * bar or web view id must handle whatever view type its lookup returns.
     */
    public final static int ap_ad_end_card_progress_bar = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_progress_bar;
    public final static int ap_ad_end_card_web_view = com.ap.android.trunk.sdk.R.id.ap_ad_end_card_web_view;
    /**
     * The loading dialog ids sort after the end card ids because 'l' follows 'e'. The msgView and
     * pb entries are separate fields with their own values.
     */
    public final static int ap_ad_loading_dialog_msgView = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_msgView;
    public final static int ap_ad_loading_dialog_pb = com.ap.android.trunk.sdk.R.id.ap_ad_loading_dialog_pb;
    public final static int ap_ad_toast_tipsView = com.ap.android.trunk.sdk.R.id.ap_ad_toast_tipsView;
    /**
     * The five ap_ad_webview_ ids share a prefix but are distinct fields. Two of them could hold
     * the same int only if the source class gave them that value, and nothing in this class checks
     * for such a clash.
     */
    public final static int ap_ad_webview_closeBtn = com.ap.android.trunk.sdk.R.id.ap_ad_webview_closeBtn;
    public final static int ap_ad_webview_loading = com.ap.android.trunk.sdk.R.id.ap_ad_webview_loading;
    public final static int ap_ad_webview_progressView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_progressView;
    public final static int ap_ad_webview_titleView = com.ap.android.trunk.sdk.R.id.ap_ad_webview_titleView;
    public final static int ap_ad_webview_webview = com.ap.android.trunk.sdk.R.id.ap_ad_webview_webview;
    /**
     * The ap_api_ad_video_ entries split into land and portrait families, and each orientation has
     * its own container, info and root ids. Nothing in this class chooses between the two, so the
     * code that uses them must pick the family that matches the layout it works with.
     */
    public final static int ap_api_ad_video_close = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_close;
    public final static int ap_api_ad_video_countdownView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_countdownView;
    public final static int ap_api_ad_video_land_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_ad_container;
    public final static int ap_api_ad_video_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_app_info_view;
    public final static int ap_api_ad_video_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_mark_view;
    public final static int ap_api_ad_video_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_land_rootLayout;
    /**
     * Note the mixed spellings: adContainer and ad_container_layout are different identifiers.
     * Java names are case-sensitive and underscores count, so a reference must match the field
     * name exactly or it will not compile.
     */
    public final static int ap_api_ad_video_portrait_adContainer = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_adContainer;
    public final static int ap_api_ad_video_portrait_ad_container_layout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_ad_container_layout;
    public final static int ap_api_ad_video_portrait_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_app_info_view;
    public final static int ap_api_ad_video_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_app_info_view;
    public final static int ap_api_ad_video_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_mark_view;
    public final static int ap_api_ad_video_portrait_bottom_view = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_bottom_view;
    public final static int ap_api_ad_video_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_rootLayout;
    /**
     * The onlyVideo ids keep their capital V. They sort after plain rootLayout because rootLayout
     * is a prefix of the longer name, and a shorter prefix sorts first.
     */
    public final static int ap_api_ad_video_portrait_rootLayout_style_onlyVideo = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_rootLayout_style_onlyVideo;
    public final static int ap_api_ad_video_portrait_style_onlyVideo_ad_container = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_portrait_style_onlyVideo_ad_container;
    public final static int ap_api_ad_video_skipBtn = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_skipBtn;
    public final static int ap_api_ad_video_volumeView = com.ap.android.trunk.sdk.R.id.ap_api_ad_video_volumeView;
    /**
     * The ap_app_info_ group sorts after every ap_api_ name because 'p' follows 'i' at the fifth
     * character. Its six ids are independent fields.
     */
    public final static int ap_app_info_action_btn = com.ap.android.trunk.sdk.R.id.ap_app_info_action_btn;
    public final static int ap_app_info_app_name_text = com.ap.android.trunk.sdk.R.id.ap_app_info_app_name_text;
    public final static int ap_app_info_desc_text = com.ap.android.trunk.sdk.R.id.ap_app_info_desc_text;
    public final static int ap_app_info_icon_img = com.ap.android.trunk.sdk.R.id.ap_app_info_icon_img;
    /**
     * The name keeps the spelling rating_start_view as the source has it. Changing the spelling
     * here alone would leave no matching field in com.ap.android.trunk.sdk.R.id, and this file
     * would stop compiling.
     */
    public final static int ap_app_info_rating_start_view = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_start_view;
    public final static int ap_app_info_rating_text = com.ap.android.trunk.sdk.R.id.ap_app_info_rating_text;
    /**
     * The ap_interstitial_ ids mirror the video group, with land and portrait families.
     * adContainer comes first because "ad" sorts before "ap" ('d' below 'p').
     */
    public final static int ap_interstitial_adContainer = com.ap.android.trunk.sdk.R.id.ap_interstitial_adContainer;
    public final static int ap_interstitial_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_app_info_view;
    public final static int ap_interstitial_closeView = com.ap.android.trunk.sdk.R.id.ap_interstitial_closeView;
    public final static int ap_interstitial_include_mode_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_include_mode_view;
    public final static int ap_interstitial_land_adContainer = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_adContainer;
    public final static int ap_interstitial_land_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_app_info_view;
    public final static int ap_interstitial_land_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_mark_view;
    public final static int ap_interstitial_land_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_land_rootLayout;
    /**
     * Portrait entries follow all land_ entries because 'p' follows 'l'. Within them,
     * ad_container_layout precedes bottom_ because 'a' precedes 'b'.
     */
    public final static int ap_interstitial_portrait_ad_container_layout = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_ad_container_layout;
    public final static int ap_interstitial_portrait_bottom_app_info_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_bottom_app_info_view;
    public final static int ap_interstitial_portrait_bottom_mark_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_bottom_mark_view;
    public final static int ap_interstitial_portrait_rootLayout = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_rootLayout;
    /**
     * The onlyScreenshots root and container form a pair parallel to the onlyVideo pair above.
     * They are separate fields, so one cannot be used in place of the other.
     */
    public final static int ap_interstitial_portrait_rootLayout_style_onlyScreenshots = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_rootLayout_style_onlyScreenshots;
    public final static int ap_interstitial_portrait_style_onlyScreenshots_ad_container = com.ap.android.trunk.sdk.R.id.ap_interstitial_portrait_style_onlyScreenshots_ad_container;
    /**
     * root_view sorts after rootLayout_style_onlyScreenshots because, at the fifth character after
     * "root", '_' (95) is below 'L' in neither case: 'L' (76) is lower, so rootLayout comes first.
     */
    public final static int ap_interstitial_root_view = com.ap.android.trunk.sdk.R.id.ap_interstitial_root_view;
    /**
     * The four ap_sdk_ ids close the ap_ names. Any ap_ entry added later sorts somewhere above
     * ksad_ names, since 'a' precedes 'k'.
     */
    public final static int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
    public final static int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
    public final static int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
    public final static int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
    /**
     * From here to the end every name starts with ksad_. All of these sort after the ap_ names, so
     * a new ksad_ id belongs below this line in its ASCII place.
     */
    public final static int ksad_actionbar_black_style_h5 = com.ap.android.trunk.sdk.R.id.ksad_actionbar_black_style_h5;
    public final static int ksad_actionbar_landscape_vertical = com.ap.android.trunk.sdk.R.id.ksad_actionbar_landscape_vertical;
    public final static int ksad_actionbar_logo = com.ap.android.trunk.sdk.R.id.ksad_actionbar_logo;
    public final static int ksad_actionbar_portrait_horizontal = com.ap.android.trunk.sdk.R.id.ksad_actionbar_portrait_horizontal;
    public final static int ksad_ad_desc = com.ap.android.trunk.sdk.R.id.ksad_ad_desc;
    public final static int ksad_ad_dislike = com.ap.android.trunk.sdk.R.id.ksad_ad_dislike;
    public final static int ksad_ad_dislike_logo = com.ap.android.trunk.sdk.R.id.ksad_ad_dislike_logo;
    public final static int ksad_ad_download_container = com.ap.android.trunk.sdk.R.id.ksad_ad_download_container;
    public final static int ksad_ad_h5_container = com.ap.android.trunk.sdk.R.id.ksad_ad_h5_container;
    public final static int ksad_ad_image = com.ap.android.trunk.sdk.R.id.ksad_ad_image;
    /**
     * The left, mid and right image ids are three separate fields. They sort as left, mid, right
     * only because 'l' < 'm' < 'r', not because of their meaning.
     */
    public final static int ksad_ad_image_left = com.ap.android.trunk.sdk.R.id.ksad_ad_image_left;
    public final static int ksad_ad_image_mid = com.ap.android.trunk.sdk.R.id.ksad_ad_image_mid;
    public final static int ksad_ad_image_right = com.ap.android.trunk.sdk.R.id.ksad_ad_image_right;
    public final static int ksad_ad_label_play_bar = com.ap.android.trunk.sdk.R.id.ksad_ad_label_play_bar;
    public final static int ksad_ad_light_convert_btn = com.ap.android.trunk.sdk.R.id.ksad_ad_light_convert_btn;
    public final static int ksad_ad_normal_container = com.ap.android.trunk.sdk.R.id.ksad_ad_normal_container;
    public final static int ksad_ad_normal_convert_btn = com.ap.android.trunk.sdk.R.id.ksad_ad_normal_convert_btn;
    public final static int ksad_ad_normal_des = com.ap.android.trunk.sdk.R.id.ksad_ad_normal_des;
    public final static int ksad_ad_normal_logo = com.ap.android.trunk.sdk.R.id.ksad_ad_normal_logo;
    public final static int ksad_ad_normal_title = com.ap.android.trunk.sdk.R.id.ksad_ad_normal_title;
    public final static int ksad_app_ad_desc = com.ap.android.trunk.sdk.R.id.ksad_app_ad_desc;
    public final static int ksad_app_container = com.ap.android.trunk.sdk.R.id.ksad_app_container;
    public final static int ksad_app_desc = com.ap.android.trunk.sdk.R.id.ksad_app_desc;
    /**
     * The ksad_app_download family shows the ordering rule: ksad_app_download comes first as the
     * shortest prefix, then _before, _btn, _btn_cover, _count and _cover. Here btn_cover precedes
     * count because 'b' precedes 'c'.
     */
    public final static int ksad_app_download = com.ap.android.trunk.sdk.R.id.ksad_app_download;
    public final static int ksad_app_download_before = com.ap.android.trunk.sdk.R.id.ksad_app_download_before;
    public final static int ksad_app_download_btn = com.ap.android.trunk.sdk.R.id.ksad_app_download_btn;
    public final static int ksad_app_download_btn_cover = com.ap.android.trunk.sdk.R.id.ksad_app_download_btn_cover;
    public final static int ksad_app_download_count = com.ap.android.trunk.sdk.R.id.ksad_app_download_count;
    public final static int ksad_app_download_cover = com.ap.android.trunk.sdk.R.id.ksad_app_download_cover;
    public final static int ksad_app_icon = com.ap.android.trunk.sdk.R.id.ksad_app_icon;
    public final static int ksad_app_introduce = com.ap.android.trunk.sdk.R.id.ksad_app_introduce;
    public final static int ksad_app_name = com.ap.android.trunk.sdk.R.id.ksad_app_name;
    public final static int ksad_app_score = com.ap.android.trunk.sdk.R.id.ksad_app_score;
    public final static int ksad_app_title = com.ap.android.trunk.sdk.R.id.ksad_app_title;
    public final static int ksad_blur_video_cover = com.ap.android.trunk.sdk.R.id.ksad_blur_video_cover;
    public final static int ksad_bottom_container = com.ap.android.trunk.sdk.R.id.ksad_bottom_container;
    public final static int ksad_card_ad_desc = com.ap.android.trunk.sdk.R.id.ksad_card_ad_desc;
    /**
     * The ksad_card_ ids form their own family, apart from the similarly named ksad_app_ ids
     * above. For example, ksad_card_app_icon and ksad_app_icon are different fields, and either
     * may hold a value unrelated to the other.
     */
    public final static int ksad_card_app_close = com.ap.android.trunk.sdk.R.id.ksad_card_app_close;
    public final static int ksad_card_app_container = com.ap.android.trunk.sdk.R.id.ksad_card_app_container;
    public final static int ksad_card_app_desc = com.ap.android.trunk.sdk.R.id.ksad_card_app_desc;
    public final static int ksad_card_app_download_btn = com.ap.android.trunk.sdk.R.id.ksad_card_app_download_btn;
    public final static int ksad_card_app_download_count = com.ap.android.trunk.sdk.R.id.ksad_card_app_download_count;
    public final static int ksad_card_app_icon = com.ap.android.trunk.sdk.R.id.ksad_card_app_icon;
    public final static int ksad_card_app_name = com.ap.android.trunk.sdk.R.id.ksad_card_app_name;
    public final static int ksad_card_app_score = com.ap.android.trunk.sdk.R.id.ksad_card_app_score;
    public final static int ksad_card_app_score_container = com.ap.android.trunk.sdk.R.id.ksad_card_app_score_container;
    public final static int ksad_card_close = com.ap.android.trunk.sdk.R.id.ksad_card_close;
    public final static int ksad_card_h5_container = com.ap.android.trunk.sdk.R.id.ksad_card_h5_container;
    public final static int ksad_card_h5_open_btn = com.ap.android.trunk.sdk.R.id.ksad_card_h5_open_btn;
    public final static int ksad_card_logo = com.ap.android.trunk.sdk.R.id.ksad_card_logo;
    public final static int ksad_click_mask = com.ap.android.trunk.sdk.R.id.ksad_click_mask;
    public final static int ksad_close_btn = com.ap.android.trunk.sdk.R.id.ksad_close_btn;
    public final static int ksad_container = com.ap.android.trunk.sdk.R.id.ksad_container;
    public final static int ksad_continue_btn = com.ap.android.trunk.sdk.R.id.ksad_continue_btn;
    /**
     * The three data_flow ids sort as container, play_btn, play_tip. A reference must use the full
     * name; no field is named by the shared prefix alone.
     */
    public final static int ksad_data_flow_container = com.ap.android.trunk.sdk.R.id.ksad_data_flow_container;
    public final static int ksad_data_flow_play_btn = com.ap.android.trunk.sdk.R.id.ksad_data_flow_play_btn;
    public final static int ksad_data_flow_play_tip = com.ap.android.trunk.sdk.R.id.ksad_data_flow_play_tip;
    public final static int ksad_detail_call_btn = com.ap.android.trunk.sdk.R.id.ksad_detail_call_btn;
    public final static int ksad_detail_close_btn = com.ap.android.trunk.sdk.R.id.ksad_detail_close_btn;
    /**
     * The ids with the _new suffix are separate fields with their own values. Nothing here links
     * ksad_detail_reward_icon to ksad_detail_reward_icon_new, so code that handles one does not
     * touch the other.
     */
    public final static int ksad_detail_reward_icon = com.ap.android.trunk.sdk.R.id.ksad_detail_reward_icon;
    public final static int ksad_detail_reward_icon_new = com.ap.android.trunk.sdk.R.id.ksad_detail_reward_icon_new;
    public final static int ksad_detail_reward_tip_new = com.ap.android.trunk.sdk.R.id.ksad_detail_reward_tip_new;
    public final static int ksad_download_bar = com.ap.android.trunk.sdk.R.id.ksad_download_bar;
    public final static int ksad_download_bar_cover = com.ap.android.trunk.sdk.R.id.ksad_download_bar_cover;
    public final static int ksad_download_container = com.ap.android.trunk.sdk.R.id.ksad_download_container;
    public final static int ksad_download_icon = com.ap.android.trunk.sdk.R.id.ksad_download_icon;
    public final static int ksad_download_install = com.ap.android.trunk.sdk.R.id.ksad_download_install;
    public final static int ksad_download_name = com.ap.android.trunk.sdk.R.id.ksad_download_name;
    public final static int ksad_download_percent_num = com.ap.android.trunk.sdk.R.id.ksad_download_percent_num;
    public final static int ksad_download_progress = com.ap.android.trunk.sdk.R.id.ksad_download_progress;
    public final static int ksad_download_progress_cover = com.ap.android.trunk.sdk.R.id.ksad_download_progress_cover;
    public final static int ksad_download_size = com.ap.android.trunk.sdk.R.id.ksad_download_size;
    public final static int ksad_download_status = com.ap.android.trunk.sdk.R.id.ksad_download_status;
    public final static int ksad_download_tips_web_card_webView = com.ap.android.trunk.sdk.R.id.ksad_download_tips_web_card_webView;
    public final static int ksad_draw_h5_logo = com.ap.android.trunk.sdk.R.id.ksad_draw_h5_logo;
    public final static int ksad_draw_tailframe_logo = com.ap.android.trunk.sdk.R.id.ksad_draw_tailframe_logo;
    public final static int ksad_end_close_btn = com.ap.android.trunk.sdk.R.id.ksad_end_close_btn;
    /**
     * The left and right call button ids are split by the rest of the end_ names. ASCII order puts
     * close, left_call, reward_icon entries and then right_call, so paired ids need not sit side
     * by side.
     */
    public final static int ksad_end_left_call_btn = com.ap.android.trunk.sdk.R.id.ksad_end_left_call_btn;
    public final static int ksad_end_reward_icon = com.ap.android.trunk.sdk.R.id.ksad_end_reward_icon;
    public final static int ksad_end_reward_icon_layout = com.ap.android.trunk.sdk.R.id.ksad_end_reward_icon_layout;
    public final static int ksad_end_reward_icon_new_left = com.ap.android.trunk.sdk.R.id.ksad_end_reward_icon_new_left;
    public final static int ksad_end_reward_icon_new_right = com.ap.android.trunk.sdk.R.id.ksad_end_reward_icon_new_right;
    public final static int ksad_end_right_call_btn = com.ap.android.trunk.sdk.R.id.ksad_end_right_call_btn;
    public final static int ksad_feed_logo = com.ap.android.trunk.sdk.R.id.ksad_feed_logo;
    public final static int ksad_feed_video_container = com.ap.android.trunk.sdk.R.id.ksad_feed_video_container;
    public final static int ksad_h5_ad_desc = com.ap.android.trunk.sdk.R.id.ksad_h5_ad_desc;
    public final static int ksad_h5_container = com.ap.android.trunk.sdk.R.id.ksad_h5_container;
    public final static int ksad_h5_desc = com.ap.android.trunk.sdk.R.id.ksad_h5_desc;
    public final static int ksad_h5_open = com.ap.android.trunk.sdk.R.id.ksad_h5_open;
    public final static int ksad_h5_open_btn = com.ap.android.trunk.sdk.R.id.ksad_h5_open_btn;
    public final static int ksad_h5_open_cover = com.ap.android.trunk.sdk.R.id.ksad_h5_open_cover;
    public final static int ksad_image_container = com.ap.android.trunk.sdk.R.id.ksad_image_container;
    /**
     * Like every field in this class, this one holds only an int copied from the source class. Its
     * value comes from the same com.ap.android.trunk.sdk.R.id table as the layout element ids
     * around it.
     */
    public final static int ksad_item_touch_helper_previous_elevation = com.ap.android.trunk.sdk.R.id.ksad_item_touch_helper_previous_elevation;
    public final static int ksad_kwad_titlebar_title = com.ap.android.trunk.sdk.R.id.ksad_kwad_titlebar_title;
    public final static int ksad_kwad_web_navi_back = com.ap.android.trunk.sdk.R.id.ksad_kwad_web_navi_back;
    public final static int ksad_kwad_web_navi_close = com.ap.android.trunk.sdk.R.id.ksad_kwad_web_navi_close;
    /**
     * ksad_kwad_web_title_bar and ksad_kwad_web_titlebar differ by a single underscore and are two
     * distinct fields. They sort this way because '_' (95) is below 't' (116).
     */
    public final static int ksad_kwad_web_title_bar = com.ap.android.trunk.sdk.R.id.ksad_kwad_web_title_bar;
    public final static int ksad_kwad_web_titlebar = com.ap.android.trunk.sdk.R.id.ksad_kwad_web_titlebar;
    public final static int ksad_landing_page_root = com.ap.android.trunk.sdk.R.id.ksad_landing_page_root;
    public final static int ksad_logo_container = com.ap.android.trunk.sdk.R.id.ksad_logo_container;
    public final static int ksad_logo_icon = com.ap.android.trunk.sdk.R.id.ksad_logo_icon;
    public final static int ksad_logo_text = com.ap.android.trunk.sdk.R.id.ksad_logo_text;
    public final static int ksad_message_toast_txt = com.ap.android.trunk.sdk.R.id.ksad_message_toast_txt;
    /**
     * The middle end card has three ids: the card, a native variant and a webview container. Each
     * stands alone, and none is derived from another.
     */
    public final static int ksad_middle_end_card = com.ap.android.trunk.sdk.R.id.ksad_middle_end_card;
    public final static int ksad_middle_end_card_native = com.ap.android.trunk.sdk.R.id.ksad_middle_end_card_native;
    public final static int ksad_middle_end_card_webview_container = com.ap.android.trunk.sdk.R.id.ksad_middle_end_card_webview_container;
    public final static int ksad_mini_web_card_container = com.ap.android.trunk.sdk.R.id.ksad_mini_web_card_container;
    public final static int ksad_mini_web_card_webView = com.ap.android.trunk.sdk.R.id.ksad_mini_web_card_webView;
    public final static int ksad_play_detail_top_toolbar = com.ap.android.trunk.sdk.R.id.ksad_play_detail_top_toolbar;
    public final static int ksad_play_end_top_toolbar = com.ap.android.trunk.sdk.R.id.ksad_play_end_top_toolbar;
    public final static int ksad_play_end_web_card_container = com.ap.android.trunk.sdk.R.id.ksad_play_end_web_card_container;
    public final static int ksad_play_web_card_webView = com.ap.android.trunk.sdk.R.id.ksad_play_web_card_webView;
    public final static int ksad_playable_webview = com.ap.android.trunk.sdk.R.id.ksad_playable_webview;
    public final static int ksad_preload_container = com.ap.android.trunk.sdk.R.id.ksad_preload_container;
    public final static int ksad_product_name = com.ap.android.trunk.sdk.R.id.ksad_product_name;
    public final static int ksad_progress_bg = com.ap.android.trunk.sdk.R.id.ksad_progress_bg;
    public final static int ksad_recycler_container = com.ap.android.trunk.sdk.R.id.ksad_recycler_container;
    public final static int ksad_recycler_view = com.ap.android.trunk.sdk.R.id.ksad_recycler_view;
    public final static int ksad_reward_container_new = com.ap.android.trunk.sdk.R.id.ksad_reward_container_new;
    public final static int ksad_reward_mini_card_close = com.ap.android.trunk.sdk.R.id.ksad_reward_mini_card_close;
    public final static int ksad_root_container = com.ap.android.trunk.sdk.R.id.ksad_root_container;
    /**
     * Only the fifth and fourth score ids exist in this class. They sort with fifth first because
     * 'i' (105) precedes 'o' (111) at the second letter.
     */
    public final static int ksad_score_fifth = com.ap.android.trunk.sdk.R.id.ksad_score_fifth;
    public final static int ksad_score_fourth = com.ap.android.trunk.sdk.R.id.ksad_score_fourth;
    public final static int ksad_skip_icon = com.ap.android.trunk.sdk.R.id.ksad_skip_icon;
    /**
     * The ksad_splash_ ids sort as background, foreground, logo_container, preload_tips,
     * root_container, skip_time, sound, video_player, web_card_webView. skip_time precedes sound
     * because 'k' precedes 'o'.
     */
    public final static int ksad_splash_background = com.ap.android.trunk.sdk.R.id.ksad_splash_background;
    public final static int ksad_splash_foreground = com.ap.android.trunk.sdk.R.id.ksad_splash_foreground;
    public final static int ksad_splash_logo_container = com.ap.android.trunk.sdk.R.id.ksad_splash_logo_container;
    public final static int ksad_splash_preload_tips = com.ap.android.trunk.sdk.R.id.ksad_splash_preload_tips;
    public final static int ksad_splash_root_container = com.ap.android.trunk.sdk.R.id.ksad_splash_root_container;
    public final static int ksad_splash_skip_time = com.ap.android.trunk.sdk.R.id.ksad_splash_skip_time;
    public final static int ksad_splash_sound = com.ap.android.trunk.sdk.R.id.ksad_splash_sound;
    public final static int ksad_splash_video_player = com.ap.android.trunk.sdk.R.id.ksad_splash_video_player;
    public final static int ksad_splash_web_card_webView = com.ap.android.trunk.sdk.R.id.ksad_splash_web_card_webView;
    public final static int ksad_status_tv = com.ap.android.trunk.sdk.R.id.ksad_status_tv;
    public final static int ksad_tf_h5_ad_desc = com.ap.android.trunk.sdk.R.id.ksad_tf_h5_ad_desc;
    public final static int ksad_tf_h5_open_btn = com.ap.android.trunk.sdk.R.id.ksad_tf_h5_open_btn;
    public final static int ksad_title = com.ap.android.trunk.sdk.R.id.ksad_title;
    public final static int ksad_top_container = com.ap.android.trunk.sdk.R.id.ksad_top_container;
    public final static int ksad_top_container_product = com.ap.android.trunk.sdk.R.id.ksad_top_container_product;
    public final static int ksad_top_outer = com.ap.android.trunk.sdk.R.id.ksad_top_outer;
    public final static int ksad_video_app_tail_frame = com.ap.android.trunk.sdk.R.id.ksad_video_app_tail_frame;
    public final static int ksad_video_complete_app_container = com.ap.android.trunk.sdk.R.id.ksad_video_complete_app_container;
    public final static int ksad_video_complete_h5_container = com.ap.android.trunk.sdk.R.id.ksad_video_complete_h5_container;
    public final static int ksad_video_container = com.ap.android.trunk.sdk.R.id.ksad_video_container;
    /**
     * The video control ids share the ksad_video_control_ prefix. fullscreen sorts before
     * fullscreen_container and fullscreen_title because a name sorts ahead of any longer name it
     * begins.
     */
    public final static int ksad_video_control_container = com.ap.android.trunk.sdk.R.id.ksad_video_control_container;
    public final static int ksad_video_control_fullscreen = com.ap.android.trunk.sdk.R.id.ksad_video_control_fullscreen;
    public final static int ksad_video_control_fullscreen_container = com.ap.android.trunk.sdk.R.id.ksad_video_control_fullscreen_container;
    public final static int ksad_video_control_fullscreen_title = com.ap.android.trunk.sdk.R.id.ksad_video_control_fullscreen_title;
    public final static int ksad_video_control_play_button = com.ap.android.trunk.sdk.R.id.ksad_video_control_play_button;
    public final static int ksad_video_control_play_duration = com.ap.android.trunk.sdk.R.id.ksad_video_control_play_duration;
    public final static int ksad_video_control_play_status = com.ap.android.trunk.sdk.R.id.ksad_video_control_play_status;
    public final static int ksad_video_control_play_total = com.ap.android.trunk.sdk.R.id.ksad_video_control_play_total;
    /**
     * ksad_video_count_down_new follows ksad_video_count_down because the shorter name is its
     * prefix. The two are independent ids.
     */
    public final static int ksad_video_count_down = com.ap.android.trunk.sdk.R.id.ksad_video_count_down;
    public final static int ksad_video_count_down_new = com.ap.android.trunk.sdk.R.id.ksad_video_count_down_new;
    public final static int ksad_video_cover = com.ap.android.trunk.sdk.R.id.ksad_video_cover;
    public final static int ksad_video_cover_image = com.ap.android.trunk.sdk.R.id.ksad_video_cover_image;
    public final static int ksad_video_error_container = com.ap.android.trunk.sdk.R.id.ksad_video_error_container;
    public final static int ksad_video_fail_tip = com.ap.android.trunk.sdk.R.id.ksad_video_fail_tip;
    public final static int ksad_video_first_frame = com.ap.android.trunk.sdk.R.id.ksad_video_first_frame;
    public final static int ksad_video_first_frame_container = com.ap.android.trunk.sdk.R.id.ksad_video_first_frame_container;
    public final static int ksad_video_h5_tail_frame = com.ap.android.trunk.sdk.R.id.ksad_video_h5_tail_frame;
    public final static int ksad_video_landscape_horizontal = com.ap.android.trunk.sdk.R.id.ksad_video_landscape_horizontal;
    public final static int ksad_video_landscape_vertical = com.ap.android.trunk.sdk.R.id.ksad_video_landscape_vertical;
    public final static int ksad_video_network_unavailable = com.ap.android.trunk.sdk.R.id.ksad_video_network_unavailable;
    public final static int ksad_video_place_holder = com.ap.android.trunk.sdk.R.id.ksad_video_place_holder;
    public final static int ksad_video_play_bar_app_landscape = com.ap.android.trunk.sdk.R.id.ksad_video_play_bar_app_landscape;
    public final static int ksad_video_play_bar_app_portrait = com.ap.android.trunk.sdk.R.id.ksad_video_play_bar_app_portrait;
    public final static int ksad_video_play_bar_h5 = com.ap.android.trunk.sdk.R.id.ksad_video_play_bar_h5;
    public final static int ksad_video_player = com.ap.android.trunk.sdk.R.id.ksad_video_player;
    public final static int ksad_video_portrait_horizontal = com.ap.android.trunk.sdk.R.id.ksad_video_portrait_horizontal;
    public final static int ksad_video_portrait_vertical = com.ap.android.trunk.sdk.R.id.ksad_video_portrait_vertical;
    public final static int ksad_video_progress = com.ap.android.trunk.sdk.R.id.ksad_video_progress;
    public final static int ksad_video_sound_switch = com.ap.android.trunk.sdk.R.id.ksad_video_sound_switch;
    public final static int ksad_video_tail_frame = com.ap.android.trunk.sdk.R.id.ksad_video_tail_frame;
    public final static int ksad_video_tail_frame_container = com.ap.android.trunk.sdk.R.id.ksad_video_tail_frame_container;
    public final static int ksad_video_text_below = com.ap.android.trunk.sdk.R.id.ksad_video_text_below;
    public final static int ksad_video_tf_logo = com.ap.android.trunk.sdk.R.id.ksad_video_tf_logo;
    public final static int ksad_video_thumb_container = com.ap.android.trunk.sdk.R.id.ksad_video_thumb_container;
    /**
     * ksad_video_thumb_image and ksad_video_thumb_img are distinct fields with near-identical
     * names. A reference must pick the exact one; a typo between them still compiles.
     */
    public final static int ksad_video_thumb_image = com.ap.android.trunk.sdk.R.id.ksad_video_thumb_image;
    public final static int ksad_video_thumb_img = com.ap.android.trunk.sdk.R.id.ksad_video_thumb_img;
    public final static int ksad_video_thumb_left = com.ap.android.trunk.sdk.R.id.ksad_video_thumb_left;
    public final static int ksad_video_thumb_mid = com.ap.android.trunk.sdk.R.id.ksad_video_thumb_mid;
    public final static int ksad_video_thumb_right = com.ap.android.trunk.sdk.R.id.ksad_video_thumb_right;
    /**
     * ksad_video_webView and ksad_video_webview differ only in the case of one letter, and Java
     * treats them as two fields. The capital form sorts first because 'V' (86) is below 'v' (118).
     */
    public final static int ksad_video_webView = com.ap.android.trunk.sdk.R.id.ksad_video_webView;
    public final static int ksad_video_webview = com.ap.android.trunk.sdk.R.id.ksad_video_webview;
    public final static int ksad_web_card_container = com.ap.android.trunk.sdk.R.id.ksad_web_card_container;
    public final static int ksad_web_card_frame = com.ap.android.trunk.sdk.R.id.ksad_web_card_frame;
    public final static int ksad_web_card_webView = com.ap.android.trunk.sdk.R.id.ksad_web_card_webView;
    public final static int ksad_web_download_container = com.ap.android.trunk.sdk.R.id.ksad_web_download_container;
    public final static int ksad_web_download_progress = com.ap.android.trunk.sdk.R.id.ksad_web_download_progress;
    public final static int ksad_web_tip_bar = com.ap.android.trunk.sdk.R.id.ksad_web_tip_bar;
    public final static int ksad_web_tip_bar_textview = com.ap.android.trunk.sdk.R.id.ksad_web_tip_bar_textview;
    public final static int ksad_web_tip_close_btn = com.ap.android.trunk.sdk.R.id.ksad_web_tip_close_btn;
    /**
     * This is the last entry in ASCII order. A new id that sorts after ksad_web_video_seek_bar
     * goes below this line and before the closing brace.
     */
    public final static int ksad_web_video_seek_bar = com.ap.android.trunk.sdk.R.id.ksad_web_video_seek_bar;

}
