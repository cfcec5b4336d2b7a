/*
 * Re-exports the one XML resource ID, ap_ad_file_path, from the parent SDK R class.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$xml {
   public static final int ap_ad_file_path;

   static {
      ap_ad_file_path = com.ap.android.trunk.sdk.R.xml.ap_ad_file_path;
   }
}
