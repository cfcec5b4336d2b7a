/*
 * Mirrors 101 drawable resource ids from the shared sdk R class under this package, so code here
 * can name them without referring to that class. The fields are declared blank and final, and the
 * static block copies each one from com.ap.android.trunk.sdk.R.drawable in declaration order when
 * this class is first initialized. As a result every field holds the same int as its sdk
 * counterpart, and reading any single field initializes the whole class, copying all of them at
 * once. Each value is an id to pass to Resources or a view setter, not a Drawable object.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

/**
 * With no initializers at their declarations, these fields are not constant variables: the
 * compiler does not inline them, and they cannot be used as switch case labels or annotation
 * values.
 */
public final class R$drawable {
   /**
    * The ap_ group of 16 ids comes first, followed by 85 ksad_ ids. Both groups are in
    * alphabetical order, and the static block repeats that order line for line.
    */
   public static final int ap_ad_close;
   public static final int ap_ad_download_btn_bg;
   public static final int ap_ad_loading;
   public static final int ap_ad_mark;
   public static final int ap_ad_mark_banner;
   public static final int ap_ad_mute;
   public static final int ap_ad_pb_selector;
   public static final int ap_ad_toast_bg;
   public static final int ap_ad_toast_icon;
   public static final int ap_ad_video_count;
   public static final int ap_ad_voice;
   public static final int ap_ad_wall_btn;
   public static final int ap_ad_wall_btn_disable;
   public static final int ap_ad_wall_btn_enable;
   /**
    * Although named like a color, this field is declared in the drawable class and resolves as a
    * drawable id. R$color has no field of this name.
    */
   public static final int ap_core_color_light_blue;
   public static final int ap_webview_close;
   /**
    * The ksad_ ids start here. A new ksad_ drawable belongs at its alphabetical place and needs a
    * matching assignment at the same place in the static block.
    */
   public static final int ksad_ad_dislike_bottom;
   public static final int ksad_ad_dislike_gray;
   public static final int ksad_ad_dislike_white;
   /**
    * The gray, half and yellow score images are three separate ids, and nothing in this class maps
    * a score to one of them.
    */
   public static final int ksad_app_score_gray;
   public static final int ksad_app_score_half;
   public static final int ksad_app_score_yellow;
   public static final int ksad_arrow_left;
   public static final int ksad_author_icon_tip;
   public static final int ksad_author_live_tip;
   public static final int ksad_content_logo_bg;
   public static final int ksad_default_app_icon;
   public static final int ksad_download_progress_mask_bg;
   public static final int ksad_draw_bottom_bg;
   public static final int ksad_draw_card_close;
   public static final int ksad_draw_card_white_bg;
   public static final int ksad_draw_concert_light_bg;
   /**
    * The pressed and unpressed variants are independent ids, and nothing here relates one to the
    * other.
    */
   public static final int ksad_draw_convert_light_press;
   public static final int ksad_draw_convert_light_unpress;
   public static final int ksad_draw_convert_normal_bg;
   public static final int ksad_draw_download_progress;
   public static final int ksad_emotion_loading;
   public static final int ksad_feed_app_download_before_bg;
   public static final int ksad_feed_download_progress;
   public static final int ksad_feed_immerse_image_bg;
   public static final int ksad_loading_entry;
   public static final int ksad_logo_gray;
   public static final int ksad_logo_white;
   public static final int ksad_message_toast_2_bg;
   public static final int ksad_message_toast_bg;
   public static final int ksad_native_video_duration_bg;
   /**
    * Each selector entry has its own id, distinct from the ids of the plain and pressed images
    * listed beside it, so changing one field does not affect the others.
    */
   public static final int ksad_navi_back_selector;
   public static final int ksad_navi_close_selector;
   public static final int ksad_navigation_back;
   public static final int ksad_navigation_back_pressed;
   public static final int ksad_navigation_close;
   public static final int ksad_navigation_close_pressed;
   public static final int ksad_notification_default_icon;
   public static final int ksad_notification_install_bg;
   public static final int ksad_notification_progress;
   public static final int ksad_notification_small_icon;
   public static final int ksad_page_close;
   public static final int ksad_photo_default_author_icon;
   public static final int ksad_realted_video_cover_bg;
   public static final int ksad_reward_call_bg;
   public static final int ksad_reward_icon_detail;
   public static final int ksad_reward_icon_end;
   public static final int ksad_sdk_logo;
   public static final int ksad_splash_logo;
   public static final int ksad_splash_logo_bg;
   public static final int ksad_splash_mute;
   public static final int ksad_splash_mute_pressed;
   public static final int ksad_splash_preload;
   public static final int ksad_splash_sound_selector;
   public static final int ksad_splash_unmute;
   public static final int ksad_splash_unmute_pressed;
   /**
    * Despite its name this is a drawable id, like every field in this class, and it must be
    * resolved as a drawable.
    */
   public static final int ksad_toast_text;
   public static final int ksad_trend_panel_item_cover_bg;
   public static final int ksad_tube_episode_cover_bg;
   public static final int ksad_video_actionbar_app_progress;
   public static final int ksad_video_actionbar_cover_bg;
   public static final int ksad_video_actionbar_cover_normal;
   public static final int ksad_video_actionbar_cover_pressed;
   public static final int ksad_video_actionbar_h5_bg;
   /**
    * The numbers in these three names are part of the names only, and no size or value is derived
    * from them here.
    */
   public static final int ksad_video_app_12_bg;
   public static final int ksad_video_app_16_bg;
   public static final int ksad_video_app_20_bg;
   public static final int ksad_video_btn_bg;
   public static final int ksad_video_closedialog_bg;
   public static final int ksad_video_install_bg;
   public static final int ksad_video_play;
   public static final int ksad_video_player_back_btn;
   public static final int ksad_video_player_exit_fullscreen_btn;
   public static final int ksad_video_player_fullscreen_btn;
   public static final int ksad_video_player_pause_btn;
   public static final int ksad_video_player_pause_center;
   public static final int ksad_video_player_play_btn;
   public static final int ksad_video_player_play_center;
   public static final int ksad_video_progress;
   public static final int ksad_video_progress_normal;
   public static final int ksad_video_reward_icon;
   public static final int ksad_video_skip_icon;
   public static final int ksad_video_sound_close;
   public static final int ksad_video_sound_open;
   public static final int ksad_video_sound_selector;
   public static final int ksad_web_tip_bar_close_button;

