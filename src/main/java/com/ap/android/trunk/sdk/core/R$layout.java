/*
 * Re-exposes one layout resource id from the SDK's top-level R class.
 */
package com.ap.android.trunk.sdk.core;

public final class R$layout {
    public static final int ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
}
