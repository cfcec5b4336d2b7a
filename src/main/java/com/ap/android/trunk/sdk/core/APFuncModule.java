/*
 * Base for feature modules that wait for the core token and then load their own config. The
 * constructor registers one receiver per module type for the token and config-result local
 * broadcasts, first replacing any earlier receiver of that type held in the static map. A token
 * broadcast triggers an immediate config load through APCore. A config result for this module
 * schedules a retry after 15 seconds when the load failed and nothing is cached; otherwise it
 * unregisters the receiver and calls stuffAfterConfigFetched. Subclasses supply the module type
 * and the lifecycle hooks.
 */
package com.ap.android.trunk.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ap.android.trunk.sdk.core.utils.ConfigLoader;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 功能模块基类，监听 token 与配置加载结果
 */
public abstract class APFuncModule extends Application {
    /**
     * Shared by all instances and keyed by module type, so constructing a module of an existing
     * type unregisters the previous instance's receiver.
     */
    private static Map<String, BroadcastReceiver> receivers = new HashMap<>();
    /**
     * Field initialisers run before the constructor body, so the receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            /// 监听token获取成功
            if (intent.getAction().equals(APCore.getTokenAction())) {
                LogUtils.v("APFuncModule", String.format("receive token fetched msg, start load %s module config...", getModuleConfigType()));
                // Each token broadcast starts a new config load for this module right away.
                loadConfigDelayed(0);
            }

            /// 监听配置加载结果
            if (intent.getAction().equals(APCore.getConfigAction())) {
                String configType = intent.getStringExtra("configType");
                boolean configLoadResult = intent.getBooleanExtra("configResult", false);
                LogUtils.v("APFuncModule", "receive config load result msg, configType:" + configType
                        + ",configLoadResult:" + configLoadResult);

                // 只处理本模块类型的配置
                if (configType != null && configType.equals(getModuleConfigType())) {
                    // 配置加载失败且本地没有配置时，延迟重试
                    if (!configLoadResult && !ConfigLoader.getLocalConfig(APCore.getContext(), getModuleConfigType()).isNotEmpty()) {
                        LogUtils.v("APFuncModule", getModuleConfigType() + " config load failed and no local config found, send retry load msg...");
                        // Retries every 15 seconds (15000 ms in APCore); once APCore's limit of 10
                        // attempts for this type is reached, no result is broadcast, so the
                        // retries end.
                        loadConfigDelayed(15);
                    } else {
                        // 配置加载成功 || 配置加载失败 但是本地缓存还有配置
                        LogUtils.v("APFuncModule", String.format("%s config load ok or local config exist, config load end.", getModuleConfigType()));
                        // After this the receiver is gone, so later token broadcasts no longer
                        // reload this module's config.
                        unregisterPreviousReceiver();
                        stuffAfterConfigFetched();
                    }
                }
            }
        }
    };

    /**
     * The abstract getModuleConfigType and stuffInConstructor run here before subclass field
     * initialisers, so their implementations must not depend on subclass instance fields; APCore
     * must already hold a context.
     */
    public APFuncModule(Context context, String appId, String channelId, boolean enableLog) {
        // 防止重复注册，先删除同模块类型的广播接收器
        unregisterPreviousReceiver();

        // 注册处理广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(APCore.getConfigAction());
        intentFilter.addAction(APCore.getTokenAction());

        // 监听配置和token
        LocalBroadcastManager.getInstance(APCore.getContext().getApplicationContext()).registerReceiver(
                configReceiver, intentFilter);
        receivers.put(getModuleConfigType(), configReceiver);

        stuffInConstructor();
    }

    private void unregisterPreviousReceiver() {
        if (receivers.containsKey(getModuleConfigType())) {
            try {
                LocalBroadcastManager.getInstance(APCore.getContext())
                        .unregisterReceiver(receivers.get(getModuleConfigType()));
                LogUtils.i("APFuncModule",  "remove previously registered broadcast receiver for module: " + getModuleConfigType());
            } catch (Exception e) {
                LogUtils.i("APFuncModule", "remove previously registered broadcast receiver failed.");
                CoreUtils.handleExceptions(e);
            }
            receivers.remove(getModuleConfigType());
        }
    }

    /**
     * Negative delays are clamped to 0, which APCore treats as an immediate load.
     */
    private void loadConfigDelayed(int second) {
        LogUtils.v("APFuncModule", "load  " + getModuleConfigType() + "from remote...");
        second = Math.max(0, second);
        APCore.loadModuleConfigDelayed(getModuleConfigType(), second);
    }

    @Keep
    public void destroy() {
        try {
            // Unregisters only this instance's receiver; its map entry stays until the next
            // constructor of the same type removes it.
            if (configReceiver != null) {
                LocalBroadcastManager.getInstance(APCore.getContext()).unregisterReceiver(
                    configReceiver);
            }
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    @Keep
    protected abstract void activityOnPause(Activity activity);

    @Keep
    protected abstract void activityOnResume(Activity activity);

    /**
     * Must return the same value on every call, since it keys the receiver map and filters config
     * results.
     */
    @Keep
    protected abstract String getModuleConfigType();

    /**
     * 配置加载成功的处理费操作需要在此处进行
     */
    @Keep
    protected abstract void stuffAfterConfigFetched();

    /**
     * 子类在此处进行自己的code init
     */
    @Keep
    protected abstract void stuffInConstructor();
}