   static {
      // Java requires each blank final above to be assigned exactly once in this block, so a field
      // added without its line here, or assigned twice, fails to compile. Each right-hand side
      // must also exist in com.ap.android.trunk.sdk.R.drawable. The assignments run top to bottom
      // during class initialization, but their order does not change any value, since each reads
      // an independent field.
      ap_ad_close = com.ap.android.trunk.sdk.R.drawable.ap_ad_close;
      ap_ad_download_btn_bg = com.ap.android.trunk.sdk.R.drawable.ap_ad_download_btn_bg;
      ap_ad_loading = com.ap.android.trunk.sdk.R.drawable.ap_ad_loading;
      ap_ad_mark = com.ap.android.trunk.sdk.R.drawable.ap_ad_mark;
      ap_ad_mark_banner = com.ap.android.trunk.sdk.R.drawable.ap_ad_mark_banner;
      ap_ad_mute = com.ap.android.trunk.sdk.R.drawable.ap_ad_mute;
      ap_ad_pb_selector = com.ap.android.trunk.sdk.R.drawable.ap_ad_pb_selector;
      ap_ad_toast_bg = com.ap.android.trunk.sdk.R.drawable.ap_ad_toast_bg;
      ap_ad_toast_icon = com.ap.android.trunk.sdk.R.drawable.ap_ad_toast_icon;
      ap_ad_video_count = com.ap.android.trunk.sdk.R.drawable.ap_ad_video_count;
      ap_ad_voice = com.ap.android.trunk.sdk.R.drawable.ap_ad_voice;
      ap_ad_wall_btn = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn;
      ap_ad_wall_btn_disable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_disable;
      ap_ad_wall_btn_enable = com.ap.android.trunk.sdk.R.drawable.ap_ad_wall_btn_enable;
      ap_core_color_light_blue = com.ap.android.trunk.sdk.R.drawable.ap_core_color_light_blue;
      ap_webview_close = com.ap.android.trunk.sdk.R.drawable.ap_webview_close;
      // From here on the ksad_ ids are copied, matching the second group of declarations.
      ksad_ad_dislike_bottom = com.ap.android.trunk.sdk.R.drawable.ksad_ad_dislike_bottom;
      ksad_ad_dislike_gray = com.ap.android.trunk.sdk.R.drawable.ksad_ad_dislike_gray;
      ksad_ad_dislike_white = com.ap.android.trunk.sdk.R.drawable.ksad_ad_dislike_white;
      ksad_app_score_gray = com.ap.android.trunk.sdk.R.drawable.ksad_app_score_gray;
      ksad_app_score_half = com.ap.android.trunk.sdk.R.drawable.ksad_app_score_half;
      ksad_app_score_yellow = com.ap.android.trunk.sdk.R.drawable.ksad_app_score_yellow;
      ksad_arrow_left = com.ap.android.trunk.sdk.R.drawable.ksad_arrow_left;
      ksad_author_icon_tip = com.ap.android.trunk.sdk.R.drawable.ksad_author_icon_tip;
      ksad_author_live_tip = com.ap.android.trunk.sdk.R.drawable.ksad_author_live_tip;
      ksad_content_logo_bg = com.ap.android.trunk.sdk.R.drawable.ksad_content_logo_bg;
      ksad_default_app_icon = com.ap.android.trunk.sdk.R.drawable.ksad_default_app_icon;
      ksad_download_progress_mask_bg = com.ap.android.trunk.sdk.R.drawable.ksad_download_progress_mask_bg;
      ksad_draw_bottom_bg = com.ap.android.trunk.sdk.R.drawable.ksad_draw_bottom_bg;
      ksad_draw_card_close = com.ap.android.trunk.sdk.R.drawable.ksad_draw_card_close;
      ksad_draw_card_white_bg = com.ap.android.trunk.sdk.R.drawable.ksad_draw_card_white_bg;
      ksad_draw_concert_light_bg = com.ap.android.trunk.sdk.R.drawable.ksad_draw_concert_light_bg;
      ksad_draw_convert_light_press = com.ap.android.trunk.sdk.R.drawable.ksad_draw_convert_light_press;
      ksad_draw_convert_light_unpress = com.ap.android.trunk.sdk.R.drawable.ksad_draw_convert_light_unpress;
      ksad_draw_convert_normal_bg = com.ap.android.trunk.sdk.R.drawable.ksad_draw_convert_normal_bg;
      ksad_draw_download_progress = com.ap.android.trunk.sdk.R.drawable.ksad_draw_download_progress;
      ksad_emotion_loading = com.ap.android.trunk.sdk.R.drawable.ksad_emotion_loading;
      ksad_feed_app_download_before_bg = com.ap.android.trunk.sdk.R.drawable.ksad_feed_app_download_before_bg;
      ksad_feed_download_progress = com.ap.android.trunk.sdk.R.drawable.ksad_feed_download_progress;
      ksad_feed_immerse_image_bg = com.ap.android.trunk.sdk.R.drawable.ksad_feed_immerse_image_bg;
      ksad_loading_entry = com.ap.android.trunk.sdk.R.drawable.ksad_loading_entry;
      ksad_logo_gray = com.ap.android.trunk.sdk.R.drawable.ksad_logo_gray;
      ksad_logo_white = com.ap.android.trunk.sdk.R.drawable.ksad_logo_white;
      ksad_message_toast_2_bg = com.ap.android.trunk.sdk.R.drawable.ksad_message_toast_2_bg;
      ksad_message_toast_bg = com.ap.android.trunk.sdk.R.drawable.ksad_message_toast_bg;
      ksad_native_video_duration_bg = com.ap.android.trunk.sdk.R.drawable.ksad_native_video_duration_bg;
      ksad_navi_back_selector = com.ap.android.trunk.sdk.R.drawable.ksad_navi_back_selector;
      ksad_navi_close_selector = com.ap.android.trunk.sdk.R.drawable.ksad_navi_close_selector;
      ksad_navigation_back = com.ap.android.trunk.sdk.R.drawable.ksad_navigation_back;
      ksad_navigation_back_pressed = com.ap.android.trunk.sdk.R.drawable.ksad_navigation_back_pressed;
      ksad_navigation_close = com.ap.android.trunk.sdk.R.drawable.ksad_navigation_close;
      ksad_navigation_close_pressed = com.ap.android.trunk.sdk.R.drawable.ksad_navigation_close_pressed;
      ksad_notification_default_icon = com.ap.android.trunk.sdk.R.drawable.ksad_notification_default_icon;
      ksad_notification_install_bg = com.ap.android.trunk.sdk.R.drawable.ksad_notification_install_bg;
      ksad_notification_progress = com.ap.android.trunk.sdk.R.drawable.ksad_notification_progress;
      ksad_notification_small_icon = com.ap.android.trunk.sdk.R.drawable.ksad_notification_small_icon;
      ksad_page_close = com.ap.android.trunk.sdk.R.drawable.ksad_page_close;
      ksad_photo_default_author_icon = com.ap.android.trunk.sdk.R.drawable.ksad_photo_default_author_icon;
      ksad_realted_video_cover_bg = com.ap.android.trunk.sdk.R.drawable.ksad_realted_video_cover_bg;
      ksad_reward_call_bg = com.ap.android.trunk.sdk.R.drawable.ksad_reward_call_bg;
      ksad_reward_icon_detail = com.ap.android.trunk.sdk.R.drawable.ksad_reward_icon_detail;
      ksad_reward_icon_end = com.ap.android.trunk.sdk.R.drawable.ksad_reward_icon_end;
      ksad_sdk_logo = com.ap.android.trunk.sdk.R.drawable.ksad_sdk_logo;
      ksad_splash_logo = com.ap.android.trunk.sdk.R.drawable.ksad_splash_logo;
      ksad_splash_logo_bg = com.ap.android.trunk.sdk.R.drawable.ksad_splash_logo_bg;
      ksad_splash_mute = com.ap.android.trunk.sdk.R.drawable.ksad_splash_mute;
      ksad_splash_mute_pressed = com.ap.android.trunk.sdk.R.drawable.ksad_splash_mute_pressed;
      ksad_splash_preload = com.ap.android.trunk.sdk.R.drawable.ksad_splash_preload;
      ksad_splash_sound_selector = com.ap.android.trunk.sdk.R.drawable.ksad_splash_sound_selector;
      ksad_splash_unmute = com.ap.android.trunk.sdk.R.drawable.ksad_splash_unmute;
      ksad_splash_unmute_pressed = com.ap.android.trunk.sdk.R.drawable.ksad_splash_unmute_pressed;
      ksad_toast_text = com.ap.android.trunk.sdk.R.drawable.ksad_toast_text;
      ksad_trend_panel_item_cover_bg = com.ap.android.trunk.sdk.R.drawable.ksad_trend_panel_item_cover_bg;
      ksad_tube_episode_cover_bg = com.ap.android.trunk.sdk.R.drawable.ksad_tube_episode_cover_bg;
      ksad_video_actionbar_app_progress = com.ap.android.trunk.sdk.R.drawable.ksad_video_actionbar_app_progress;
      ksad_video_actionbar_cover_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_actionbar_cover_bg;
      ksad_video_actionbar_cover_normal = com.ap.android.trunk.sdk.R.drawable.ksad_video_actionbar_cover_normal;
      ksad_video_actionbar_cover_pressed = com.ap.android.trunk.sdk.R.drawable.ksad_video_actionbar_cover_pressed;
      ksad_video_actionbar_h5_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_actionbar_h5_bg;
      ksad_video_app_12_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_app_12_bg;
      ksad_video_app_16_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_app_16_bg;
      ksad_video_app_20_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_app_20_bg;
      ksad_video_btn_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_btn_bg;
      ksad_video_closedialog_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_closedialog_bg;
      ksad_video_install_bg = com.ap.android.trunk.sdk.R.drawable.ksad_video_install_bg;
      ksad_video_play = com.ap.android.trunk.sdk.R.drawable.ksad_video_play;
      ksad_video_player_back_btn = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_back_btn;
      ksad_video_player_exit_fullscreen_btn = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_exit_fullscreen_btn;
      ksad_video_player_fullscreen_btn = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_fullscreen_btn;
      ksad_video_player_pause_btn = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_pause_btn;
      ksad_video_player_pause_center = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_pause_center;
      ksad_video_player_play_btn = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_play_btn;
      ksad_video_player_play_center = com.ap.android.trunk.sdk.R.drawable.ksad_video_player_play_center;
      ksad_video_progress = com.ap.android.trunk.sdk.R.drawable.ksad_video_progress;
      ksad_video_progress_normal = com.ap.android.trunk.sdk.R.drawable.ksad_video_progress_normal;
      ksad_video_reward_icon = com.ap.android.trunk.sdk.R.drawable.ksad_video_reward_icon;
      ksad_video_skip_icon = com.ap.android.trunk.sdk.R.drawable.ksad_video_skip_icon;
      ksad_video_sound_close = com.ap.android.trunk.sdk.R.drawable.ksad_video_sound_close;
      ksad_video_sound_open = com.ap.android.trunk.sdk.R.drawable.ksad_video_sound_open;
      ksad_video_sound_selector = com.ap.android.trunk.sdk.R.drawable.ksad_video_sound_selector;
      // This is the last of the 101 copies, and after it every field holds its sdk id.
      ksad_web_tip_bar_close_button = com.ap.android.trunk.sdk.R.drawable.ksad_web_tip_bar_close_button;
   }
}
