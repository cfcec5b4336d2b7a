/*
 * Starts a third-party SDK only through reflection, so this wrapper names the library's class by
 * string and never references it directly. isSDKAvaliable reports whether
 * com.fish.entry.FishLoader can be found. realInit looks up that class's init(Context, String,
 * String) and calls it with the core context and the app and channel IDs from the init params.
 * getKeyPrefix returns the fixed prefix "ruian".
 */
package com.ap.android.trunk.sdk.ad.wrapper.ruian;

import android.content.Context;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.base.ad.AdSDK;
import com.ap.android.trunk.sdk.core.base.ad.AdInitParams;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.RefUtils;

import java.lang.reflect.Method;

/**
 * RuiAn SDK 接入，通过反射调用 FishLoader.init 完成初始化
 */
public class RuiAnAdSDK extends AdSDK {
    @Override
    public boolean isSDKAvaliable() {
        return CoreUtils.isClassExist("com.fish.entry.FishLoader");
    }

    @Override
    public void realInit(AdInitParams initParams) {
        LogUtils.v("RuiAnAdSdk", "RA SDK init start.");
        LogUtils.v("RuiAnAdSdk", String.format("APPID : %s , CID : %s", initParams.getAppId(), initParams.getChannelId()));
        Class<?> RaLoaderClass = RefUtils.getClass("com.fish.entry.FishLoader");
        Method loaderInitMethod = RefUtils.getMethod(RaLoaderClass, "init"
                , Context.class, String.class, String.class);
        // The context comes from APCore.getContext(), which falls back to ApplicationHolder when
        // no context has been stored yet.
        RefUtils.invokeMethod(RaLoaderClass, loaderInitMethod, APCore.getContext(), initParams.getAppId(), initParams.getChannelId());
        LogUtils.v("RuiAnAdSdk", "RA SDK init end.");
    }

    @Override
    protected String getKeyPrefix() {
        return "ruian";
    }
}
