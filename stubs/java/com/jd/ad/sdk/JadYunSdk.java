// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk;

import android.app.Application;
import android.util.Log;

public class JadYunSdk {
    private static volatile JadYunSdkConfig config;

    public static void init(Application application, JadYunSdkConfig sdkConfig) {
        config = sdkConfig;
        if (sdkConfig != null && sdkConfig.isEnableLog()) {
            Log.i("JadYunSdk", "init, appId: " + sdkConfig.getAppId());
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
