/*
 * Re-exports four string resource IDs, including app_name, from the parent SDK R class. Each is
 * copied once in the static block at class initialization.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$string {
   public static final int ap_interstitial_desc_default_txt;
   public static final int ap_interstitial_download_btn_txt;
   public static final int ap_interstitial_title_default_txt;
   public static final int app_name;

   static {
      app_name = com.ap.android.trunk.sdk.R.string.app_name;
      ap_interstitial_download_btn_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_download_btn_txt;
      ap_interstitial_title_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_title_default_txt;
      ap_interstitial_desc_default_txt = com.ap.android.trunk.sdk.R.string.ap_interstitial_desc_default_txt;
   }
}
