package app.di3;

import app.di2.DaggerAppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The bindings of one MainActivity, wired by hand the way Dagger's generated activity component
 * would be: each binding of MainActivityModule (and the app-wide modules it needs beyond the app
 * component) is built through its module factory once per activity; the app-wide ones come from
 * the app component. The subcomponents of the screens (app.di3.sub) draw on it.
 */
public final class ActivityGraph {

    public final DaggerAppComponent appComponent;
    final MainActivityModule module;

    private final Provider<achievements.AchieveManager> achieveManagerProvider;
    private final Provider<analytics.AppAnalytics> appAnalyticsProvider;
    private final Provider<api.request.RequestManager> requestManagerProvider;
    private final Provider<app.adid.PuzzleUnlockPolicy> puzzleUnlockPolicyProvider;
    private final Provider<app.brarotix.BonusListener> bonusListenerProvider;
    private final Provider<app.brarotix.BonusStateController> bonusStateControllerProvider;
    private final Provider<app.brarotix.PartnerGamesCache> partnerGamesCacheProvider;
    private final Provider<app.brarotix.PartnerGamesRepository> partnerGamesRepositoryProvider;
    private final Provider<app.bratazo.LanviTecClient> lanviTecClientProvider;
    private final Provider<app.daily.Condition> conditionProvider;
    private final Provider<app.daily.DailyPictureGate> dailyPictureGateProvider;
    private final Provider<app.daily.ShowTracker> showTrackerProvider;
    private final Provider<app.daily.TutorialInteractor> tutorialInteractorProvider;
    private final Provider<app.imagedownload.PackDownloader> packDownloaderProvider;
    private final Provider<app.level.LevelUpRepository> levelUpRepositoryProvider;
    private final Provider<app.recentimage.RecentImageProvider> recentImageProviderProvider;
    private final Provider<app.settings.packages.PackageStateController> packageStateControllerProvider;
    private final Provider<app.user.FavoritesManager> favoritesManagerProvider;
    private final Provider<app.user.PurchaseKeyStore> purchaseKeyStoreProvider;
    private final Provider<app.user.PuzzleAccessChecker> puzzleAccessCheckerProvider;
    private final Provider<behaviour.BehaviourManager> behaviourManagerProvider;
    private final Provider<campaign.LauncherCampaignActivator> launcherCampaignActivatorProvider;
    private final Provider<collectevent.CollectEventStateSyncSource> collectEventStateSyncSourceProvider;
    private final Provider<com.rentania.mpuzzle.android.NavigationActions> navigationActionsProvider;
    private final Provider<com.rentania.mpuzzle.android.PuzzleFactory> puzzleFactoryProvider;
    private final Provider<com.rentania.mpuzzle.android.PuzzleLaunchCallback> puzzleLaunchCallbackProvider;
    private final Provider<com.rentania.mpuzzle.android.TutorialPuzzleProvider> tutorialPuzzleProviderProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.LifecycleLogger> lifecycleLoggerProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.MainActivity> mainActivityProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.MainPresenterApi> mainPresenterApiProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.MainRouter> mainRouterProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> appNavigatorProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator> fragmentNavigatorProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory> popupParamsFactoryProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.PopupQueue> popupQueueProvider;
    private final Provider<com.rentania.mpuzzle.android.billing.BillingSystem> billingSystemProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventController> collectEventControllerProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventSession> collectEventSessionProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage> collectEventStorageProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.EventSkinCache> eventSkinCacheProvider;
    private final Provider<com.rentania.mpuzzle.android.collectevent.core.EventSkinSource> eventSkinSourceProvider;
    private final Provider<com.rentania.mpuzzle.android.constansts.TutorialPrefs> tutorialPrefsProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager> braneDorManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager> dailyPackManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter> dailyRouterProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository> dailyUnlockRepositoryProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository> adsPopupRepositoryProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager> focusManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader> levelUpProductLoaderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager> rateItManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider> subscriptionsProviderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager> nonPayedDiscountOfferManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.OffersManager> offersManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings> offersSettingsProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager> bigOfferManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings> offerSettingsProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy> adPopupsPolicyProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter> packageDeleterProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler> randomboxSchedulerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider> comingSoonProviderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> shopListFactoryProvider;
    private final Provider<com.rentania.mpuzzle.android.missions.MissionManager> missionManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.missions.MissionStorage> missionStorageProvider;
    private final Provider<com.rentania.mpuzzle.android.user.coins.CoinsManager> coinsManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.user.stats.StatsManager> statsManagerProvider;
    private final Provider<com.rentania.utils.DeviceIdSupplier> deviceIdSupplierProvider;
    private final Provider<com.rentania.utils.FeatureFlags> featureFlagsProvider;
    private final Provider<com.rentania.utils.GamePreferences> utilsGamePreferencesProvider;
    private final Provider<com.rentania.utils.lanvitec.LanviTec> lanviTecProvider;
    private final Provider<com.rentania.utils.lanvitec.LanviTecDataSource> lanviTecDataSourceProvider;
    private final Provider<com.rentania.utils.notifications.GameNotificationManager> gameNotificationManagerProvider;
    private final Provider<com.rentania.utils.notifications.NotificationStorage> notificationStorageProvider;
    private final Provider<intent.IntentHandlerFactory> intentHandlerFactoryProvider;
    private final Provider<intent.IntentProcessor> intentProcessorProvider;
    private final Provider<intent.IntentTypeFactory> intentTypeFactoryProvider;
    private final Provider<policy.PolicyRouter> policyRouterProvider;
    private final Provider<progress.PuzzleProgressStore> puzzleProgressStoreProvider;
    private final Provider<skin.SkinFilesCleaner> skinFilesCleanerProvider;
    private final Provider<vip.VipAccountStorage> vipAccountStorageProvider;

