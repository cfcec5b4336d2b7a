/*
 * Re-exposes view ID constants from the SDK's R.id in this package, so code here can refer to
 * those views without importing the core R class.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ruian;

/**
 * id 资源
 */
public final class R$id {
    /**
     * ID sdk关闭按钮
     */
    public static final int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
    public static final int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
    /**
     * ID sdk内容控件
     */
    public static final int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
    /**
     * ID sdk标题控件
     */
    public static final int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
}
