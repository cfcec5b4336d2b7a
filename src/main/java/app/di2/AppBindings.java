/*
 * Holds lazily built, memoized providers for the app-wide services the activity graph needs, plus
 * a getter for each. Every field wraps a lambda in DoubleCheck.provider: the first get() runs the
 * module factory or constructor, and later calls return that same object. Getters for types the
 * app component already owns simply read appComponent's providers. Lambdas call the getters rather
 * than the fields, so one lookup builds a whole dependency chain on demand. For example,
 * getLanviTec builds the data source, which builds the partner games repository, and that
 * repository builds the client and the cache.
 */
package app.di2;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The app-wide bindings the screens need beyond the app component's own: each is built through
 * its module factory (AppModule, ZenvaRio, LanviTec, collect event modules) once for the whole
 * process, like the rest of the app component. The activity graph reads them from here.
 */
public final class AppBindings {

    /**
     * Supplies the module instances (appModule, notificationModule, lanviTecModule,
     * collectEventModule) and the providers the delegating getters read. It must be fully set up
     * before any provider here is first used.
     */
    private final DaggerAppComponent appComponent;

    /**
     * Each field is memoized per AppBindings instance. The single-instance behaviour therefore
     * holds only while one AppBindings exists; a second one would build its own copies of
     * everything below.
     */
    private final Provider<achievements.AchieveManager> achieveManagerProvider;
    private final Provider<alarm.NotificationSource> notificationSourceProvider;
    private final Provider<api.request.RequestManager> requestManagerProvider;
    private final Provider<app.adid.PuzzleUnlockPolicy> puzzleUnlockPolicyProvider;
    private final Provider<app.brarotix.BonusStateController> bonusStateControllerProvider;
    private final Provider<app.brarotix.PartnerGamesCache> partnerGamesCacheProvider;
    private final Provider<app.brarotix.PartnerGamesRepository> partnerGamesRepositoryProvider;
    private final Provider<app.bratazo.LanviTecClient> lanviTecClientProvider;
    private final Provider<app.daily.Condition> conditionProvider;
    private final Provider<app.imagedownload.PackDownloader> packDownloaderProvider;
    private final Provider<app.notification.GameTimerController> gameTimerControllerProvider;
    private final Provider<app.notification.LocalNotificationScheduleInteractor> localNotificationScheduleInteractorProvider;
    private final Provider<app.notification.check.ScheduleCheckStrategyFactory> scheduleCheckStrategyFactoryProvider;
    private final Provider<app.user.FavoritesManager> favoritesManagerProvider;
    private final Provider<app.user.PurchaseKeyStore> purchaseKeyStoreProvider;
    private final Provider<app.user.PuzzleAccessChecker> puzzleAccessCheckerProvider;
    private final Provider<behaviour.BehaviourManager> behaviourManagerProvider;
    private final Provider<campaign.LauncherCampaignActivator> launcherCampaignActivatorProvider;
    private final Provider<collectevent.CollectEventStateSyncSource> collectEventStateSyncSourceProvider;
    private final Provider<com.rentania.mpuzzle.android.TutorialPuzzleProvider> tutorialPuzzleProviderProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventController> collectEventControllerProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventSession> collectEventSessionProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage> collectEventStorageProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.EventSkinCache> eventSkinCacheProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.EventSkinSource> eventSkinSourceProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager> braneDorManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolver> missionPackageResolverProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolderProvider;
    private final Provider<com.rentania.mpuzzle.android.missions.MissionManager> missionManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.missions.MissionStorage> missionStorageProvider;
    private final Provider<com.rentania.mpuzzle.android.user.coins.CoinsManager> coinsManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.user.stats.StatsManager> statsManagerProvider;
    private final Provider<com.rentania.utils.GamePreferences> utilsGamePreferencesProvider;
    private final Provider<com.rentania.utils.lanvitec.LanviTec> lanviTecProvider;
    private final Provider<com.rentania.utils.lanvitec.LanviTecDataSource> lanviTecDataSourceProvider;
    private final Provider<notifications.LocalNotificationScheduler> localNotificationSchedulerProvider;
    private final Provider<skin.SkinFilesCleaner> skinFilesCleanerProvider;
    private final Provider<vip.VipAccountStorage> vipAccountStorageProvider;

