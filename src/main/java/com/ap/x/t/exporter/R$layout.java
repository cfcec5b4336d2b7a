/*
 * Re-exports three int constants from com.ap.android.trunk.sdk.R.layout under identical names,
 * each copying its same-named source field.
 */
package com.ap.x.t.exporter;

public final class R$layout {

    public static final int ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
    public static final int ap_core_sdk_debug = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_debug;
    public static final int ap_core_sdk_item_debug = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_item_debug;
}
