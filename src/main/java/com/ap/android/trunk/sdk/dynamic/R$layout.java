/*
 * Re-exports the ap_core_sdk_config layout ID, the name DebugReceiver inflates, from the SDK's
 * R.layout.
 */
package com.ap.android.trunk.sdk.dynamic;

public final class R$layout {

    public static final int ap_core_sdk_config =
        com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
}
