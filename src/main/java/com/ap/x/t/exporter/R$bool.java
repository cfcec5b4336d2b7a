/*
 * Re-exports three int constants from com.ap.android.trunk.sdk.R.bool under identical names, each
 * field copying its same-named source value.
 */
package com.ap.x.t.exporter;

public final class R$bool {

    public static final int ap_acra_enable_job_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_job_service;
    public static final int ap_acra_enable_legacy_service = com.ap.android.trunk.sdk.R.bool.ap_acra_enable_legacy_service;
    public static final int ap_isPhone = com.ap.android.trunk.sdk.R.bool.ap_isPhone;
}
