package com.ap.android.trunk.sdk.ad.wrapper.ruian;

/**
 * string 资源
 */
public final class R$string {
    /**
     * 应用名称
     */
    public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
