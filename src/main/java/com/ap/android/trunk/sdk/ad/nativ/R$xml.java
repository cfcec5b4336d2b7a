/*
 * Mirrors the single xml resource id from com.ap.android.trunk.sdk.R.xml under the same name.
 */
package com.ap.android.trunk.sdk.ad.nativ;

public final class R$xml {
    public static final int ap_ad_file_path = com.ap.android.trunk.sdk.R.xml.ap_ad_file_path;
}
