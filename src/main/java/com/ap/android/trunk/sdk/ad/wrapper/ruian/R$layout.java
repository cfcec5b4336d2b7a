package com.ap.android.trunk.sdk.ad.wrapper.ruian;

/**
 * layout 资源
 */
public final class R$layout {
    /**
     * Sdk配置控件
     */
    public static final int ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
}
