/*
 * Re-exports app_name from com.ap.android.trunk.sdk.R.string under the same name.
 */
package com.ap.x.t.exporter;

public final class R$string {

    public static final int app_name = com.ap.android.trunk.sdk.R.string.app_name;
}
