/*
 * Declares aliases for five dimension resource ids in this package, each reading its number from
 * the same-named field in the core R.dimen class, so actual sizes still have to be resolved from
 * resources.
 */
package com.ap.android.trunk.sdk.ad.banner;

public final class R$dimen {
    public static final int ap_ad_close_btn_rt = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_rt;
    public static final int ap_ad_close_btn_wh = com.ap.android.trunk.sdk.R.dimen.ap_ad_close_btn_wh;
    public static final int ap_app_info_desc_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_desc_text_size;
    public static final int ap_app_info_icon_img_wh = com.ap.android.trunk.sdk.R.dimen.ap_app_info_icon_img_wh;
    public static final int ap_app_info_name_text_size = com.ap.android.trunk.sdk.R.dimen.ap_app_info_name_text_size;
}
