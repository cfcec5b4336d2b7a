/*
 * Static setters that write MainActivity's own dependencies into its fields, one per field, with
 * no checks. They must run before MainActivity uses those fields, since onCreate reads several of
 * them right after injection.
 */
package com.rentania.mpuzzle.android.activities;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.utils.ad.inga.IngaTracker;

import achievements.AchieveManager;
import app.ads.mopub.MopubAdApi;
import campaign.LauncherCampaignActivator;
import notifications.LocalNotificationScheduler;
import skin.SkinFilesCleaner;

public final class MainActivityInjector {
    public static void injectAdProvider(MainActivity instance, MopubAdApi adProvider) {
        instance.adProvider = adProvider;
    }

    public static void injectIngaAnalytics(MainActivity instance, IngaTracker ingaAnalytics) {
        instance.ingaAnalytics = ingaAnalytics;
    }

    public static void injectAchieveManager(MainActivity instance, AchieveManager mAchieveManager) {
        instance.mAchieveManager = mAchieveManager;
    }

    /**
     * The activation completable from this object must finish before the launch intent is
     * processed in onStart.
     */
    public static void injectCampaignLaunchWatchdog(MainActivity instance, LauncherCampaignActivator mCampaignLaunchWatchdog) {
        instance.mCampaignLaunchWatchdog = mCampaignLaunchWatchdog;
    }

    public static void injectBraneDorManager(MainActivity instance, BraneDorManager mBraneDorManager) {
        instance.mBraneDorManager = mBraneDorManager;
    }

    /**
     * mGameConfigsManager is public. initAdProvider reads its unitset, banner config and user
     * country.
     */
    public static void injectGameConfigsManager(MainActivity instance, GameConfigsRepository mGameConfigsManager) {
        instance.mGameConfigsManager = mGameConfigsManager;
    }

    public static void injectLocalNotificationScheduler(MainActivity instance, LocalNotificationScheduler mLocalNotificationScheduler) {
        instance.mLocalNotificationScheduler = mLocalNotificationScheduler;
    }

    /**
     * MainActivity attaches this presenter in onCreate and detaches it in onDestroy.
     */
    public static void injectMainPresenter(MainActivity instance, MainPresenterApi mMainPresenter) {
        instance.mMainPresenter = mMainPresenter;
    }

    public static void injectMissionsManager(MainActivity instance, MissionManager mMissionsManager) {
        instance.mMissionsManager = mMissionsManager;
    }

    /**
     * mRandomboxScheduler is attached before super.onCreate, so it has to be injected by then.
     */
    public static void injectRandomboxScheduler(MainActivity instance, RandomboxScheduler mRandomboxScheduler) {
        instance.mRandomboxScheduler = mRandomboxScheduler;
    }

    public static void injectSkinInteractor(MainActivity instance, SkinFilesCleaner skinInteractor) {
        instance.skinInteractor = skinInteractor;
    }
}
