/*
 * Hooks application start-up so the SDK core gets a context and an optional channel module before
 * the host app runs. On attach, the static entry points store the application context in APCore.
 * If ChannelManager reports a channel, they also create a ChannelApplication lifecycle by
 * reflection, load assets/third_config.properties into device info, and initialise ChannelManager.
 * Later create and terminate calls forward to each lifecycle in the shared static list, so
 * onApplicationAttachBaseContext must run before either of them.
 */
package com.ap.android.trunk.sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.base.channel.ChannelManager;
import com.ap.android.trunk.sdk.core.base.lifecycle.IApplicationLifecycle;
import com.ap.android.trunk.sdk.core.others.ThirdParams;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.Tools;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 代理Application 入口
 */
public class APApplication extends Application {

    /**
     * Created lazily in onApplicationAttachBaseContext; onApplicationCreate and
     * onApplicationTerminate iterate it without a null check and would throw if called before
     * attach.
     */
    private static LinkedList<IApplicationLifecycle> lifecycles;

    private static void loadChannelApplication() {
        try {
            // Loaded by name so the channel module is optional; any failure (class missing, wrong
            // type, no public no-arg constructor) is only logged and no lifecycle is added.
            Class<?> chanApp = Class.forName("com.ap.android.trunk.sdk.channel.application.ChannelApplication");
            IApplicationLifecycle lifecycle = (IApplicationLifecycle) chanApp.newInstance();
            lifecycles.add(lifecycle);
        } catch (Exception e) {
            LogUtils.w("APApplication", "", e);
        }
    }

    private static void initChannel(Context base) {
        // Cleared first so that a repeated attach does not register the channel lifecycle twice.
        lifecycles.clear();
        // Without a channel, none of the three steps run and the lifecycle list stays empty.
        if (ChannelManager.exists(base)) {
            loadChannelApplication();
            loadThirdConfig(base);
            initChannelManager(base);
        }
    }

    /**
     * 加载第三方配置信息
     */
    private static void loadThirdConfig(Context base) {
        // load third_config.properties from assets
        HashMap<String, String> properties = Tools.getAssetsPropConfig(base, "third_config.properties");

        ThirdParams thirdParams = new ThirdParams(properties);

        Tools.setDevInfo(thirdParams);
    }

    private static void initChannelManager(Context base) {
        ChannelManager.init(base).load();
    }

    @Keep
    public static Context getBaseContext(Context base) {
        try {
            // Unwraps nested ContextWrappers down to the innermost base context; if an exception
            // interrupts the loop, the context reached so far is returned.
            while (base instanceof ContextWrapper) {
                base = ((ContextWrapper) base).getBaseContext();
            }
        } catch (Exception ignored) {
        }
        return base;
    }

    @Keep
    public static void onApplicationAttachBaseContext(Context base, Application context) {
        if (context != null) {
            // APCore.setContext keeps only the first non-null context, so calls after the first
            // leave the stored one unchanged.
            APCore.setContext(context.getApplicationContext());
        }
        if (lifecycles == null) {
            lifecycles = new LinkedList<IApplicationLifecycle>();
        }
        initChannel(base);
    }

    @Keep
    public static void onApplicationCreate(Application base) {
        if (base != null) {
            APCore.setContext(base.getApplicationContext());
        }
        for (IApplicationLifecycle lifecycle : lifecycles) {
            lifecycle.onProxyCreate(base);
        }
    }

    @Keep
    public static void onApplicationTerminate(Application base) {
        for (IApplicationLifecycle lifecycle : lifecycles) {
            lifecycle.onProxyCreate(base);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // super runs first because getApplicationContext on this Application only works once the
        // base context has been attached.
        onApplicationAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        onApplicationTerminate(this);
    }
}
