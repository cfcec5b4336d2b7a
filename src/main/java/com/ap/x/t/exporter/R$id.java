/*
 * Re-exports fourteen int constants from com.ap.android.trunk.sdk.R.id under identical names, so
 * code in this package reads the same values through R$id. Each field copies its same-named
 * source.
 */
package com.ap.x.t.exporter;

public final class R$id {

    /**
     * The ap_sdk_ fields and the appicplay_sdk_debug_ fields below follow one pattern: any name
     * added here must match a field that exists in the source class, or this class will not
     * compile.
     */
    public static final int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
    public static final int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
    public static final int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
    public static final int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
    public static final int appicplay_sdk_debug_appIDView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appIDView;
    public static final int appicplay_sdk_debug_appIconView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appIconView;
    public static final int appicplay_sdk_debug_appIcon_submit = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appIcon_submit;
    public static final int appicplay_sdk_debug_appVersionView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_appVersionView;
    public static final int appicplay_sdk_debug_channelIDView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_channelIDView;
    public static final int appicplay_sdk_debug_imeiView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_imeiView;
    public static final int appicplay_sdk_debug_moduleGridView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_moduleGridView;
    public static final int appicplay_sdk_debug_pkgView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_pkgView;
    public static final int appicplay_sdk_debug_versionView = com.ap.android.trunk.sdk.R.id.appicplay_sdk_debug_versionView;
    /**
     * Keeps its item_ prefix exactly as named in the source.
     */
    public static final int item_appicplay_sdk_debug_moduleNameView = com.ap.android.trunk.sdk.R.id.item_appicplay_sdk_debug_moduleNameView;
}
