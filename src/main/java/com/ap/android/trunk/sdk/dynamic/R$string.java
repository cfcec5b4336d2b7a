/*
 * Re-exports the app_name string resource ID from the SDK's R.string into this package.
 */
package com.ap.android.trunk.sdk.dynamic;

public final class R$string {
    public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