    public ActivityGraph(DaggerAppComponent appComponent, MainActivityModule module) {
        this.appComponent = appComponent;
        this.module = module;
        achieveManagerProvider = DoubleCheck.provider(() -> new achievements.AchieveManager(getContext()));
        appAnalyticsProvider = DoubleCheck.provider(() -> app.di2.WalletServiceFactory.provideWalletService(appComponent.appModule));
        requestManagerProvider = DoubleCheck.provider(() -> app.di2.PreferencesFactory.provideRequestManager(appComponent.appModule));
        puzzleUnlockPolicyProvider = DoubleCheck.provider(() -> app.di2.SettingsFactory2.providePuzzleUnlockPolicy(appComponent.appModule, getSignedDataStore(), getPurchaseKeyStore(), getMopubAdApi()));
        bonusListenerProvider = DoubleCheck.provider(() -> app.di3.NavigationFlowFactory.provide(module, getAppNavigator()));
        bonusStateControllerProvider = DoubleCheck.provider(() -> app.inject.ProvideRequestFactory.provideInstance(appComponent.lanviTecModule, getPartnerGamesRepository(), getLevelManager(), getRewardCalculator()));
        partnerGamesCacheProvider = DoubleCheck.provider(() -> app.inject.ProvideSessionFactory.provideInstance(appComponent.lanviTecModule));
        partnerGamesRepositoryProvider = DoubleCheck.provider(() -> app.inject.ProvideCoreFactory.provideInstance(appComponent.lanviTecModule, getLanviTecClient(), getPartnerGamesCache()));
        lanviTecClientProvider = DoubleCheck.provider(() -> app.inject.ProvideStoreFactory.provideInstance(appComponent.lanviTecModule));
        conditionProvider = DoubleCheck.provider(() -> app.di2.ProfileFactory.provideCondition(appComponent.appModule));
        dailyPictureGateProvider = DoubleCheck.provider(() -> app.di3.DownloaderFactory.provide(module, getPackagesRepository(), getPurchaseManager(), getBillingSystem(), getDownloadEvents(), getGamePreferences()));
        showTrackerProvider = DoubleCheck.provider(() -> app.di3.PreferencesFactory.provide(module, getGamePreferences()));
        tutorialInteractorProvider = DoubleCheck.provider(() -> app.di3.ProductsFactory.provide(module, getTutorialPuzzleProvider(), getPuzzleFactory(), getPackagesRepository(), getTutorialPrefs(), getAnalyticsManager()));
        packDownloaderProvider = DoubleCheck.provider(() -> app.di2.DownloadFactory.providePackDownloader(appComponent.appModule, getShopApiClient(), getPackagesRepository(), getPuzzleAccessChecker()));
        levelUpRepositoryProvider = DoubleCheck.provider(() -> app.di3.ServiceProvider.provide(module, getLevelManager(), getDataController(), getPackagesRepository(), getPurchaseManager(), getLevelUpProductLoader()));
        recentImageProviderProvider = DoubleCheck.provider(() -> app.di3.ContextServiceFactory.provide(module, getContext()));
        packageStateControllerProvider = DoubleCheck.provider(() -> app.di3.ConstantsDatabaseFactory.provide(module, getGamePreferences(), getPackagesRepository()));
        favoritesManagerProvider = DoubleCheck.provider(() -> app.di2.ShopFactory.provideFavoritesManager(appComponent.appModule));
        purchaseKeyStoreProvider = DoubleCheck.provider(() -> app.user.PurchaseKeyStore.getInstance());
        puzzleAccessCheckerProvider = DoubleCheck.provider(() -> app.di2.BillingFactory.providePuzzleAccessChecker(appComponent.appModule));
        behaviourManagerProvider = DoubleCheck.provider(() -> app.di2.ResourceFactory.provideBehaviourManager(appComponent.appModule));
        launcherCampaignActivatorProvider = DoubleCheck.provider(() -> new campaign.LauncherCampaignActivator(getCampaignManager(), getPackagesRepository()));
        collectEventStateSyncSourceProvider = DoubleCheck.provider(() -> collectevent2.ConfigFactory.provideConfig(appComponent.collectEventModule));
        navigationActionsProvider = DoubleCheck.provider(() -> app.di3.MainMenuFactory.provideMainMenu(module, getAppNavigator()));
        puzzleFactoryProvider = DoubleCheck.provider(() -> app.di3.ResourceFactory.provide(module, getDataController(), getPackagesRepository()));
        puzzleLaunchCallbackProvider = DoubleCheck.provider(() -> app.di3.NavigationPresenterFactory.provide(module, getAppNavigator(), getVipAccountStorage(), getDailyRouter()));
        tutorialPuzzleProviderProvider = DoubleCheck.provider(() -> (com.rentania.mpuzzle.android.TutorialPuzzleProvider) appComponent.puzzleProviderProvider.get());
        lifecycleLoggerProvider = DoubleCheck.provider(() -> app.di3.LifecycleLoggerFactory.provideLifecycleLogger(module));
        mainActivityProvider = DoubleCheck.provider(() -> app.di3.MainActivityFactory.provideActivity(module));
        mainPresenterApiProvider = DoubleCheck.provider(() -> app.di3.ResultActivityFactory.provideResultActivity(module, getPackagesRepository(), getPuzzleFactory(), getMainRouter(), getPuzzleLaunchCallback(), getPuzzleProgressStore(), getLocalNotificationScheduleInteractor(), getCollectEventController(), getOffersSettings(), getBillingSystem(), getGamePreferences(), getGameConfigsRepository(), getGameNotificationManager(), getBehaviourManager(), getLevelManager(), getFavoritesManager(), getCoinsManager(), getStatsManager(), getLoginController(), getZenvaRioManager(), getTutorialInteractor()));
        mainRouterProvider = DoubleCheck.provider(() -> app.di3.NavigationActivityFactory.provideActivityNavigation(module, getMainActivity(), getAppNavigator(), getZenvaRioTextProvider(), getDailyRouter()));
        appNavigatorProvider = DoubleCheck.provider(() -> app.di3.NavigationFactory.provideNavigation(module, getFragmentNavigator(), getPackagesRepository(), getPopupParamsFactory(), getMopubAdApi()));
        fragmentNavigatorProvider = DoubleCheck.provider(() -> app.di3.NavigationModuleFactory.provide(module));
        popupParamsFactoryProvider = DoubleCheck.provider(() -> app.di3.NavigationFactory3.provide(module));
        popupQueueProvider = DoubleCheck.provider(() -> app.di3.NavigationRouterFactory.provide(module, getFragmentNavigator()));
        billingSystemProvider = DoubleCheck.provider(() -> app.di3.BillingFactory.provideBilling(module, getAppNavigator(), getConversionOfferRepository(), getPurchaseManager(), getBraneDorManager(), getMopubAdApi(), getCollectEventController(), getBigOfferManager(), getOffersSettings(), getSignedDataStore()));
        collectEventControllerProvider = DoubleCheck.provider(() -> collectevent2.CollectEventFactory.provideCollectEvent(appComponent.collectEventModule, getPackagesRepository(), getCollectEventStorage(), getGameConfigsRepository(), getCollectEventStateSyncSource(), getEventSkinSource(), getEventSkinCache(), getDataController(), getAnalyticsManager(), getCollectEventSession()));
        collectEventSessionProvider = DoubleCheck.provider(() -> collectevent2.LogFactory.provideLog(appComponent.collectEventModule, getCollectEventStorage()));
        collectEventStorageProvider = DoubleCheck.provider(() -> collectevent2.EventProviderFactory.provideEventTracker(appComponent.collectEventModule));
        eventSkinCacheProvider = DoubleCheck.provider(() -> collectevent2.TrackerFactory.provideTracker(appComponent.collectEventModule, getGamePreferences()));
        eventSkinSourceProvider = DoubleCheck.provider(() -> collectevent2.EventTypeFactory.provideEventType(appComponent.collectEventModule));
        tutorialPrefsProvider = DoubleCheck.provider(() -> app.di3.ConstantsHolderFactory.provide(module, getContext()));
        braneDorManagerProvider = DoubleCheck.provider(() -> app.di2.BraneDorFactory.provideBraneDor(appComponent.appModule, getDataController()));
        dailyPackManagerProvider = DoubleCheck.provider(() -> app.di3.DailyFactory.provide(module, getPackagesRepository(), getDownloadImagesQueue()));
        dailyRouterProvider = DoubleCheck.provider(() -> app.di3.DailyPresenterFactory.provide(module, getAppNavigator(), getPackagesRepository()));
        dailyUnlockRepositoryProvider = DoubleCheck.provider(() -> app.di3.DailyDataFactory.provide(module, getPackagesRepository()));
        adsPopupRepositoryProvider = DoubleCheck.provider(() -> app.di3.AdsDialogFactory.provideAdsDialog(module, getDataController(), getAdPopupsPolicy(), getShopApiClient()));
        focusManagerProvider = DoubleCheck.provider(() -> app.di3.FocusDialogFactory.provide(module));
        levelUpProductLoaderProvider = DoubleCheck.provider(() -> app.di3.LevelUpDialogFactory.provideLevelUpDialog(module, getBillingSystem(), getPurchaseManager()));
        rateItManagerProvider = DoubleCheck.provider(() -> app.di3.RateItFactory.provide(module, getGameConfigsRepository()));
        subscriptionsProviderProvider = DoubleCheck.provider(() -> app.di3.SubscribeDialogFactory.provideSubscribeDialog(module, getBillingSystem()));
        nonPayedDiscountOfferManagerProvider = DoubleCheck.provider(() -> app.di3.OffersListFactory.provideOffersList(module, getPackagesRepository(), getOfferSettings()));
        nonPayedDiscountOfferManagerHolderProvider = DoubleCheck.provider(() -> app.di2.OffersPresenterFactory.provideOffersPresenter(appComponent.appModule));
        offersManagerProvider = DoubleCheck.provider(() -> app.di3.OffersFactory.provideOffers(module, getPackagesRepository(), getOfferSettings()));
        offersSettingsProvider = DoubleCheck.provider(() -> app.di3.OffersPagerFactory.provideOffersPager(module, getGamePreferences(), getOfferSettings(), getBigOfferManager(), getOffersManager(), getNonPayedDiscountOfferManager(), getBraneDorManager(), getNonPayedDiscountOfferManagerHolder(), getConversionOfferRepository(), getSignedDataStore()));
        bigOfferManagerProvider = DoubleCheck.provider(() -> app.di3.BigOfferFactory.provideBigOffer(module, getOfferSettings(), getDataController()));
        offerSettingsProvider = DoubleCheck.provider(() -> app.di3.ContextOffersFactory.provideBigOffers(module, getContext()));
        adPopupsPolicyProvider = DoubleCheck.provider(() -> app.di3.PackageSelectorFactory.providePackageSelector(module, getPackagesRepository()));
        packageDeleterProvider = DoubleCheck.provider(() -> app.di3.PackageSelectorFactory2.provide(module, getPackagesRepository()));
        randomboxSchedulerProvider = DoubleCheck.provider(() -> app.di3.RandomboxSchedulerFactory.provide(module, getRewardCalculator()));
        comingSoonProviderProvider = DoubleCheck.provider(() -> app.di3.ShopListFactory.provideShopList(module));
        shopListFactoryProvider = DoubleCheck.provider(() -> app.di3.ShopListFactory2.provide(module, getComingSoonProvider()));
        missionManagerProvider = DoubleCheck.provider(() -> new com.rentania.mpuzzle.android.missions.MissionManager(getPackagesRepository(), getMissionStorage()));
        missionStorageProvider = DoubleCheck.provider(() -> app.di2.MissionsFactory.provideMissionsRepo(appComponent.appModule, getPackagesRepository(), getLevelManager(), getCloudDownloader(), getRewardCalculator()));
        coinsManagerProvider = DoubleCheck.provider(() -> app.di2.CoinsFactory.provideCoinsManager(appComponent.appModule));
        statsManagerProvider = DoubleCheck.provider(() -> app.di2.StatsFactory.provideStatsManager(appComponent.appModule));
        deviceIdSupplierProvider = DoubleCheck.provider(() -> app.di3.UtilsFactory2.provide(module));
        featureFlagsProvider = DoubleCheck.provider(() -> app.di3.UtilsFactory.provideUtils(module));
        utilsGamePreferencesProvider = DoubleCheck.provider(() -> com.rentania.utils.GamePreferences.getInstance());
        lanviTecProvider = DoubleCheck.provider(() -> app.inject.ProvidePromoFactory.provideInstance(appComponent.lanviTecModule, getLanviTecDataSource(), getMopubAdApi(), getLevelManager()));
        lanviTecDataSourceProvider = DoubleCheck.provider(() -> app.inject.ProvideUserFactory.provideInstance(appComponent.lanviTecModule, getDataController(), getPartnerGamesRepository()));
        gameNotificationManagerProvider = DoubleCheck.provider(() -> app.di3.NotificationFactory.provide(module, getNotificationStorage(), getPackagesRepository()));
        notificationStorageProvider = DoubleCheck.provider(() -> app.di3.NotificationManagerFactory.provide(module, getDataController()));
        intentHandlerFactoryProvider = DoubleCheck.provider(() -> app.di3.ScreenPresenterFactory.provideScreenPresenter(module, getPackagesRepository(), getPuzzleFactory(), getAppNavigator(), getPuzzleLaunchCallback(), getCollectEventController(), getCampaignManager(), getDailyRouter(), getPopupParamsFactory()));
        intentProcessorProvider = DoubleCheck.provider(() -> app.di3.ValueProviderFactory.provideValue(module, getIntentTypeFactory(), getIntentHandlerFactory()));
        intentTypeFactoryProvider = DoubleCheck.provider(() -> app.di3.ComponentProvider.provide(module));
        policyRouterProvider = DoubleCheck.provider(() -> app.di3.NavigationFactory2.provide(module, getAppNavigator()));
        puzzleProgressStoreProvider = DoubleCheck.provider(() -> app.di3.ConstantsFactory.provide(module, getGamePreferences()));
        skinFilesCleanerProvider = DoubleCheck.provider(() -> appComponent.appModule.provideSkinFilesCleaner(getSkinRepository()));
        vipAccountStorageProvider = DoubleCheck.provider(() -> app.di2.ShopServiceFactory.provideShopService(appComponent.appModule));
    }