    /**
     * Only wrappers are assigned here and no lambda runs, which is why fields can use providers
     * assigned later in the list. Calling a getter from inside this constructor would run a lambda
     * while later fields are still null and fail with a NullPointerException.
     */
    AppBindings(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
        // Built directly rather than through a module, from the Context the app component
        // provides.
        achieveManagerProvider = DoubleCheck.provider(() -> new achievements.AchieveManager(getContext()));
        // The first get() resolves six arguments left to right. If nothing has asked for them yet,
        // this builds and caches the game timer controller, the offer holder and the mission
        // manager, and through the manager the mission storage.
        notificationSourceProvider = DoubleCheck.provider(() -> app.di.NotificationSourceFactory.provideOffer(appComponent.notificationModule, getGameTimerController(), getNonPayedDiscountOfferManagerHolder(), getDataController(), getPackagesRepository(), getMissionManager(), getGamePreferences()));
        requestManagerProvider = DoubleCheck.provider(() -> app.di2.RequestManagerFactory.provideRequestManager(appComponent.appModule));
        // The purchase key store comes from getPurchaseKeyStore, so the policy uses the same
        // cached store every other caller of that getter receives. The signed data store and the
        // ad API come from the component.
        puzzleUnlockPolicyProvider = DoubleCheck.provider(() -> app.di2.SettingsFactory2.providePuzzleUnlockPolicy(appComponent.appModule, getSignedDataStore(), getPurchaseKeyStore(), getMopubAdApi()));
        // Refers to partnerGamesRepositoryProvider, which is assigned two lines later. This works
        // because the lambda reads that field only on the first get(), after construction has
        // finished.
        bonusStateControllerProvider = DoubleCheck.provider(() -> app.inject.BonusStateControllerFactory.provideInstance(appComponent.lanviTecModule, getPartnerGamesRepository(), getLevelManager(), getRewardCalculator()));
        partnerGamesCacheProvider = DoubleCheck.provider(() -> app.inject.PartnerGamesCacheFactory.provideInstance(appComponent.lanviTecModule));
        // Built from the memoized client and cache, so getPartnerGamesCache returns the very cache
        // this repository was given.
        partnerGamesRepositoryProvider = DoubleCheck.provider(() -> app.inject.PartnerGamesRepositoryFactory.provideInstance(appComponent.lanviTecModule, getLanviTecClient(), getPartnerGamesCache()));
        lanviTecClientProvider = DoubleCheck.provider(() -> app.inject.LanviTecClientFactory.provideInstance(appComponent.lanviTecModule));
        conditionProvider = DoubleCheck.provider(() -> app.di2.ConditionFactory.provideCondition(appComponent.appModule));
        packDownloaderProvider = DoubleCheck.provider(() -> app.di2.PackDownloaderFactory.providePackDownloader(appComponent.appModule, getShopApiClient(), getPackagesRepository(), getPuzzleAccessChecker()));
        gameTimerControllerProvider = DoubleCheck.provider(() -> app.di.GameTimerControllerFactory.provideContext(appComponent.notificationModule, getContext()));
        localNotificationScheduleInteractorProvider = DoubleCheck.provider(() -> app.di.LocalNotificationScheduleInteractorFactory.provideResource(appComponent.notificationModule, getScheduleCheckStrategyFactory(), getNotificationSource()));
        scheduleCheckStrategyFactoryProvider = DoubleCheck.provider(() -> app.di.ScheduleCheckStrategyFactoryFactory.provideGameState(appComponent.notificationModule, getGamePreferences()));
        favoritesManagerProvider = DoubleCheck.provider(() -> app.di2.FavoritesManagerFactory.provideFavoritesManager(appComponent.appModule));
        // PurchaseKeyStore keeps its own instance. DoubleCheck pins whatever the first
        // getInstance() call returned, so later changes to that class's singleton would not be
        // seen through this getter.
        purchaseKeyStoreProvider = DoubleCheck.provider(() -> app.user.PurchaseKeyStore.getInstance());
        puzzleAccessCheckerProvider = DoubleCheck.provider(() -> app.di2.BillingFactory.providePuzzleAccessChecker(appComponent.appModule));
        behaviourManagerProvider = DoubleCheck.provider(() -> app.di2.BehaviourManagerFactory.provideBehaviourManager(appComponent.appModule));
        launcherCampaignActivatorProvider = DoubleCheck.provider(() -> new campaign.LauncherCampaignActivator(getCampaignManager(), getPackagesRepository()));
        collectEventStateSyncSourceProvider = DoubleCheck.provider(() -> collectevent2.CollectEventStateSyncSourceFactory.provideConfig(appComponent.collectEventModule));
        // The cast relies on the component's puzzle provider being a TutorialPuzzleProvider, which
        // is the type AppModule.providePuzzleProvider constructs. If that provider returned
        // another PuzzleProvider, the first get() would throw ClassCastException.
        tutorialPuzzleProviderProvider = DoubleCheck.provider(() -> (com.rentania.mpuzzle.android.TutorialPuzzleProvider) appComponent.puzzleProviderProvider.get());
        // Takes ten collaborators. The storage is resolved before the session, and the session's
        // own lambda asks for the storage again and gets the cached one. Controller and session
        // therefore share one CollectEventStorage whatever the argument order.
        collectEventControllerProvider = DoubleCheck.provider(() -> collectevent2.CollectEventControllerFactory.provideCollectEvent(appComponent.collectEventModule, getPackagesRepository(), getCollectEventStorage(), getGameConfigsRepository(), getCollectEventStateSyncSource(), getEventSkinSource(), getEventSkinCache(), getDataController(), getAnalyticsManager(), getCollectEventSession()));
        collectEventSessionProvider = DoubleCheck.provider(() -> collectevent2.CollectEventSessionFactory.provideLog(appComponent.collectEventModule, getCollectEventStorage()));
        collectEventStorageProvider = DoubleCheck.provider(() -> collectevent2.CollectEventStorageFactory.provideEventTracker(appComponent.collectEventModule));
        eventSkinCacheProvider = DoubleCheck.provider(() -> collectevent2.EventSkinCacheFactory.provideTracker(appComponent.collectEventModule, getGamePreferences()));
        eventSkinSourceProvider = DoubleCheck.provider(() -> collectevent2.EventSkinSourceFactory.provideEventType(appComponent.collectEventModule));
        braneDorManagerProvider = DoubleCheck.provider(() -> app.di2.BraneDorManagerFactory.provideBraneDor(appComponent.appModule, getDataController()));
        // Built directly as MissionPackageResolverImpl from the package repository, the level
        // manager and the memoized access checker, and exposed only through the interface type.
        missionPackageResolverProvider = DoubleCheck.provider(() -> new com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolverImpl(getPackagesRepository(), getLevelManager(), getPuzzleAccessChecker()));
        nonPayedDiscountOfferManagerHolderProvider = DoubleCheck.provider(() -> app.di2.NonPayedDiscountOfferManagerHolderFactory.provideOffersPresenter(appComponent.appModule));
        // Asking for the manager first also builds and caches the mission storage. Later calls to
        // getMissionStorage return that same storage, so manager and callers see one object.
        missionManagerProvider = DoubleCheck.provider(() -> new com.rentania.mpuzzle.android.missions.MissionManager(getPackagesRepository(), getMissionStorage()));
        // The storage gets the package repository, the level manager, the cloud downloader and the
        // reward calculator, all read from the component.
        missionStorageProvider = DoubleCheck.provider(() -> app.di2.MissionStorageFactory.provideMissionsRepo(appComponent.appModule, getPackagesRepository(), getLevelManager(), getCloudDownloader(), getRewardCalculator()));
        coinsManagerProvider = DoubleCheck.provider(() -> app.di2.CoinsManagerFactory.provideCoinsManager(appComponent.appModule));
        statsManagerProvider = DoubleCheck.provider(() -> app.di2.StatsManagerFactory.provideStatsManager(appComponent.appModule));
        // This is com.rentania.utils.GamePreferences, a different class from the
        // com.rentania.mpuzzle.android.constansts.GamePreferences that getGamePreferences returns.
        // The two getters are not interchangeable.
        utilsGamePreferencesProvider = DoubleCheck.provider(() -> com.rentania.utils.GamePreferences.getInstance());
        // LanviTec needs its data source, which in turn needs the data controller and the partner
        // games repository, plus the ad API and the level manager. Its first get() can therefore
        // trigger several other memoized builds.
        lanviTecProvider = DoubleCheck.provider(() -> app.inject.LanviTecFactory.provideInstance(appComponent.lanviTecModule, getLanviTecDataSource(), getMopubAdApi(), getLevelManager()));
        lanviTecDataSourceProvider = DoubleCheck.provider(() -> app.inject.LanviTecDataSourceFactory.provideInstance(appComponent.lanviTecModule, getDataController(), getPartnerGamesRepository()));
        // No-argument constructor; DoubleCheck keeps one scheduler per AppBindings.
        localNotificationSchedulerProvider = DoubleCheck.provider(() -> new notifications.LocalNotificationScheduler());
        // Calls AppModule.provideSkinFilesCleaner directly rather than through a static factory,
        // passing the skin repository from the component.
        skinFilesCleanerProvider = DoubleCheck.provider(() -> appComponent.appModule.provideSkinFilesCleaner(getSkinRepository()));
        vipAccountStorageProvider = DoubleCheck.provider(() -> app.di2.ShopServiceFactory.provideShopService(appComponent.appModule));
    }

