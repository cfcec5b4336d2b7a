/*
 * Initialises third-party ad SDKs from the stored AdConfig and holds back ad loads until the
 * config has been fetched. The static init replaces any previous instance, sets up AdManager, then
 * builds a new module. The stuffInConstructor hook registers receivers and, if a cached config is
 * already present, initialises the gdt, jingzhuntong and kuaishou SDKs. The
 * stuffAfterConfigFetched hook loads materials, runs those three inits only when the constructor
 * did not, always runs the ruian init, and then drains delayLoadQueue. Both hooks are overrides of
 * APFuncModule.
 */
package com.ap.android.trunk.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.ad.receiver.APKInstallReceiver;
import com.ap.android.trunk.sdk.ad.utils.SdkMaterialUtils;
import com.ap.android.trunk.sdk.ad.utils.ReflectUtils;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.APFuncModule;
import com.ap.android.trunk.sdk.core.base.ad.AdManager;
import com.ap.android.trunk.sdk.core.base.ad.AdSDK;
import com.ap.android.trunk.sdk.core.base.ad.AdInitParams;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import app.ads.util.AdConfig;

public class APAD extends APFuncModule {
    private static APAD instance;
    private static boolean enabled = true;
    /**
     * Static, so ads queued here survive a re-init; each one is loaded by reflectively calling its
     * method named load in stuffAfterConfigFetched.
     */
    private static LinkedBlockingQueue<APBaseAD> delayLoadQueue = new LinkedBlockingQueue<>();
    private static boolean initialized = false;
    /**
     * Set only when stuffInConstructor found a non-empty config and ran the three SDK inits, so
     * stuffAfterConfigFetched does not run them a second time.
     */
    private boolean configLoaded;

    public static LinkedBlockingQueue<APBaseAD> getDelayLoadQueue() {
        return delayLoadQueue;
    }

    @Override
    public String getModuleConfigType() {
        return "AdConfig";
    }

    private APAD(Context context) {
        super(context, "", "", false);
    }

    @Override
    protected void stuffAfterConfigFetched() {
        AdConfig adConfig = AdConfig.load(APCore.getContext());
        if (adConfig.isNotEmpty()) {
            SdkMaterialUtils.loadAdMaterials(adConfig);
            if (!this.configLoaded) {
                initGdt(adConfig);
                initJingzhuntong(adConfig);
                initKuaishou(adConfig);
            }
            // Unlike the other three SDKs, ruian is initialised on every fetch that yields a
            // non-empty config.
            initRuian(adConfig);
        }
        // The size is taken once, so any ad queued while the loop runs waits for the next fetch.
        // poll can still return null, which is why it is checked.
        int size = delayLoadQueue.size();
        LogUtils.v("APAD", "stuffAfterConfigFetched-> delayLoadQueueSize : " + size);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                APBaseAD adObject = delayLoadQueue.poll();
                if (adObject != null) {
                    ReflectUtils.invokeMethod(adObject, ReflectUtils.getMethod(adObject.getClass(), "load"));
                }
            }
        }
    }

    private void registerAppInstallReceiver(Context context) {
        LogUtils.i("APAD", "registerAppInstallReceiver");
        APKInstallReceiver receiver = new APKInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        // The receiver is registered on the application context so that it is tied to the process
        // rather than to an activity.
        context.getApplicationContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void stuffInConstructor() {
        registerAppInstallReceiver(APCore.getContext());
        // The debug class is looked up by name and skipped when it cannot be loaded.
        Class cls = ReflectUtils.loadClass("com.ap.android.trunk.sdk.debug.DebugUtils");
        if (CoreUtils.isNotEmpty(cls)) {
            Method method = ReflectUtils.getMethod(cls, "registerAdDebugReceiver");
            if (CoreUtils.isNotEmpty(method)) {
                ReflectUtils.invokeMethod(cls, method);
            }
        }
        AdConfig adConfig = AdConfig.load(APCore.getContext());
        if (adConfig.isNotEmpty()) {
            this.configLoaded = true;
            initGdt(adConfig);
            initJingzhuntong(adConfig);
            initKuaishou(adConfig);
        }
    }

    @Override
    protected void activityOnResume(Activity activity) {
    }

    @Override
    protected void activityOnPause(Activity activity) {
    }

    private void initGdt(AdConfig adConfig) {
        // gdt is initialised with its config only, with no app ID. Each init method does nothing
        // if its SDK is not registered in AdManager.
        AdSDK adSDK = AdManager.getInstance().getAdSDK("gdt");
        if (adSDK != null) {
            adSDK.init(new AdInitParams().setConfig(adConfig.getGdtConfig()));
        }
    }

    private void initKuaishou(AdConfig adConfig) {
        AdSDK adSDK = AdManager.getInstance().getAdSDK("kuaishou");
        if (adSDK != null) {
            // The key used to read the app ID comes from the SDK itself. An empty value skips the
            // init.
            String k = adConfig.getValue(adSDK.getAppIDKey());
            if (CoreUtils.isNotEmpty(k)) {
                adSDK.init(new AdInitParams().setAppId(k).setConfig(adConfig.getKuaishouConfig()));
            }
        }
    }

    private void initRuian(AdConfig adConfig) {
        AdSDK adSDK = AdManager.getInstance().getAdSDK("ruian");
        if (adSDK != null) {
            String k = adConfig.getValue(adSDK.getAppIDKey());
            if (CoreUtils.isNotEmpty(k)) {
                // The value is read as "id,key", e.g. "12,ab" gives appId 12 and appKey ab.
                // Without a comma, split[1] throws and the empty catch leaves ruian uninitialised.
                String[] split = k.split(",");
                try {
                    adSDK.init(new AdInitParams().setAppId(split[0]).setAppKey(split[1]).setConfig(adConfig.getRuianConfig()));
                } catch (Exception e) {
                }
            }
        }
    }

    private void initJingzhuntong(AdConfig adConfig) {
        AdSDK adSDK = AdManager.getInstance().getAdSDK("jingzhuntong");
        if (adSDK != null) {
            String k = adConfig.getValue(adSDK.getAppIDKey());
            if (CoreUtils.isNotEmpty(k)) {
                adSDK.init(new AdInitParams().setAppId(k).setConfig(adConfig.getJingzhuntongConfig()));
            }
        }
    }

    private static void initAdManager(Context context) {
        AdManager.init(context);
        // Once set, the flag stays true across later calls to init.
        initialized = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @Keep
    public static synchronized void init(Context context) {
        // Destroying and dropping the old instance first means only the newest module stays
        // referenced here.
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
        initAdManager(context);
        instance = new APAD(context);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
