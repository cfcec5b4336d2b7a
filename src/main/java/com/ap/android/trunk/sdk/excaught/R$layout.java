/*
 * Exposes one layout resource ID from the SDK's main R class.
 */
package com.ap.android.trunk.sdk.excaught;

public final class R$layout {
	public static final int ap_core_sdk_config = com.ap.android.trunk.sdk.R.layout.ap_core_sdk_config;
}