    /**
     * Memoized getters like this one return the same object on every call after the first.
     */
    public achievements.AchieveManager getAchieveManager() {
        return achieveManagerProvider.get();
    }

    public alarm.NotificationSource getNotificationSource() {
        return notificationSourceProvider.get();
    }

    /**
     * Delegating getters like this one add no caching of their own. Whether they return one
     * instance depends on the component's provider.
     */
    public analytics.AnalyticsManager getAnalyticsManager() {
        return appComponent.analyticsManagerProvider.get();
    }

    public android.content.Context getContext() {
        return appComponent.contextProvider.get();
    }

    public api.request.RequestManager getRequestManager() {
        return requestManagerProvider.get();
    }

    public app.adid.PuzzleUnlockPolicy getPuzzleUnlockPolicy() {
        return puzzleUnlockPolicyProvider.get();
    }

    public app.ads.mopub.MopubAdApi getMopubAdApi() {
        return appComponent.mopubAdApiProvider.get();
    }

    public app.brarotix.BonusStateController getBonusStateController() {
        return bonusStateControllerProvider.get();
    }

    public app.brarotix.PartnerGamesCache getPartnerGamesCache() {
        return partnerGamesCacheProvider.get();
    }

    public app.brarotix.PartnerGamesRepository getPartnerGamesRepository() {
        return partnerGamesRepositoryProvider.get();
    }

