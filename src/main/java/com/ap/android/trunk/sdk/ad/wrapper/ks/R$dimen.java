/*
 * Mirrors dimension resource ids from the shared sdk R class into this package, copying each one
 * in the static initializer when the class is first used. Each value is an id to resolve through
 * Resources into a size, not a pixel count.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

public final class R$dimen {
   /**
    * The ap_ fields come first and the ksad_ fields follow, in the same alphabetical order that
    * the assignments below use.
    */
   public static final int ap_ad_close_btn_rt;
   public static final int ap_ad_close_btn_wh;
   public static final int ap_app_info_desc_text_size;
   public static final int ap_app_info_icon_img_wh;
   public static final int ap_app_info_name_text_size;
   public static final int ksad_fastscroll_default_thickness;
   public static final int ksad_fastscroll_margin;
   public static final int ksad_fastscroll_minimum_range;
   public static final int ksad_item_touch_helper_max_drag_scroll_per_frame;
   public static final int ksad_item_touch_helper_swipe_escape_max_velocity;
   public static final int ksad_item_touch_helper_swipe_escape_velocity;
   /**
    * These two names match fields in R$color but are distinct ids of the dimension type, so take
    * them from this class when a dimension is wanted.
    */
   public static final int ksad_photo_hot_list_item_count_text;
   public static final int ksad_photo_hot_list_item_name_text;
   public static final int ksad_reward_middle_end_card_logo_view_height;
   public static final int ksad_reward_middle_end_card_logo_view_margin_bottom;
   public static final int ksad_slide_play_center_like_view_size;
   public static final int ksad_title_bar_height;
   public static final int ksad_tube_enter_text_size;
   public static final int ksad_tube_title_bar_change_range;

   static {
      // Values are read from com.ap.android.trunk.sdk.R.dimen when this class initializes. They
      // therefore equal the sdk ids, and they are not constant expressions usable in switch
      // labels.
      ap_ad_close_btn_rt = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_rt;
      ap_ad_close_btn_wh = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_wh;
      ap_app_info_desc_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_desc_text_size;
      ap_app_info_icon_img_wh = com.ap.android.trunk.sdk.R.dimen.ap_app_info_icon_img_wh;
      ap_app_info_name_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_name_text_size;
      ksad_fastscroll_default_thickness = com.ap.android.trunk.sdk.R.dimen.ksad_fastscroll_default_thickness;
      ksad_fastscroll_margin = com.ap.android.trunk.sdk.R.dimen.ksad_fastscroll_margin;
      ksad_fastscroll_minimum_range = com.ap.android.trunk.sdk.R.dimen.ksad_fastscroll_minimum_range;
      ksad_item_touch_helper_max_drag_scroll_per_frame = com.ap.android.trunk.sdk.R.dimen.ksad_item_touch_helper_max_drag_scroll_per_frame;
      ksad_item_touch_helper_swipe_escape_max_velocity = com.ap.android.trunk.sdk.R.dimen.ksad_item_touch_helper_swipe_escape_max_velocity;
      ksad_item_touch_helper_swipe_escape_velocity = com.ap.android.trunk.sdk.R.dimen.ksad_item_touch_helper_swipe_escape_velocity;
      ksad_photo_hot_list_item_count_text = com.ap.android.trunk.sdk.R.dimen.ksad_photo_hot_list_item_count_text;
      ksad_photo_hot_list_item_name_text = com.ap.android.trunk.sdk.R.dimen.ksad_photo_hot_list_item_name_text;
      ksad_reward_middle_end_card_logo_view_height = com.ap.android.trunk.sdk.R.dimen.ksad_reward_middle_end_card_logo_view_height;
      ksad_reward_middle_end_card_logo_view_margin_bottom = com.ap.android.trunk.sdk.R.dimen.ksad_reward_middle_end_card_logo_view_margin_bottom;
      ksad_slide_play_center_like_view_size = com.ap.android.trunk.sdk.R.dimen.ksad_slide_play_center_like_view_size;
      ksad_title_bar_height = com.ap.android.trunk.sdk.R.dimen.ksad_title_bar_height;
      ksad_tube_enter_text_size = com.ap.android.trunk.sdk.R.dimen.ksad_tube_enter_text_size;
      ksad_tube_title_bar_change_range = com.ap.android.trunk.sdk.R.dimen.ksad_tube_title_bar_change_range;
   }
}
