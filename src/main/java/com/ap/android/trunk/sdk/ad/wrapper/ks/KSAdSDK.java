/*
 * Connects an optional ad SDK to the shared AdSDK base. It reports the SDK as available only when
 * its entry class is on the classpath. Initialisation builds a config reflectively from the app
 * id, then hands it to the SDK's static init method along with the application context.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

import android.content.Context;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.base.ad.AdSDK;
import com.ap.android.trunk.sdk.core.base.ad.AdInitParams;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.RefUtils;

public class KSAdSDK extends AdSDK {
    private static final String logTag = "KSAdSDK";

    @Override
    public boolean isSDKAvaliable() {
        return CoreUtils.isClassExist("com.kwad.sdk.api.KsAdSDK");
    }

    @Override
    protected String getKeyPrefix() {
        return "kuaishou";
    }

    // The Kuaishou SDK is an optional dependency, so it is set up through reflection only.
    @Override
    public void realInit(AdInitParams initParams) throws Exception {
        Class sdkConfigClass = RefUtils.getClass("com.kwad.sdk.api.SdkConfig");
        Class sdkConfigBuilderClass = RefUtils.getClass("com.kwad.sdk.api.SdkConfig$Builder");
        Object sdkConfigBuilder = RefUtils.getConstructor(sdkConfigBuilderClass).newInstance();
        RefUtils.getMethod(sdkConfigBuilderClass, "appId", String.class).invoke(sdkConfigBuilder, initParams.getAppId());
        RefUtils.getMethod(sdkConfigBuilderClass, "showNotification", boolean.class).invoke(sdkConfigBuilder, true);
        RefUtils.getMethod(sdkConfigBuilderClass, "debug", boolean.class).invoke(sdkConfigBuilder, LogUtils.isDebug());
        Object build = RefUtils.getMethod(sdkConfigBuilderClass, "build").invoke(sdkConfigBuilder);
        Class ksAdSdkClass = RefUtils.getClass("com.kwad.sdk.api.KsAdSDK");
        // Because init is static, the Class object passed as receiver is ignored. Reflection
        // errors and a null result during unboxing propagate out of realInit as exceptions.
        boolean inited = (Boolean) RefUtils.getMethod(ksAdSdkClass, "init", Context.class, sdkConfigClass).invoke(ksAdSdkClass, APCore.getContext().getApplicationContext(), build);
        // A false result is only logged, so realInit still returns normally and its caller sees no
        // failure.
        if (inited) {
            LogUtils.i(logTag, "KS SDK init success");
        } else {
            LogUtils.i(logTag, "KS SDK init failed");
        }
    }
}
