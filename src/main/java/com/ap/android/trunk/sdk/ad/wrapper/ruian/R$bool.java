/*
 * Re-exposes the SDK's bool resource IDs in this package; each constant holds the same integer as
 * its counterpart in com.ap.android.trunk.sdk.R.bool.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ruian;

/**
 * bool 资源
 */
public final class R$bool {
    public static final int ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;

    public static final int ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;

    /**
     * 是否为手机端
     */
    public static final int ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
}
