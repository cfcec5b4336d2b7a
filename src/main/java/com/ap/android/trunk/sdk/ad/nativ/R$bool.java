/*
 * Mirrors three bool resource ids from com.ap.android.trunk.sdk.R.bool in this package; the ints
 * are resource ids, not the boolean values themselves.
 */
package com.ap.android.trunk.sdk.ad.nativ;

public final class R$bool {
    public static final int ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;
    public static final int ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;
    public static final int ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
}
