/*
 * Republishes two animation resource ids from the shared sdk R class under this package, copying
 * each value when the class initializes.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

public final class R$anim {
   public static final int ap_ad_activity_dialog_in;
   public static final int ap_ad_activity_dialog_out;

   static {
      ap_ad_activity_dialog_in = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_in;
      ap_ad_activity_dialog_out = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_out;
   }
}