    public app.bratazo.LanviTecClient getLanviTecClient() {
        return lanviTecClientProvider.get();
    }

    public app.daily.CloudDownloader getCloudDownloader() {
        return appComponent.cloudDownloaderProvider.get();
    }

    public app.daily.Condition getCondition() {
        return conditionProvider.get();
    }

    public app.download.DownloadEvents getDownloadEvents() {
        return appComponent.downloadEventsProvider.get();
    }

    public app.drabera.SignedDataStore getSignedDataStore() {
        return appComponent.signedDataStoreProvider.get();
    }

    public app.imagedownload.PackDownloader getPackDownloader() {
        return packDownloaderProvider.get();
    }

    public app.level.LevelManager getLevelManager() {
        return appComponent.levelManagerProvider.get();
    }

    public app.notification.GameTimerController getGameTimerController() {
        return gameTimerControllerProvider.get();
    }

    public app.notification.LocalNotificationScheduleInteractor getLocalNotificationScheduleInteractor() {
        return localNotificationScheduleInteractorProvider.get();
    }

    public app.notification.check.ScheduleCheckStrategyFactory getScheduleCheckStrategyFactory() {
        return scheduleCheckStrategyFactoryProvider.get();
    }

    public app.playtime.PlayTimeTracker getPlayTimeTracker() {
        return appComponent.playTimeTrackerProvider.get();
    }

    public app.user.FavoritesManager getFavoritesManager() {
        return favoritesManagerProvider.get();
    }

    public app.user.PurchaseKeyStore getPurchaseKeyStore() {
        return purchaseKeyStoreProvider.get();
    }

    public app.user.PuzzleAccessChecker getPuzzleAccessChecker() {
        return puzzleAccessCheckerProvider.get();
    }

    public app.user.RewardCalculator getRewardCalculator() {
        return appComponent.rewardCalculatorProvider.get();
    }

    public app.zenvario.ZenvaRioTextProvider getZenvaRioTextProvider() {
        return appComponent.zenvaRioTextProviderProvider.get();
    }

    public behaviour.BehaviourManager getBehaviourManager() {
        return behaviourManagerProvider.get();
    }

    public campaign.CampaignManager getCampaignManager() {
        return appComponent.campaignManagerProvider.get();
    }

    public campaign.LauncherCampaignActivator getLauncherCampaignActivator() {
        return launcherCampaignActivatorProvider.get();
    }

    public collectevent.CollectEventStateSyncSource getCollectEventStateSyncSource() {
        return collectEventStateSyncSourceProvider.get();
    }

    public com.rentania.mpuzzle.android.LoginController getLoginController() {
        return appComponent.loginControllerProvider.get();
    }

    public com.rentania.mpuzzle.android.PuzzleProvider getPuzzleProvider() {
        return appComponent.puzzleProviderProvider.get();
    }

    public com.rentania.mpuzzle.android.TutorialPuzzleProvider getTutorialPuzzleProvider() {
        // Returns the cached cast result. It is the same object getPuzzleProvider hands out only
        // when the component's puzzle provider is itself single-instance.
        return tutorialPuzzleProviderProvider.get();
    }

