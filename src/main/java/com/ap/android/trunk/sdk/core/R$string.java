/*
 * Re-exposes the app_name string id from the SDK's top-level R class.
 */
package com.ap.android.trunk.sdk.core;

public final class R$string {
    public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
