/*
 * Drives SDK start-up as a chain of static steps over shared static state. init stores the IDs and
 * context, resets retry counters, the token and the config loader, seeds a default CoreConfig if
 * none is stored, and then loads CoreConfig. Once a non-empty local CoreConfig exists, a token is
 * requested from the configured URL. A token triggers a local broadcast, a single call to the init
 * listener, and the debug-mode check. RetryHandler runs the retries: message 0 reloads core
 * config, 1 reloads the token and 2 loads a module config, whose result is broadcast for
 * APFuncModule receivers.
 */
package com.ap.android.trunk.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ap.android.trunk.sdk.core.utils.ApplicationHolder;
import com.ap.android.trunk.sdk.core.utils.AppChannelStore;
import com.ap.android.trunk.sdk.core.utils.ConfigLoadCallback;
import com.ap.android.trunk.sdk.core.utils.ConfigLoader;
import com.ap.android.trunk.sdk.core.utils.ConfigSettings;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LocalConfig;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.BelviBexArea;
import com.ap.android.trunk.sdk.core.utils.OaidHelper;
import com.ap.android.trunk.sdk.core.utils.RefUtils;
import com.ap.android.trunk.sdk.core.utils.SdkInitListener;

import app.network.ApiHandler;
import app.network.ResponseListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * SDK 功能入口
 */
public class APCore {

    private static final String TAG = "APCore";
    private static String channelId;// 渠道名称
    /**
     * Set to true on the first token success and never reset here, so a listener passed to a later
     * init is not called back.
     */
    private static AtomicBoolean initState;

    /**
     * 广告平台提供的应用ID
     */
    private static String appId;

    /**
     * 每次初始化时生成的会话ID
     */
    private static String sessionId;

    private static Context context;
    private static SdkInitListener initListener;

    // 重试请求 token and config
    private static Map<String, Integer> retryCounts = new HashMap<String, Integer>();
    /**
     * Counts token attempts; capped at 10 and reset by init.
     */
    private static int tokenRetryCount = 0;
    /**
     * Created with the no-arg Handler constructor during class initialisation, so it binds to the
     * looper of the thread that first loads APCore, and class loading fails on a thread without a
     * looper.
     */
    private static RetryHandler handler = new RetryHandler();

    static {
        BelviBexArea.getInstance().setEnabled(false);
        initState = new AtomicBoolean(false);
    }

