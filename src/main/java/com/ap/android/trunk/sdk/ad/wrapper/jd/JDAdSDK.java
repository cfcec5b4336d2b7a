package com.ap.android.trunk.sdk.ad.wrapper.jd;

import android.app.Application;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.base.ad.AdInitParams;
import com.ap.android.trunk.sdk.core.base.ad.AdSDK;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.RefUtils;

import java.lang.reflect.Method;

public class JDAdSDK extends AdSDK {

    @Override
    protected String getKeyPrefix() {
        // This prefix names this network's keys in the base class.
        return "jingzhuntong";
    }

    /**
     * Everything is reached through reflection, so a missing class or method throws from here.
     * isSDKAvaliable guards only the entry class.
     */
    @Override
    public void realInit(AdInitParams initParams) throws Exception {
        LogUtils.v("JDSDK", "JDSDK -> init -> info : " + initParams.getAppId());
        Class<?> jadClazz = RefUtils.getClass("com.jd.ad.sdk.JadYunSdkConfig$Builder");
        Object builder = RefUtils.getConstructor(jadClazz).newInstance();
        Method setAppId = RefUtils.getMethod(jadClazz, "setAppId", String.class);
        setAppId.invoke(builder, initParams.getAppId());

        Method setDebug = RefUtils.getMethod(jadClazz, "setEnableLog", boolean.class);
        // The JD SDK's logging follows this SDK's debug flag.
        setDebug.invoke(builder, LogUtils.isDebug());

        Method mtBuild = RefUtils.getMethod(jadClazz, "build");
        Object config = mtBuild.invoke(builder);
        Class<?> initClazz = RefUtils.getClass("com.jd.ad.sdk.JadYunSdk");
        Method initMethod = RefUtils.getMethod(initClazz, "init", Application.class, RefUtils.getClass("com.jd.ad.sdk.JadYunSdkConfig"));
        // init is static, so the class object passed as the receiver is ignored. The application
        // context is cast to Application, which holds for the object returned by
        // getApplicationContext.
        initMethod.invoke(initClazz, (Application) APCore.getContext().getApplicationContext(), config);
    }

    @Override
    public boolean isSDKAvaliable() {
        return CoreUtils.isClassExist("com.jd.ad.sdk.JadYunSdk");
    }
}
