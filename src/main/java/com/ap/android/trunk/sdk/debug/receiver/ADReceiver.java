package com.ap.android.trunk.sdk.debug.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 动态控制Debug版本对广告平台的支持,主要使用了 {@link APBaseAD#debugSupportedPlatforms} 来实现.
 * <p>
 * example:
 * adb shell am broadcast -a android.intent.action.VIEW -d modify://chuanshanjia/baidu -n com.ap.android.trunk.sdk.demo.fresco/com.ap.android.trunk.sdk.debug.receiver.ADReceiver
 * <p>
 * 以上广播被拦截后, 会设置穿山甲广告的支持平台为百度.
 */
public class ADReceiver extends BroadcastReceiver {

    private void handleUri(Uri uri) {
        LogUtils.i(LOG_TAG, "delivered uri is :" + uri);
        String scheme = uri.getScheme();
        List<String>pathSegments = uri.getPathSegments();
        String authority = uri.getAuthority() == null ? null : uri.getAuthority().trim();
        LogUtils.i(LOG_TAG, String.format("scheme: %s, pathSegments: %s, authority: %s", scheme, pathSegments, authority));
        // Any scheme other than modify, or a missing or blank authority, leaves the map unchanged.
        if (!scheme.equals("modify") ||  authority == null || authority.equals("")) {
            return;
        }
        if (authority.equals("clear")) {
            if (pathSegments == null || pathSegments.size() == 0 || (pathSegments.size() == 1 && pathSegments.get(0)
                .equals(
                    "all"))) {
                LogUtils.i(LOG_TAG, "clear all debug supported ad platform settings.");
                APBaseAD.debugSupportedPlatforms.clear();
            }
            if (pathSegments.size() == 1 && !pathSegments.get(0).equals("all")) {
                LogUtils.i(LOG_TAG, String.format("remove adType: %s's debug supported ad platform setting.", pathSegments.get(0)));
                APBaseAD.debugSupportedPlatforms.remove(pathSegments.get(0));
            }
            return;
        }
        // A non-clear authority with no path gives no platforms to store, so the map is left
        // alone.
        if (pathSegments == null || pathSegments.size() == 0) {
            return;
        }
        String adPlatformsStr = pathSegments.get(0);
        List<String> ADPlatforms = Arrays.asList(adPlatformsStr.split(","));
        LogUtils.i(LOG_TAG, String.format("set adType: %s's support ad platforms: %s", authority, ADPlatforms));
        APBaseAD.debugSupportedPlatforms.put(authority, ADPlatforms);
        LogUtils.i(LOG_TAG, "debug settings now: " + APBaseAD.debugSupportedPlatforms);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i(LOG_TAG, "onReceive...");
        // Broadcasts without data are logged and dropped.
        Uri uri = intent.getData();
        if (uri != null) {
            handleUri(uri);
        } else {
            LogUtils.i(LOG_TAG, "this broadcast has no data delivered, ignore.");
        }
    }

    private static final String LOG_TAG = "ADReceiver";
}
