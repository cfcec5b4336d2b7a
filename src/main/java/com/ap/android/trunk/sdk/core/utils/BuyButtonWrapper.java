/*
 * Returns the version name of the WebView package the system currently uses. That lookup exists
 * only from Android O, so older devices get "". A missing package or any thrown error also gives
 * "", and the error is logged.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

/**
 * The version of the system WebView (the "pbv" parameter); "" when unknown.
 */
public class BuyButtonWrapper {
    public static String getPbv() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfo info = WebView.getCurrentWebViewPackage();
                if (info != null && info.versionName != null) {
                    return info.versionName;
                }
            }
        } catch (Throwable e) {
            LogUtils.w("BuyButtonWrapper", "", e);
        }
        return "";
    }
}
