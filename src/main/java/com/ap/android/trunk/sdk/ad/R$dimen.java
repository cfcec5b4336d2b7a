/*
 * Re-exports five dimension resource IDs from the parent SDK R class under this package's R$dimen
 * name.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$dimen {
   public static final int ap_ad_close_btn_rt;
   public static final int ap_ad_close_btn_wh;
   public static final int ap_app_info_desc_text_size;
   public static final int ap_app_info_icon_img_wh;
   public static final int ap_app_info_name_text_size;

   static {
      // These blank finals are assigned in a static block, so they are not compile-time constants:
      // callers read them at run time, and they cannot serve as switch case labels.
      ap_ad_close_btn_rt = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_rt;
      ap_ad_close_btn_wh = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_wh;
      ap_app_info_icon_img_wh = com.ap.android.trunk.sdk.R.dimen.ap_app_info_icon_img_wh;
      ap_app_info_name_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_name_text_size;
      ap_app_info_desc_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_desc_text_size;
   }
}
