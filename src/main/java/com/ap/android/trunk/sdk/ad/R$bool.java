/*
 * Mirrors three boolean resource IDs from the parent SDK R class, so code in this package can
 * reference them by the same names.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$bool {
   public static final int ap_acra_enable_job_service;
   public static final int ap_acra_enable_legacy_service;
   public static final int ap_isPhone;

   static {
      ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
      ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;
      ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;
   }
}
