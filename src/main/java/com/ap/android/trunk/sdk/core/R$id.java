/*
 * Re-exposes four view ids from the SDK's top-level R class under the core package, for use by
 * core code.
 */
package com.ap.android.trunk.sdk.core;

public final class R$id {
    public static final int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
    public static final int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
    public static final int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
    public static final int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
}
