/*
 * Startup runs in a fixed order: build info first, then logging and the Rx error handler, then the
 * injection graph, and only after injection the services that need injected fields. The ad SDK is
 * hooked at attach, create and terminate. Install attribution results are handed to the campaign
 * link resolver.
 */
package com.rentania.mpuzzle.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.ap.android.trunk.sdk.core.APApplication;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.anrwatchdog.ANRWatchDog;

import java.util.Map;

import analytics.AdRevenueTracker;
import analytics.AnalyticsManager;
import analytics.DatabaseStatsReporter;
import analytics.AdRevenueTracker;
import app.di2.AppComponentHolder;
import app.errors.FilteringErrorConsumer;
import app.logging.LogSetup;
import campaign.CampaignLinkResolver;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: sets up the resource context, logging, the Rx error handler and the app-wide
 * injection graph, then the main-thread watchdog, the ad SDK hooks and campaign attribution.
 */
public class MPApplication extends Application {

    /**
     * Left empty by the constructor and expected to be set by the component's inject call in
     * onCreate; mGameConfigsManager, mDataAnalyticsCollector and mCampaignWatchdog are read only
     * after that call.
     */
    CampaignLinkResolver mCampaignWatchdog;
    DatabaseStatsReporter mDataAnalyticsCollector;
    GameConfigsRepository mGameConfigsManager;
    TutorialPuzzleProvider mTutorialGameManager;
    AnalyticsManager mEvritoAnalyticsManager;
    LoginController mEvritoApiManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        APApplication.onApplicationAttachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Singletons such as GamePreferences read their context from ResourceUtils, so it is set
        // before anything else runs.
        ResourceUtils.getInstance().setContext(this);
        // Build info is filled before logging and injection, so code that reads AppBuildInfo later
        // finds it set.
        readBuildInfo();
        LogSetup.installTree();
        // Rx errors that reach no subscriber go to FilteringErrorConsumer instead of the default
        // handler, which passes them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(new FilteringErrorConsumer());

        // init must run before getAppComponent, and inject must run before any field below is
        // read.
        AppComponentHolder.getInstance().init(this);
        AppComponentHolder.getInstance().getAppComponent().inject(this);
        // Coin, ad and share events are logged to Firebase from any screen, so it is set up here.
        AdRevenueTracker.INSTANCE.init(this);

        // The watchdog's timeout comes from the game configs, so the watchdog can start only after
        // injection.
        new ANRWatchDog(mGameConfigsManager.getAnrWatchdogTimeout()).start();
        // Package and puzzle counts are reported once per start, off the main thread.
        mDataAnalyticsCollector.scheduleUpdate();
        APApplication.onApplicationCreate(this);

        // Install attribution data names the campaign the player came from.
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                mCampaignWatchdog.attributeLink(data);
            }

            @Override
            public void onConversionDataFail(String error) {
                timber.log.Timber.w("Conversion data failed: %s", error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
            }

            @Override
            public void onAttributionFailure(String error) {
                timber.log.Timber.w("Attribution failed: %s", error);
            }
        });
    }

    /**
     * Fills AppBuildInfo with the installed package's name and version, the maker's name, and the
     * device type the server requests carry.
     */
    private void readBuildInfo() {
        AppBuildInfo.appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        AppBuildInfo.versionSuffix = getString(R.string.device_type);
        AppBuildInfo.firmName = getString(R.string.firm_name);
        try {
            // Flag 0 asks for no extra package details. If the lookup fails, the version fields
            // keep whatever values AppBuildInfo held, and only the error is logged.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppBuildInfo.versionName = info.versionName;
            AppBuildInfo.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            timber.log.Timber.e(e, "Own package not found");
        }
    }

    @Override
    public void onTerminate() {
        APApplication.onApplicationTerminate(this);
        super.onTerminate();
    }
}
