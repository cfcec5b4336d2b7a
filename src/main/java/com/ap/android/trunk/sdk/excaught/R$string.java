/*
 * Exposes the app_name string resource ID from the SDK's main R class.
 */
package com.ap.android.trunk.sdk.excaught;

public final class R$string {
	public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