    public achievements.AchieveManager getAchieveManager() {
        return achieveManagerProvider.get();
    }

    public analytics.AnalyticsManager getAnalyticsManager() {
        return appComponent.analyticsManagerProvider.get();
    }

    public analytics.AppAnalytics getAppAnalytics() {
        return appAnalyticsProvider.get();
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

    public app.brarotix.BonusListener getBonusListener() {
        return bonusListenerProvider.get();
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

    public app.daily.DailyPictureGate getDailyPictureGate() {
        return dailyPictureGateProvider.get();
    }

    public app.daily.ShowTracker getShowTracker() {
        return showTrackerProvider.get();
    }

    public app.daily.TutorialInteractor getTutorialInteractor() {
        return tutorialInteractorProvider.get();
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

    public app.level.LevelUpRepository getLevelUpRepository() {
        return levelUpRepositoryProvider.get();
    }

    public app.playtime.PlayTimeTracker getPlayTimeTracker() {
        return appComponent.playTimeTrackerProvider.get();
    }

    public app.recentimage.RecentImageProvider getRecentImageProvider() {
        return recentImageProviderProvider.get();
    }

    public app.settings.packages.PackageStateController getPackageStateController() {
        return packageStateControllerProvider.get();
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

    public com.rentania.mpuzzle.android.NavigationActions getNavigationActions() {
        return navigationActionsProvider.get();
    }

    public com.rentania.mpuzzle.android.PuzzleFactory getPuzzleFactory() {
        return puzzleFactoryProvider.get();
    }

    public com.rentania.mpuzzle.android.PuzzleLaunchCallback getPuzzleLaunchCallback() {
        return puzzleLaunchCallbackProvider.get();
    }

    public com.rentania.mpuzzle.android.PuzzleProvider getPuzzleProvider() {
        return appComponent.puzzleProviderProvider.get();
    }

    public com.rentania.mpuzzle.android.TutorialPuzzleProvider getTutorialPuzzleProvider() {
        return tutorialPuzzleProviderProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.LifecycleLogger getLifecycleLogger() {
        return lifecycleLoggerProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.MainActivity getMainActivity() {
        return mainActivityProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.MainPresenterApi getMainPresenterApi() {
        return mainPresenterApiProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.MainRouter getMainRouter() {
        return mainRouterProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.navigation.AppNavigator getAppNavigator() {
        return appNavigatorProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator getFragmentNavigator() {
        return fragmentNavigatorProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory getPopupParamsFactory() {
        return popupParamsFactoryProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.navigation.PopupQueue getPopupQueue() {
        return popupQueueProvider.get();
    }

    public com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository getGameConfigsRepository() {
        return appComponent.gameConfigsRepositoryProvider.get();
    }

    public com.rentania.mpuzzle.android.billing.BillingSystem getBillingSystem() {
        return billingSystemProvider.get();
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

    public com.rentania.mpuzzle.android.constansts.GamePreferences getGamePreferences() {
        return appComponent.gamePreferencesProvider.get();
    }

    public com.rentania.mpuzzle.android.constansts.TutorialPrefs getTutorialPrefs() {
        return tutorialPrefsProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager getBraneDorManager() {
        return braneDorManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager getDailyPackManager() {
        return dailyPackManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter getDailyRouter() {
        return dailyRouterProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository getDailyUnlockRepository() {
        return dailyUnlockRepositoryProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository getAdsPopupRepository() {
        return adsPopupRepositoryProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager getFocusManager() {
        return focusManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader getLevelUpProductLoader() {
        return levelUpProductLoaderProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager getRateItManager() {
        return rateItManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider getSubscriptionsProvider() {
        return subscriptionsProviderProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager getNonPayedDiscountOfferManager() {
        return nonPayedDiscountOfferManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder getNonPayedDiscountOfferManagerHolder() {
        return nonPayedDiscountOfferManagerHolderProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.OffersManager getOffersManager() {
        return offersManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings getOffersSettings() {
        return offersSettingsProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager getBigOfferManager() {
        return bigOfferManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings getOfferSettings() {
        return offerSettingsProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy getAdPopupsPolicy() {
        return adPopupsPolicyProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter getPackageDeleter() {
        return packageDeleterProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler getRandomboxScheduler() {
        return randomboxSchedulerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider getComingSoonProvider() {
        return comingSoonProviderProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory getShopListFactory() {
        return shopListFactoryProvider.get();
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

    public com.rentania.mpuzzle.database.PackagesRepository getPackagesRepository() {
        return appComponent.packagesRepositoryProvider.get();
    }

    public com.rentania.utils.DeviceIdSupplier getDeviceIdSupplier() {
        return deviceIdSupplierProvider.get();
    }

    public com.rentania.utils.FeatureFlags getFeatureFlags() {
        return featureFlagsProvider.get();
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

    public com.rentania.utils.notifications.GameNotificationManager getGameNotificationManager() {
        return gameNotificationManagerProvider.get();
    }

    public com.rentania.utils.notifications.NotificationStorage getNotificationStorage() {
        return notificationStorageProvider.get();
    }

    public data.DataController getDataController() {
        return appComponent.dataControllerProvider.get();
    }

    public intent.IntentHandlerFactory getIntentHandlerFactory() {
        return intentHandlerFactoryProvider.get();
    }

    public intent.IntentProcessor getIntentProcessor() {
        return intentProcessorProvider.get();
    }

    public intent.IntentTypeFactory getIntentTypeFactory() {
        return intentTypeFactoryProvider.get();
    }

    public obviria.ObviRiaCache getObviRiaCache() {
        return appComponent.obviRiaCacheProvider.get();
    }

    public obviria.ObviRiaRepository getObviRiaRepository() {
        return appComponent.obviRiaRepositoryProvider.get();
    }

    public policy.PolicyRouter getPolicyRouter() {
        return policyRouterProvider.get();
    }

    public progress.PuzzleProgressStore getPuzzleProgressStore() {
        return puzzleProgressStoreProvider.get();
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

    public void injectExtendedLanviTecDialog(com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecInjector.injectBillingSystem(target, getBillingSystem());
        com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecInjector.injectDownloadManager(target, getPurchaseManager());
        com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecInjector.injectLanviTec(target, getLanviTec());
    }

    public void injectRequestOnSaveGameProgressDialog(com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragmentInjector.injectSocialHelper(target, getSocialSession());
    }

    public void injectDialogFacebookLogin(com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLogin target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLoginInjector.injectSocialHelper(target, getSocialSession());
    }

    public void injectDialogFeedSharePuzzleSucceeded(com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedShareSocialHelperInjector.setSocialHelper(target, getSocialSession());
    }

    public void injectFragmentFeed(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedInjector.injectSocialHelper(target, getSocialSession());
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedInjector.injectPackagesRepository(target, getPackagesRepository());
    }

    public void injectFragmentFeedFriends(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriendsInjector.injectSocialHelper(target, getSocialSession());
    }

    public void injectNotificationsDialog(com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragmentInjector.injectSocialHelper(target, getSocialSession());
        com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragmentInjector.injectGameNotificationManager(target, getGameNotificationManager());
    }

    public void injectMainActivity(com.rentania.mpuzzle.android.activities.MainActivity target) {
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectAdProvider(target, getMopubAdApi());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectIngaAnalytics(target, getIngaTracker());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectAchieveManager(target, getAchieveManager());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectCampaignLaunchWatchdog(target, getLauncherCampaignActivator());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectBraneDorManager(target, getBraneDorManager());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectGameConfigsManager(target, getGameConfigsRepository());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectLocalNotificationScheduler(target, getLocalNotificationScheduler());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectMainPresenter(target, getMainPresenterApi());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectMissionsManager(target, getMissionManager());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectRandomboxScheduler(target, getRandomboxScheduler());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectSkinInteractor(target, getSkinFilesCleaner());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectBehaviourManager(target, getBehaviourManager());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectRenraLorManager(target, getBonusStateController());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectLanviTec(target, getLanviTec());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectIntentNavigationHandler(target, getIntentProcessor());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectLifecycleLogger(target, getLifecycleLogger());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectNavigation(target, getAppNavigator());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectPopupQueue(target, getPopupQueue());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectTransationParamsProvider(target, getPopupParamsFactory());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectTutorialGameManager(target, getPuzzleProvider());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectBillingSystem(target, getBillingSystem());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectDataController(target, getDataController());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectDeviceIdManager(target, getDeviceIdSupplier());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectGameNotificationManager(target, getGameNotificationManager());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectPackagesRepository(target, getPackagesRepository());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectRateItManager(target, getRateItManager());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectSocialHelper(target, getSocialSession());
    }

    // UNRESOLVED
    // ads.AdProvider
    // app.navigation.NavigationRouter
    // com.rentania.mpuzzle.android.constansts.AppSettings
    // com.rentania.mpuzzle.android.constansts.GameConstants
    // com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionPresenter
    // com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListPresenter
    // com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenter
    // conversion.ConversionOfferRepository
    // localnotifications.LocalNotificationScheduleInteractor
    // notifications.GameTimerController
    // notifications.LocalNotificationScheduler
}
