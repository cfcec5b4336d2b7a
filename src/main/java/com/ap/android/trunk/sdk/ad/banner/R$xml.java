/*
 * Exposes the single core xml resource id ap_ad_file_path under the same name.
 */
package com.ap.android.trunk.sdk.ad.banner;

public final class R$xml {
    public static final int ap_ad_file_path = com.ap.android.trunk.sdk.R.xml.ap_ad_file_path;
}
