/*
 * Mirrors the color resource ids of the shared sdk R class under this package, one field for each
 * id, with the same name. The fields are blank finals filled in by the static initializer, so
 * their values are read from the source class when this class is first initialized and are not
 * inlined into callers. Each int is an id to resolve through Resources into an actual color, not
 * an ARGB value.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

/**
 * The fields are not constant variables, so they cannot serve as switch case labels or annotation
 * values, unlike constants declared with an initializer.
 */
public final class R$color {
   /**
    * Fields are kept in alphabetical order, matching the assignments in the static block below, so
    * a missing or extra entry is easy to spot when the two lists are compared.
    */
   public static final int ksad_black_alpha20;
   public static final int ksad_black_alpha50;
   public static final int ksad_feed_covert_finish;
   public static final int ksad_feed_covert_idle;
   /**
    * The dark and light variants are separate ids, and nothing in this class chooses between them.
    */
   public static final int ksad_hale_page_loading_error_title_dark_color;
   public static final int ksad_hale_page_loading_error_title_light_color;
   public static final int ksad_page_loading_error_container_dark_color;
   public static final int ksad_page_loading_error_container_light_color;
   public static final int ksad_page_loading_error_retry_dark_color;
   public static final int ksad_page_loading_error_retry_light_color;
   public static final int ksad_page_loading_error_sub_title_dark_color;
   public static final int ksad_page_loading_error_sub_title_light_color;
   public static final int ksad_page_loading_error_title_dark_color;
   public static final int ksad_page_loading_error_title_light_color;
   public static final int ksad_photo_hot_enter_bg;
   public static final int ksad_photo_hot_enter_text;
   /**
    * This name also exists in R$dimen with a different id of a different resource type, so taking
    * the field from the wrong class will not yield the intended value.
    */
   public static final int ksad_photo_hot_list_item_count_text;
   public static final int ksad_photo_hot_list_item_name_text;
   public static final int ksad_profile_home_bg;
   public static final int ksad_translucent;
   public static final int ksad_tube_activity_bg;
   public static final int ksad_tube_detail_description_text;
   public static final int ksad_tube_detail_name_text;
   public static final int ksad_tube_detail_no_more_text;
   public static final int ksad_tube_enter_bg;
   public static final int ksad_tube_enter_text;
   public static final int ksad_tube_episode_photo_bg;
   public static final int ksad_tube_episode_title;
   public static final int ksad_tube_net_error_text;
   public static final int ksad_tube_profile_no_more_text;
   public static final int ksad_tube_trend_item_divider;

   static {
      // Every right-hand side must name an existing field of com.ap.android.trunk.sdk.R.color, or
      // this class will not compile. Because the values are copied, an id read from here equals
      // the one from the sdk class and the two can be compared directly.
      ksad_black_alpha20 = com.ap.android.trunk.sdk.R.color.ksad_black_alpha20;
      ksad_black_alpha50 = com.ap.android.trunk.sdk.R.color.ksad_black_alpha50;
      ksad_feed_covert_finish = com.ap.android.trunk.sdk.R.color.ksad_feed_covert_finish;
      ksad_feed_covert_idle = com.ap.android.trunk.sdk.R.color.ksad_feed_covert_idle;
      ksad_hale_page_loading_error_title_dark_color = com.ap.android.trunk.sdk.R.color.ksad_hale_page_loading_error_title_dark_color;
      ksad_hale_page_loading_error_title_light_color = com.ap.android.trunk.sdk.R.color.ksad_hale_page_loading_error_title_light_color;
      ksad_page_loading_error_container_dark_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_container_dark_color;
      ksad_page_loading_error_container_light_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_container_light_color;
      ksad_page_loading_error_retry_dark_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_retry_dark_color;
      ksad_page_loading_error_retry_light_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_retry_light_color;
      ksad_page_loading_error_sub_title_dark_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_sub_title_dark_color;
      ksad_page_loading_error_sub_title_light_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_sub_title_light_color;
      ksad_page_loading_error_title_dark_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_title_dark_color;
      ksad_page_loading_error_title_light_color = com.ap.android.trunk.sdk.R.color.ksad_page_loading_error_title_light_color;
      ksad_photo_hot_enter_bg = com.ap.android.trunk.sdk.R.color.ksad_photo_hot_enter_bg;
      ksad_photo_hot_enter_text = com.ap.android.trunk.sdk.R.color.ksad_photo_hot_enter_text;
      ksad_photo_hot_list_item_count_text = com.ap.android.trunk.sdk.R.color.ksad_photo_hot_list_item_count_text;
      ksad_photo_hot_list_item_name_text = com.ap.android.trunk.sdk.R.color.ksad_photo_hot_list_item_name_text;
      ksad_profile_home_bg = com.ap.android.trunk.sdk.R.color.ksad_profile_home_bg;
      ksad_translucent = com.ap.android.trunk.sdk.R.color.ksad_translucent;
      ksad_tube_activity_bg = com.ap.android.trunk.sdk.R.color.ksad_tube_activity_bg;
      ksad_tube_detail_description_text = com.ap.android.trunk.sdk.R.color.ksad_tube_detail_description_text;
      ksad_tube_detail_name_text = com.ap.android.trunk.sdk.R.color.ksad_tube_detail_name_text;
      ksad_tube_detail_no_more_text = com.ap.android.trunk.sdk.R.color.ksad_tube_detail_no_more_text;
      ksad_tube_enter_bg = com.ap.android.trunk.sdk.R.color.ksad_tube_enter_bg;
      ksad_tube_enter_text = com.ap.android.trunk.sdk.R.color.ksad_tube_enter_text;
      ksad_tube_episode_photo_bg = com.ap.android.trunk.sdk.R.color.ksad_tube_episode_photo_bg;
      ksad_tube_episode_title = com.ap.android.trunk.sdk.R.color.ksad_tube_episode_title;
      ksad_tube_net_error_text = com.ap.android.trunk.sdk.R.color.ksad_tube_net_error_text;
      ksad_tube_profile_no_more_text = com.ap.android.trunk.sdk.R.color.ksad_tube_profile_no_more_text;
      ksad_tube_trend_item_divider = com.ap.android.trunk.sdk.R.color.ksad_tube_trend_item_divider;
   }
}
