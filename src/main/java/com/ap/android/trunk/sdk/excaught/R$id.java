/*
 * Exposes four view ID resources from the SDK's main R class under this package, so code here can
 * name them locally.
 */
package com.ap.android.trunk.sdk.excaught;

public final class R$id {

	public static final int ap_sdk_closeBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_closeBtn;
	public static final int ap_sdk_jsonBtn = com.ap.android.trunk.sdk.R.id.ap_sdk_jsonBtn;
	public static final int ap_sdk_textView = com.ap.android.trunk.sdk.R.id.ap_sdk_textView;
	public static final int ap_sdk_titleView = com.ap.android.trunk.sdk.R.id.ap_sdk_titleView;
}
