/*
 * Mirrors three boolean resource ids from the shared sdk R class. Each field holds an id to
 * resolve through Resources, not the boolean value itself.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

public final class R$bool {
   public static final int ap_acra_enable_job_service;
   public static final int ap_acra_enable_legacy_service;
   public static final int ap_isPhone;

   static {
      ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;
      ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;
      ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
   }
}