    private APCore() {

    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 初始化SDK，获取后台token并加载配置
     *
     * @param context  应用上下文
     * @param appId    广告平台提供的应用ID
     * @param channel  运营渠道
     * @param listener 真正初始化完毕的回调
     */
    public static synchronized void init(Context context, String appId, String channel, SdkInitListener listener) {
        LogUtils.i(TAG, "apCore init...appID:" + appId + ",channelID:" + channel);
        initListener = listener;
        sessionId = UUID.randomUUID().toString();
        // setContext ignores this argument if a context was stored earlier, for example by
        // APApplication.
        setContext(context.getApplicationContext());
        tokenRetryCount = 0;
        retryCounts.clear();
        // Drops pending core-config (0) and token (1) retries from an earlier init; queued
        // module-config messages (2) are not removed.
        handler.removeMessages(0);
        handler.removeMessages(1);

        APCore.appId = appId;
        APCore.channelId = channel;

        AppChannelStore.setAppId(context, appId);
        AppChannelStore.setChannelId(context, channel);
        // 重置token
        BelviBexArea.getInstance().setToken(null);
        ConfigLoader.reset();

        // Writes default CoreConfig only when nothing is stored locally, so the token step can
        // still find a non-empty config.
        if (!ConfigLoader.getLocalConfig(context, "CoreConfig").isNotEmpty()) {
            ConfigLoader.initDefaultConfig(context);
        }

        loadCoreConfig();
    }

    /**
     * Inserts 0 for a key on first use, so a module type that has never been requested starts with
     * zero attempts.
     */
    private static int getRetryCount(String key) {
        Integer retryCount = retryCounts.get(key);
        if (retryCount == null) {
            retryCounts.put(key, 0);
            retryCount = 0;
        }
        return retryCount;
    }

    private static void incrementRetryCount(String key) {
        retryCounts.put(key, getRetryCount(key) + 1);
    }

    private static void loadModuleConfig(final String moduleTypeId) {
        LogUtils.v(TAG, "load " + moduleTypeId + " config from remote...");
        // Each module type gets at most 10 remote attempts per init: after attempts 1 to 10 the
        // count is 10, so the 11th request returns here without loading or broadcasting anything.
        if (getRetryCount(moduleTypeId) >= 10) {
            LogUtils.v(TAG, "load " + moduleTypeId + " config from remote exceeds limit ,ignore...");
            return;
        }
        // Counted before the load starts, so a failed attempt still uses up one of the 10.
        incrementRetryCount(moduleTypeId);
        
        ConfigLoader.loadConfig(getContext(), moduleTypeId, new ConfigLoadCallback() {
            // Every callback path broadcasts on the config action with the module type;
            // APFuncModule receivers match that type to decide whether to retry or finish.
            private void notifyResult(boolean isSuccess) {
                LogUtils.i(TAG, "send load " + moduleTypeId + " config result: " + isSuccess);
                Intent intent = new Intent(getConfigAction());
                intent.putExtra("configResult", isSuccess);
                intent.putExtra("configType", moduleTypeId);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

            @Override
            public void onComplete() {
                // onComplete reports success, the same as onSuccess.
                notifyResult(true);
            }

            @Override
            public void onSuccess(String configSource) {
                notifyResult(true);
            }

            @Override
            public void onFailure(String errorMsg) {
                notifyResult(false);
            }
        });
    }

    static void loadTokenEntry() {
        loadToken();
    }

    /**
     * 获取广告联盟提供的APPID
     */
    public static String getAppId() {
        return appId;
    }

    public static String getChannelIdValue() {
        return channelId;
    }

    /**
     * Lazily recovers the context from ApplicationHolder when none is stored; the result can still
     * be null if the holder has no application.
     */
    public static Context getContext() {
        if (context == null) {
            setContext(null);
        }
        return context;
    }

    public static String getToken() {
        return BelviBexArea.getInstance().getToken();
    }


    static void onTokenReady() {
        checkDebugMode();
    }

    /**
     * 加载核心配置，从本地读取或从后台读取
     */
    private static void loadCoreConfig() {
        LogUtils.v(TAG, "load core config from remote...");
        ConfigLoader.loadConfig(getContext(), "CoreConfig", new ConfigLoadCallback() {
            private void applyLocalConfig() {
                LocalConfig lc = ConfigLoader.getLocalConfig(getContext(), "CoreConfig");
                // The token is requested only when a non-empty CoreConfig is stored, whether it
                // came from this remote load, an earlier one, or the defaults.
                if (lc.isNotEmpty()) {
                    loadTokenEntry();
                }
            }

            private void scheduleRetry() {
                LogUtils.v(TAG, "core config load failed and no local config found, send retry msg...");
                // Message 0 makes RetryHandler call loadCoreConfig again after 3 seconds; these
                // core-config retries have no count limit.
                handler.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onComplete() {
                applyLocalConfig();
            }

            @Override
            public void onSuccess(String key) {
                LogUtils.v(TAG, "load core config success...");
                applyLocalConfig();
            }

            @Override
            public void onFailure(String errMsg) {
                Log.e(TAG, "load core config failed：" + errMsg);
                // Only errors whose message contains "NetworkError" schedule a retry; other
                // failures schedule nothing here.
                if (errMsg != null && errMsg.contains("NetworkError")) {
                    scheduleRetry();
                }
            }
        });
    }

    @Keep
    public static void setContext(Context context) {
        // Only the first non-null context is kept, and it is stored as an application context;
        // later calls leave it unchanged.
        if (APCore.context == null) {
            if (context != null) {
                APCore.context = context.getApplicationContext();
            } else if (ApplicationHolder.getApplication() != null) {
                try {
                    APCore.context = ApplicationHolder.getApplication();
                } catch (Exception e) {
                    LogUtils.w(TAG, "", e);
                    CoreUtils.handleExceptions(e);
                }
            }
        }
    }

    public static String getSdkVersion() {
        return "4.4.1.0";
    }

    private static void loadToken() {
        LogUtils.v(TAG, "load token...");
        // Token attempts stop at 10; init resets the counter to 0.
        if (tokenRetryCount >= 10) {
            LogUtils.v(TAG, "load token retry count exceeds the limit, ignore...");
            return;
        }
        // Incremented before the request, so each of the 10 attempts counts whether or not it
        // returns a token.
        tokenRetryCount++;
        LocalConfig localConfig = ConfigLoader.getLocalConfig(getContext(), "CoreConfig");
        ConfigSettings settings = new ConfigSettings(localConfig);
        // The token URL comes from the locally stored CoreConfig.
        ApiHandler.requestAPI(getContext(), settings.getTokenUrl(), true, null, new ResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // A response that is not valid JSON or lacks a "token" key is logged and leaves
                // the token unset, so onComplete schedules a retry.
                parseToken((String) o);
            }

            public void parseToken(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String token = json.getString("token");
                    BelviBexArea.getInstance().setToken(token);
                } catch (Exception ex) {
                    LogUtils.w(TAG, ex.toString());
                    CoreUtils.handleExceptions(ex);
                }
            }

            @Override
            public void onComplete() {
                String token = BelviBexArea.getInstance().getToken();
                // A null token posts message 1 after 3 seconds, which calls loadToken again and is
                // subject to its 10-attempt limit.
                if (token != null) {
                    LogUtils.v(TAG, "token get, core init success");
                    Intent tokenLoadIntent = new Intent(getTokenAction());
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(tokenLoadIntent);

                    // The broadcast goes out before the listener is called and before the debug
                    // check runs.
                    notifyInitSuccess();
                    onTokenReady();
                } else {
                    LogUtils.v(TAG, "token load failed, send token load retry msg...");
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
            }

            @Override
            public void onError(String errMessage) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    private static void notifyInitSuccess() {
        // Calls the listener only on the first success and then clears it, so it is neither called
        // again nor kept.
        if (!initState.get()) {
            initState.set(true);
            if (initListener != null) {
                initListener.onSDKInitializeSuccess();
                initListener = null;
            }
        }
    }

    /**
     * 判断是否进入测试模式，是则显示调试通知
     */
    private static void checkDebugMode() {
        LocalConfig localConfig = ConfigLoader.getLocalConfig(context, "CoreConfig");
        ConfigSettings configSettings = new ConfigSettings(localConfig.getConfigObject(), localConfig.getConfigMD5());
        String imei = CoreUtils.getIMEI(getContext());
        String androidId = CoreUtils.getAndroidID(getContext());
        String oaid = OaidHelper.getOaid(context);
        // Debug mode is on if any one of the IMEI, Android ID or OAID is listed as a debug device,
        // or if the config turns debug mode on for all devices.
        boolean isDebug = configSettings.isDebugDevice(imei)
                || configSettings.isDebugDevice(androidId)
                || configSettings.isDebugDevice(oaid) || configSettings.isDebugMode();
        if (isDebug) {
            Class<?> debugClass = RefUtils.getClass("com.ap.android.trunk.sdk.debug.DebugUtils");
            // The debug module is optional and is found by class name; each of its two methods is
            // invoked only if it exists.
            if (CoreUtils.isNotEmpty(debugClass)) {
                LogUtils.i(TAG, "in debug mode, show debug notification");

                // 显示debug通知
                Toast.makeText(getContext(), "已经进入测试模式，如果没有看到通知栏的弹窗，" +
                        "请检查应用是否被允许弹出通知", Toast.LENGTH_LONG).show();
                Method debugMethod = RefUtils.getMethod(debugClass, "showDebugNotification");
                if (CoreUtils.isNotEmpty(debugMethod)) {
                    RefUtils.invokeMethod(debugClass, debugMethod);
                }

                // 注册广播
                Method receiverMethod = RefUtils.getMethod(debugClass, "registerCoreDebugReceiver");
                if (CoreUtils.isNotEmpty(receiverMethod)) {
                    RefUtils.invokeMethod(debugClass, receiverMethod);
                }
            } else {
                LogUtils.i(TAG, "No Debug module added.");
            }
        }
    }

    /**
     * Posts message 2 for the module type; delay is in seconds and converted to milliseconds, so
     * 15 becomes 15000 ms, while 0 posts at once.
     */
    public static void loadModuleConfigDelayed(String moduleType, int delay) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = moduleType;
        if (delay == 0) {
            handler.sendMessage(msg);
        } else {
            handler.sendMessageDelayed(msg, delay * 1000);
        }
    }

    @Keep
    public static String getChannelID(Context context) {
        return APCore.getChannelIdValue();
    }

    @Keep
    public static AtomicBoolean getInitSdkState() {
        return initState;
    }

    /**
     * Reads the context field directly instead of calling getContext; if that throws, for example
     * because no context is stored yet, the prefix becomes the text "null".
     */
    static String getTokenAction() {
        String packageName;
        try {
            packageName = context.getPackageName();
        } catch (Exception ex) {
            LogUtils.w(TAG, ex.toString());
            CoreUtils.handleExceptions(ex);
            packageName = null;
        }
        return packageName + "com.ap.android.trunk.sdk.core.TOKEN_REQUESTED";
    }

    /**
     * Built the same way as the token action, with the package name prefixed to the action string.
     */
    static String getConfigAction() {
        String packageName;
        try {
            packageName = context.getPackageName();
        } catch (Exception ex) {
            LogUtils.w(TAG, ex.toString());
            CoreUtils.handleExceptions(ex);
            packageName = null;
        }
        return packageName + "com.ap.android.trunk.sdk.core.CONFIG_LOAD_RESULT";
    }

    public static class RetryHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatches on the message code; codes other than 0, 1 and 2 are ignored.
            switch (msg.what) {
                case 0:
                    LogUtils.v(TAG, "receive retry load core config msg...");
                    loadCoreConfig();
                    break;
                case 1:
                    loadTokenEntry();
                    break;
                case 2:
                    loadModuleConfig((String) msg.obj);
                    break;
            }
        }
    }
}