    public com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository getGameConfigsRepository() {
        return appComponent.gameConfigsRepositoryProvider.get();
    }

    public com.rentania.mpuzzle.android.collectevent.core.CollectEventController getCollectEventController() {
        return collectEventControllerProvider.get();
    }

    public com.rentania.mpuzzle.android.collectevent.core.CollectEventSession getCollectEventSession() {
        return collectEventSessionProvider.get();
    }

    public com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage getCollectEventStorage() {
        return collectEventStorageProvider.get();
    }

    public com.rentania.mpuzzle.android.collectevent.core.EventSkinCache getEventSkinCache() {
        return eventSkinCacheProvider.get();
    }

    public com.rentania.mpuzzle.android.collectevent.core.EventSkinSource getEventSkinSource() {
        return eventSkinSourceProvider.get();
    }

    /**
     * This component-held GamePreferences is the one the notification source, schedule strategy
     * factory and event skin cache lambdas receive.
     */
    public com.rentania.mpuzzle.android.constansts.GamePreferences getGamePreferences() {
        return appComponent.gamePreferencesProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager getBraneDorManager() {
        return braneDorManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolver getMissionPackageResolver() {
        return missionPackageResolverProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder getNonPayedDiscountOfferManagerHolder() {
        return nonPayedDiscountOfferManagerHolderProvider.get();
    }

    public com.rentania.mpuzzle.android.market.downloader.PurchaseManager getPurchaseManager() {
        return appComponent.purchaseManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue getDownloadImagesQueue() {
        return appComponent.downloadImagesQueueProvider.get();
    }

    public com.rentania.mpuzzle.android.missions.MissionManager getMissionManager() {
        return missionManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.missions.MissionStorage getMissionStorage() {
        return missionStorageProvider.get();
    }

    public com.rentania.mpuzzle.android.sound.SoundController getSoundController() {
        return appComponent.soundControllerProvider.get();
    }

    public com.rentania.mpuzzle.android.user.coins.CoinsManager getCoinsManager() {
        return coinsManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.user.stats.StatsManager getStatsManager() {
        return statsManagerProvider.get();
    }

    /**
     * The most widely used input here. The notification source, pack downloader, campaign
     * activator, collect event controller, mission resolver, mission manager and mission storage
     * all take this repository.
     */
    public com.rentania.mpuzzle.database.PackagesRepository getPackagesRepository() {
        return appComponent.packagesRepositoryProvider.get();
    }

    public com.rentania.utils.GamePreferences getUtilsGamePreferences() {
        return utilsGamePreferencesProvider.get();
    }

    public com.rentania.utils.ad.inga.IngaTracker getIngaTracker() {
        return appComponent.ingaTrackerProvider.get();
    }

    public com.rentania.utils.lanvitec.LanviTec getLanviTec() {
        return lanviTecProvider.get();
    }

    public com.rentania.utils.lanvitec.LanviTecDataSource getLanviTecDataSource() {
        return lanviTecDataSourceProvider.get();
    }

    /**
     * The notification source, collect event controller, BraneDor manager and LanviTec data source
     * all receive this data controller.
     */
    public data.DataController getDataController() {
        return appComponent.dataControllerProvider.get();
    }

    public notifications.LocalNotificationScheduler getLocalNotificationScheduler() {
        return localNotificationSchedulerProvider.get();
    }

    public obviria.ObviRiaCache getObviRiaCache() {
        return appComponent.obviRiaCacheProvider.get();
    }

    public obviria.ObviRiaRepository getObviRiaRepository() {
        return appComponent.obviRiaRepositoryProvider.get();
    }

    public puzzle.util.AsyncPuzzleSaver getAsyncPuzzleSaver() {
        return appComponent.asyncPuzzleSaverProvider.get();
    }

    public shop.ShopApiClient getShopApiClient() {
        return appComponent.shopApiClientProvider.get();
    }

    public skin.SkinFilesCleaner getSkinFilesCleaner() {
        return skinFilesCleanerProvider.get();
    }

    public skin.SkinRepository getSkinRepository() {
        return appComponent.skinRepositoryProvider.get();
    }

    public social2.SocialSession getSocialSession() {
        return appComponent.socialSessionProvider.get();
    }

    public vip.VipAccountStorage getVipAccountStorage() {
        return vipAccountStorageProvider.get();
    }

    public zenvario.ZenvaRioLogger getZenvaRioLogger() {
        return appComponent.zenvaRioLoggerProvider.get();
    }

    public zenvario.ZenvaRioManager getZenvaRioManager() {
        return appComponent.zenvaRioManagerProvider.get();
    }
}
