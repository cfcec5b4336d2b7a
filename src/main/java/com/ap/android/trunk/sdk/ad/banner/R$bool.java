package com.ap.android.trunk.sdk.ad.banner;

/**
 * Each flag here holds the same resource id as its namesake in com.ap.android.trunk.sdk.R.bool. It
 * is an id, not the boolean value itself.
 */
public final class R$bool {
    public static final int ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;
    public static final int ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;
    public static final int ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
}
