/*
 * Re-exports the parent SDK's two dialog animation resource IDs under this package, copying them
 * once when the class loads.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$anim {
   public static final int ap_ad_activity_dialog_in;
   public static final int ap_ad_activity_dialog_out;

   static {
      ap_ad_activity_dialog_in = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_in;
      ap_ad_activity_dialog_out = com.ap.android.trunk.sdk.R.anim.ap_ad_activity_dialog_out;
   }
}
