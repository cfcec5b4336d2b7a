/*
 * Keeps one DaggerAppComponent and one MainActivityModule, turns every per-activity binding into a
 * memoizing provider, and exposes a getter for each binding the activity's screens need.
 * Per-activity getters read their own DoubleCheck provider: the first call runs the binding's
 * factory and walks whatever dependencies it names, and later calls return that same instance.
 * App-wide getters read either a provider field of the app component or its bindings object. The
 * inject methods fill fragments, dialogs and the activity by handing resolved objects to static
 * injector helpers. The constructor itself builds no binding.
 */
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

    /**
     * Public and final so code outside this class can reach the app component; every app-wide
     * getter below reads through it.
     */
    public final DaggerAppComponent appComponent;
    /**
     * Package-private copy of the module. The provider lambdas capture the constructor parameter,
     * which is the same object.
     */
    final MainActivityModule module;

    /**
     * Each provider field is assigned exactly once in the constructor to a DoubleCheck wrapper.
     * Within one ActivityGraph, every per-activity binding is therefore created at most once, and
     * every getter, factory lambda and inject method that asks for it shares that instance. A
     * second ActivityGraph gets its own set.
     */
    private final Provider<app.brarotix.BonusListener> bonusListenerProvider;
    private final Provider<app.daily.DailyPictureGate> dailyPictureGateProvider;
    private final Provider<app.daily.ShowTracker> showTrackerProvider;
    private final Provider<app.daily.TutorialInteractor> tutorialInteractorProvider;
    private final Provider<app.level.LevelUpRepository> levelUpRepositoryProvider;
    private final Provider<app.recentimage.RecentImageProvider> recentImageProviderProvider;
    private final Provider<app.settings.packages.PackageStateController> packageStateControllerProvider;
    private final Provider<com.rentania.mpuzzle.android.NavigationActions> navigationActionsProvider;
    private final Provider<com.rentania.mpuzzle.android.PuzzleFactory> puzzleFactoryProvider;
    private final Provider<com.rentania.mpuzzle.android.PuzzleLaunchCallback> puzzleLaunchCallbackProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.LifecycleLogger> lifecycleLoggerProvider;
    /**
     * Held like any other per-activity binding. Its value comes from the module through
     * MainActivityFactory.provideActivity, not from the object passed to injectMainActivity.
     */
    private final Provider<com.rentania.mpuzzle.android.activities.MainActivity> mainActivityProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.MainPresenterApi> mainPresenterApiProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.MainRouter> mainRouterProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.AppNavigator> appNavigatorProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator> fragmentNavigatorProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory> popupParamsFactoryProvider;
    private final Provider<com.rentania.mpuzzle.android.activities.navigation.PopupQueue> popupQueueProvider;
    /**
     * The one per-activity BillingSystem is shared by DailyPictureGate, LevelUpProductLoader,
     * SubscriptionsProvider, MainPresenterApi and the dialog and activity injections.
     */
    private final Provider<com.rentania.mpuzzle.android.billing.BillingSystem> billingSystemProvider;
    private final Provider<com.rentania.mpuzzle.android.constansts.TutorialPrefs> tutorialPrefsProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager> dailyPackManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter> dailyRouterProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository> dailyUnlockRepositoryProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository> adsPopupRepositoryProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager> focusManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader> levelUpProductLoaderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager> rateItManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider> subscriptionsProviderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager> nonPayedDiscountOfferManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.OffersManager> offersManagerProvider;
    /**
     * OffersSettings here and OfferSettings two fields below are different types whose names
     * differ by one letter. offersSettingsProvider depends on offerSettingsProvider, not the
     * reverse.
     */
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings> offersSettingsProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager> bigOfferManagerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings> offerSettingsProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy> adPopupsPolicyProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter> packageDeleterProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler> randomboxSchedulerProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider> comingSoonProviderProvider;
    private final Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> shopListFactoryProvider;
    private final Provider<com.rentania.utils.DeviceIdSupplier> deviceIdSupplierProvider;
    private final Provider<com.rentania.utils.FeatureFlags> featureFlagsProvider;
    private final Provider<com.rentania.utils.notifications.GameNotificationManager> gameNotificationManagerProvider;
    private final Provider<com.rentania.utils.notifications.NotificationStorage> notificationStorageProvider;
    private final Provider<intent.IntentHandlerFactory> intentHandlerFactoryProvider;
    private final Provider<intent.IntentProcessor> intentProcessorProvider;
    private final Provider<intent.IntentTypeFactory> intentTypeFactoryProvider;
    private final Provider<policy.PolicyRouter> policyRouterProvider;
    private final Provider<progress.PuzzleProgressStore> puzzleProgressStoreProvider;

    /**
     * Assignment order inside the constructor does not matter, because each lambda runs only on
     * its provider's first get(), which cannot happen before the constructor returns. For example,
     * the BonusListener lambda calls getAppNavigator() even though appNavigatorProvider is
     * assigned further down. A get() made from inside this constructor could reach an unassigned
     * provider field and fail.
     */
    public ActivityGraph(DaggerAppComponent appComponent, MainActivityModule module) {
        this.appComponent = appComponent;
        this.module = module;
        // Trace of a first getBonusListener(): the lambda asks for the AppNavigator, whose own
        // first build asks for FragmentNavigator, PackagesRepository, PopupParamsFactory,
        // MopubAdApi and PopupQueue. PopupQueue then reuses the FragmentNavigator already cached,
        // so both hold the same one.
        bonusListenerProvider = DoubleCheck.provider(() -> app.di3.BonusListenerFactory.provide(module, getAppNavigator()));
        // Mixes app-wide inputs with the per-activity BillingSystem. The first DailyPictureGate
        // request therefore also builds BillingSystem and, through it, AppNavigator,
        // OffersSettings and BigOfferManager if they do not yet exist.
        dailyPictureGateProvider = DoubleCheck.provider(() -> app.di3.DailyPictureGateFactory.provide(module, getPackagesRepository(), getPurchaseManager(), getBillingSystem(), getDownloadEvents(), getGamePreferences()));
        showTrackerProvider = DoubleCheck.provider(() -> app.di3.ShowTrackerFactory.provide(module, getGamePreferences()));
        // Java evaluates these arguments left to right, so the app-wide TutorialPuzzleProvider is
        // fetched before PuzzleFactory is built. PuzzleFactory in turn needs DataController and
        // PackagesRepository.
        tutorialInteractorProvider = DoubleCheck.provider(() -> app.di3.TutorialInteractorFactory.provide(module, getTutorialPuzzleProvider(), getPuzzleFactory(), getPackagesRepository(), getTutorialPrefs(), getAnalyticsManager()));
        // LevelUpRepository reaches BillingSystem indirectly: its last input,
        // LevelUpProductLoader, is built from BillingSystem and PurchaseManager.
        levelUpRepositoryProvider = DoubleCheck.provider(() -> app.di3.LevelUpRepositoryFactory.provide(module, getLevelManager(), getDataController(), getPackagesRepository(), getPurchaseManager(), getLevelUpProductLoader()));
        // RecentImageProvider, TutorialPrefs and OfferSettings receive the Context held by the app
        // component, not the MainActivity binding of this graph.
        recentImageProviderProvider = DoubleCheck.provider(() -> app.di3.RecentImageProviderFactory.provide(module, getContext()));
        packageStateControllerProvider = DoubleCheck.provider(() -> app.di3.PackageStateControllerFactory.provide(module, getGamePreferences(), getPackagesRepository()));
        // Several bindings take the AppNavigator: BonusListener, NavigationActions,
        // PuzzleLaunchCallback, MainRouter, BillingSystem, DailyRouter, IntentHandlerFactory and
        // PolicyRouter all receive the one instance cached in this graph.
        navigationActionsProvider = DoubleCheck.provider(() -> app.di3.NavigationActionsFactory.provideMainMenu(module, getAppNavigator()));
        puzzleFactoryProvider = DoubleCheck.provider(() -> app.di3.PuzzleFactoryFactory.provide(module, getDataController(), getPackagesRepository()));
        // PuzzleLaunchCallback depends on DailyRouter, which itself needs AppNavigator and
        // PackagesRepository. The AppNavigator passed here and the one inside DailyRouter are the
        // same cached object.
        puzzleLaunchCallbackProvider = DoubleCheck.provider(() -> app.di3.PuzzleLaunchCallbackFactory.provide(module, getAppNavigator(), getVipAccountStorage(), getDailyRouter()));
        // LifecycleLogger, MainActivity, FragmentNavigator, PopupParamsFactory, FocusManager,
        // ComingSoonProvider, DeviceIdSupplier, FeatureFlags and IntentTypeFactory come from the
        // module alone, so their first get() triggers no other binding.
        lifecycleLoggerProvider = DoubleCheck.provider(() -> app.di3.LifecycleLoggerFactory.provideLifecycleLogger(module));
        mainActivityProvider = DoubleCheck.provider(() -> app.di3.MainActivityFactory.provideActivity(module));
        // The widest binding: its factory takes the module plus twenty inputs, resolved left to
        // right. Its first get() builds, among others, PuzzleFactory, MainRouter (and so
        // MainActivity, AppNavigator and DailyRouter), PuzzleLaunchCallback, PuzzleProgressStore,
        // OffersSettings with its whole offer chain, BillingSystem, GameNotificationManager with
        // NotificationStorage, and TutorialInteractor.
        mainPresenterApiProvider = DoubleCheck.provider(() -> app.di3.MainPresenterApiFactory.provideResultActivity(module, getPackagesRepository(), getPuzzleFactory(), getMainRouter(), getPuzzleLaunchCallback(), getPuzzleProgressStore(), getLocalNotificationScheduleInteractor(), getCollectEventController(), getOffersSettings(), getBillingSystem(), getGamePreferences(), getGameConfigsRepository(), getGameNotificationManager(), getBehaviourManager(), getLevelManager(), getFavoritesManager(), getCoinsManager(), getStatsManager(), getLoginController(), getZenvaRioManager(), getTutorialInteractor()));
        // MainRouter is the only binding here that asks for the module's MainActivity.
        // ZenvaRioTextProvider comes from the app component.
        mainRouterProvider = DoubleCheck.provider(() -> app.di3.MainRouterFactory.provideActivityNavigation(module, getMainActivity(), getAppNavigator(), getZenvaRioTextProvider(), getDailyRouter()));
        // All five arguments, including PopupQueue, are resolved before AppNavigatorFactory runs,
        // so PopupQueue never receives an AppNavigator. Both hold the single FragmentNavigator of
        // this graph.
        appNavigatorProvider = DoubleCheck.provider(() -> app.di3.AppNavigatorFactory.provideNavigation(module, getFragmentNavigator(), getPackagesRepository(), getPopupParamsFactory(), getMopubAdApi(), getPopupQueue()));
        fragmentNavigatorProvider = DoubleCheck.provider(() -> app.di3.FragmentNavigatorFactory.provide(module));
        popupParamsFactoryProvider = DoubleCheck.provider(() -> app.di3.PopupParamsFactoryFactory.provide(module));
        popupQueueProvider = DoubleCheck.provider(() -> app.di3.PopupQueueFactory.provide(module, getFragmentNavigator()));
        // Nine inputs. Its first build also creates the offer chain through OffersSettings and
        // BigOfferManager, and it receives the same BigOfferManager instance that OffersSettings
        // holds.
        billingSystemProvider = DoubleCheck.provider(() -> app.di3.BillingFactory.provideBilling(module, getAppNavigator(), getDataController(), getPurchaseManager(), getBraneDorManager(), getMopubAdApi(), getCollectEventController(), getBigOfferManager(), getOffersSettings(), getSignedDataStore()));
        tutorialPrefsProvider = DoubleCheck.provider(() -> app.di3.TutorialPrefsFactory.provide(module, getContext()));
        // DailyPackManager is the only per-activity binding that uses the app-wide
        // DownloadImagesQueue.
        dailyPackManagerProvider = DoubleCheck.provider(() -> app.di3.DailyPackManagerFactory.provide(module, getPackagesRepository(), getDownloadImagesQueue()));
        dailyRouterProvider = DoubleCheck.provider(() -> app.di3.DailyRouterFactory.provide(module, getAppNavigator(), getPackagesRepository()));
        // The factory class is DailyDataFactory, while the binding type is DailyUnlockRepository.
        // Its only input is PackagesRepository.
        dailyUnlockRepositoryProvider = DoubleCheck.provider(() -> app.di3.DailyDataFactory.provide(module, getPackagesRepository()));
        // AdsPopupRepository pulls in the per-activity AdPopupsPolicy, which is built from
        // PackagesRepository, alongside the app-wide DataController and ShopApiClient.
        adsPopupRepositoryProvider = DoubleCheck.provider(() -> app.di3.AdsPopupRepositoryFactory.provideAdsDialog(module, getDataController(), getAdPopupsPolicy(), getShopApiClient()));
        focusManagerProvider = DoubleCheck.provider(() -> app.di3.FocusManagerFactory.provide(module));
        // LevelUpProductLoader depends on BillingSystem, so any request for it, or for
        // LevelUpRepository, forces BillingSystem to exist first.
        levelUpProductLoaderProvider = DoubleCheck.provider(() -> app.di3.LevelUpProductLoaderFactory.provideLevelUpDialog(module, getBillingSystem(), getPurchaseManager()));
        rateItManagerProvider = DoubleCheck.provider(() -> app.di3.RateItManagerFactory.provide(module, getGameConfigsRepository()));
        // SubscriptionsProvider takes nothing but BillingSystem. Its first get() costs exactly the
        // BillingSystem chain if that is not built yet.
        subscriptionsProviderProvider = DoubleCheck.provider(() -> app.di3.SubscriptionsProviderFactory.provideSubscribeDialog(module, getBillingSystem()));
        // NonPayedDiscountOfferManager and OffersManager receive the same OfferSettings instance,
        // which is built from the app component's Context alone.
        nonPayedDiscountOfferManagerProvider = DoubleCheck.provider(() -> app.di3.NonPayedDiscountOfferManagerFactory.provideOffersList(module, getPackagesRepository(), getOfferSettings()));
        offersManagerProvider = DoubleCheck.provider(() -> app.di3.OffersManagerFactory.provideOffers(module, getPackagesRepository(), getOfferSettings()));
        // Mixes the per-activity NonPayedDiscountOfferManager with
        // NonPayedDiscountOfferManagerHolder from the component's bindings. Whether the holder is
        // shared across graphs is decided there, while the manager is one per graph.
        offersSettingsProvider = DoubleCheck.provider(() -> app.di3.OffersSettingsFactory.provideOffersPager(module, getGamePreferences(), getOfferSettings(), getBigOfferManager(), getOffersManager(), getNonPayedDiscountOfferManager(), getBraneDorManager(), getNonPayedDiscountOfferManagerHolder(), getDataController(), getSignedDataStore()));
        bigOfferManagerProvider = DoubleCheck.provider(() -> app.di3.BigOfferManagerFactory.provideBigOffer(module, getOfferSettings(), getDataController()));
        offerSettingsProvider = DoubleCheck.provider(() -> app.di3.OfferSettingsFactory.provideBigOffers(module, getContext()));
        adPopupsPolicyProvider = DoubleCheck.provider(() -> app.di3.AdPopupsPolicyFactory.providePackageSelector(module, getPackagesRepository()));
        packageDeleterProvider = DoubleCheck.provider(() -> app.di3.PackageDeleterFactory.provide(module, getPackagesRepository()));
        // RandomboxScheduler uses the app-wide RewardCalculator read from the component's
        // rewardCalculatorProvider.
        randomboxSchedulerProvider = DoubleCheck.provider(() -> app.di3.RandomboxSchedulerFactory.provide(module, getRewardCalculator()));
        comingSoonProviderProvider = DoubleCheck.provider(() -> app.di3.ComingSoonProviderFactory.provideShopList(module));
        // ShopListFactory receives the ComingSoonProvider cached in this graph, which itself needs
        // only the module.
        shopListFactoryProvider = DoubleCheck.provider(() -> app.di3.ShopListFactoryFactory.provide(module, getComingSoonProvider()));
        deviceIdSupplierProvider = DoubleCheck.provider(() -> app.di3.DeviceIdSupplierFactory.provide(module));
        featureFlagsProvider = DoubleCheck.provider(() -> app.di3.FeatureFlagsFactory.provideUtils(module));
        // GameNotificationManager depends on the per-activity NotificationStorage, which is built
        // from DataController. The activity injection and the notifications dialog injection both
        // get this one manager.
        gameNotificationManagerProvider = DoubleCheck.provider(() -> app.di3.GameNotificationManagerFactory.provide(module, getNotificationStorage(), getPackagesRepository()));
        notificationStorageProvider = DoubleCheck.provider(() -> app.di3.NotificationStorageFactory.provide(module, getDataController()));
        // IntentHandlerFactory draws on eight inputs, including AppNavigator,
        // PuzzleLaunchCallback, DailyRouter, PopupParamsFactory and the app-wide CampaignManager.
        // Building IntentProcessor therefore builds this chain too.
        intentHandlerFactoryProvider = DoubleCheck.provider(() -> app.di3.IntentHandlerFactoryFactory.provideScreenPresenter(module, getPackagesRepository(), getPuzzleFactory(), getAppNavigator(), getPuzzleLaunchCallback(), getCollectEventController(), getCampaignManager(), getDailyRouter(), getPopupParamsFactory()));
        // IntentTypeFactory is resolved before IntentHandlerFactory, following argument order. The
        // type factory needs only the module.
        intentProcessorProvider = DoubleCheck.provider(() -> app.di3.IntentProcessorFactory.provideValue(module, getIntentTypeFactory(), getIntentHandlerFactory()));
        intentTypeFactoryProvider = DoubleCheck.provider(() -> app.di3.IntentTypeFactoryFactory.provide(module));
        policyRouterProvider = DoubleCheck.provider(() -> app.di3.PolicyRouterFactory.provide(module, getAppNavigator()));
        // PuzzleProgressStore and ShowTracker both derive from the same app-wide GamePreferences
        // of the constansts package.
        puzzleProgressStoreProvider = DoubleCheck.provider(() -> app.di3.PuzzleProgressStoreFactory.provide(module, getGamePreferences()));
    }

    /**
     * Getters that call appComponent.bindings delegate wholly to that object. This graph adds no
     * caching, so any sharing across calls or across graphs is decided there.
     */
    public achievements.AchieveManager getAchieveManager() {
        return appComponent.bindings.getAchieveManager();
    }

    public alarm.NotificationSource getNotificationSource() {
        return appComponent.bindings.getNotificationSource();
    }

    /**
     * Getters that read an appComponent provider field call get() each time and keep no copy.
     * Whether they return one shared instance depends on how the component wrapped that provider.
     */
    public analytics.AnalyticsManager getAnalyticsManager() {
        return appComponent.analyticsManagerProvider.get();
    }

    /**
     * The Context from the app component. The activity-level MainActivity is a separate binding
     * reached through getMainActivity().
     */
    public android.content.Context getContext() {
        return appComponent.contextProvider.get();
    }

    public api.request.RequestManager getRequestManager() {
        return appComponent.bindings.getRequestManager();
    }

    public app.adid.PuzzleUnlockPolicy getPuzzleUnlockPolicy() {
        return appComponent.bindings.getPuzzleUnlockPolicy();
    }

    public app.ads.mopub.MopubAdApi getMopubAdApi() {
        return appComponent.mopubAdApiProvider.get();
    }

    /**
     * Getters backed by this graph's own provider fields: the first call runs the binding's
     * factory lambda and any chain it needs, and every later call on this graph returns the same
     * instance.
     */
    public app.brarotix.BonusListener getBonusListener() {
        return bonusListenerProvider.get();
    }

    public app.brarotix.BonusStateController getBonusStateController() {
        return appComponent.bindings.getBonusStateController();
    }

    public app.brarotix.PartnerGamesCache getPartnerGamesCache() {
        return appComponent.bindings.getPartnerGamesCache();
    }

    public app.brarotix.PartnerGamesRepository getPartnerGamesRepository() {
        return appComponent.bindings.getPartnerGamesRepository();
    }

    public app.bratazo.LanviTecClient getLanviTecClient() {
        return appComponent.bindings.getLanviTecClient();
    }

    public app.daily.CloudDownloader getCloudDownloader() {
        return appComponent.cloudDownloaderProvider.get();
    }

    public app.daily.Condition getCondition() {
        return appComponent.bindings.getCondition();
    }

    /**
     * The first call also builds BillingSystem if it does not yet exist, because the gate's
     * factory asks for it.
     */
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

    /**
     * PackDownloader comes through the component's bindings object, not through one of its
     * provider fields.
     */
    public app.imagedownload.PackDownloader getPackDownloader() {
        return appComponent.bindings.getPackDownloader();
    }

    public app.level.LevelManager getLevelManager() {
        return appComponent.levelManagerProvider.get();
    }

    public app.level.LevelUpRepository getLevelUpRepository() {
        return levelUpRepositoryProvider.get();
    }

    public app.notification.GameTimerController getGameTimerController() {
        return appComponent.bindings.getGameTimerController();
    }

    public app.notification.LocalNotificationScheduleInteractor getLocalNotificationScheduleInteractor() {
        return appComponent.bindings.getLocalNotificationScheduleInteractor();
    }

    public app.notification.check.ScheduleCheckStrategyFactory getScheduleCheckStrategyFactory() {
        return appComponent.bindings.getScheduleCheckStrategyFactory();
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
        return appComponent.bindings.getFavoritesManager();
    }

    public app.user.PurchaseKeyStore getPurchaseKeyStore() {
        return appComponent.bindings.getPurchaseKeyStore();
    }

    public app.user.PuzzleAccessChecker getPuzzleAccessChecker() {
        return appComponent.bindings.getPuzzleAccessChecker();
    }

    public app.user.RewardCalculator getRewardCalculator() {
        return appComponent.rewardCalculatorProvider.get();
    }

    public app.zenvario.ZenvaRioTextProvider getZenvaRioTextProvider() {
        return appComponent.zenvaRioTextProviderProvider.get();
    }

    public behaviour.BehaviourManager getBehaviourManager() {
        return appComponent.bindings.getBehaviourManager();
    }

    public campaign.CampaignManager getCampaignManager() {
        return appComponent.campaignManagerProvider.get();
    }

    public campaign.LauncherCampaignActivator getLauncherCampaignActivator() {
        return appComponent.bindings.getLauncherCampaignActivator();
    }

    public collectevent.CollectEventStateSyncSource getCollectEventStateSyncSource() {
        return appComponent.bindings.getCollectEventStateSyncSource();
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
        return appComponent.bindings.getTutorialPuzzleProvider();
    }

    public com.rentania.mpuzzle.android.activities.LifecycleLogger getLifecycleLogger() {
        return lifecycleLoggerProvider.get();
    }

    /**
     * Returns the activity the module supplies via MainActivityFactory.provideActivity, cached for
     * this graph. MainRouter is its only consumer among the bindings built here.
     */
    public com.rentania.mpuzzle.android.activities.MainActivity getMainActivity() {
        return mainActivityProvider.get();
    }

    /**
     * Calling this first on a fresh graph builds most per-activity bindings, since the presenter's
     * twenty inputs reach most of them.
     */
    public com.rentania.mpuzzle.android.activities.MainPresenterApi getMainPresenterApi() {
        return mainPresenterApiProvider.get();
    }

    public com.rentania.mpuzzle.android.activities.MainRouter getMainRouter() {
        return mainRouterProvider.get();
    }

    /**
     * Shared navigation entry point. The first call also builds FragmentNavigator,
     * PopupParamsFactory and PopupQueue.
     */
    public com.rentania.mpuzzle.android.activities.navigation.AppNavigator getAppNavigator() {
        return appNavigatorProvider.get();
    }

    /**
     * Module-only binding. AppNavigator and PopupQueue both hold the instance returned here.
     */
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
        return appComponent.bindings.getCollectEventController();
    }

    public com.rentania.mpuzzle.android.collectevent.core.CollectEventSession getCollectEventSession() {
        return appComponent.bindings.getCollectEventSession();
    }

    public com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage getCollectEventStorage() {
        return appComponent.bindings.getCollectEventStorage();
    }

    public com.rentania.mpuzzle.android.collectevent.core.EventSkinCache getEventSkinCache() {
        return appComponent.bindings.getEventSkinCache();
    }

    public com.rentania.mpuzzle.android.collectevent.core.EventSkinSource getEventSkinSource() {
        return appComponent.bindings.getEventSkinSource();
    }

    /**
     * Returns com.rentania.mpuzzle.android.constansts.GamePreferences from a component provider
     * field. getUtilsGamePreferences returns a different type, com.rentania.utils.GamePreferences,
     * from the bindings object.
     */
    public com.rentania.mpuzzle.android.constansts.GamePreferences getGamePreferences() {
        return appComponent.gamePreferencesProvider.get();
    }

    public com.rentania.mpuzzle.android.constansts.TutorialPrefs getTutorialPrefs() {
        return tutorialPrefsProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager getBraneDorManager() {
        return appComponent.bindings.getBraneDorManager();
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

    public com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolver getMissionPackageResolver() {
        return appComponent.bindings.getMissionPackageResolver();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager getNonPayedDiscountOfferManager() {
        return nonPayedDiscountOfferManagerProvider.get();
    }

    public com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder getNonPayedDiscountOfferManagerHolder() {
        return appComponent.bindings.getNonPayedDiscountOfferManagerHolder();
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

    /**
     * Returns OfferSettings, the Context-built settings, not the OffersSettings from
     * getOffersSettings.
     */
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
        return appComponent.bindings.getMissionManager();
    }

    public com.rentania.mpuzzle.android.missions.MissionStorage getMissionStorage() {
        return appComponent.bindings.getMissionStorage();
    }

    public com.rentania.mpuzzle.android.sound.SoundController getSoundController() {
        return appComponent.soundControllerProvider.get();
    }

    public com.rentania.mpuzzle.android.user.coins.CoinsManager getCoinsManager() {
        return appComponent.bindings.getCoinsManager();
    }

    public com.rentania.mpuzzle.android.user.stats.StatsManager getStatsManager() {
        return appComponent.bindings.getStatsManager();
    }

    /**
     * The most widely used input among the per-activity factories. Each call reaches the
     * component's provider again rather than a copy held here.
     */
    public com.rentania.mpuzzle.database.PackagesRepository getPackagesRepository() {
        return appComponent.packagesRepositoryProvider.get();
    }

    public com.rentania.utils.DeviceIdSupplier getDeviceIdSupplier() {
        return deviceIdSupplierProvider.get();
    }

    public com.rentania.utils.FeatureFlags getFeatureFlags() {
        return featureFlagsProvider.get();
    }

    /**
     * A different type from getGamePreferences despite the similar name; the bindings object
     * supplies it.
     */
    public com.rentania.utils.GamePreferences getUtilsGamePreferences() {
        return appComponent.bindings.getUtilsGamePreferences();
    }

    public com.rentania.utils.ad.inga.IngaTracker getIngaTracker() {
        return appComponent.ingaTrackerProvider.get();
    }

    public com.rentania.utils.lanvitec.LanviTec getLanviTec() {
        return appComponent.bindings.getLanviTec();
    }

    public com.rentania.utils.lanvitec.LanviTecDataSource getLanviTecDataSource() {
        return appComponent.bindings.getLanviTecDataSource();
    }

    public com.rentania.utils.notifications.GameNotificationManager getGameNotificationManager() {
        return gameNotificationManagerProvider.get();
    }

    public com.rentania.utils.notifications.NotificationStorage getNotificationStorage() {
        return notificationStorageProvider.get();
    }

    /**
     * Read from the component provider on each call. PuzzleFactory, LevelUpRepository,
     * BillingSystem, AdsPopupRepository, OffersSettings, BigOfferManager and NotificationStorage
     * all take it.
     */
    public data.DataController getDataController() {
        return appComponent.dataControllerProvider.get();
    }

    public intent.IntentHandlerFactory getIntentHandlerFactory() {
        return intentHandlerFactoryProvider.get();
    }

    /**
     * The first call builds IntentTypeFactory and IntentHandlerFactory, and through the latter the
     * AppNavigator chain if needed.
     */
    public intent.IntentProcessor getIntentProcessor() {
        return intentProcessorProvider.get();
    }

    public intent.IntentTypeFactory getIntentTypeFactory() {
        return intentTypeFactoryProvider.get();
    }

    public notifications.LocalNotificationScheduler getLocalNotificationScheduler() {
        return appComponent.bindings.getLocalNotificationScheduler();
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
        return appComponent.bindings.getSkinFilesCleaner();
    }

    public skin.SkinRepository getSkinRepository() {
        return appComponent.skinRepositoryProvider.get();
    }

    /**
     * SocialSession comes from a component provider field. All the social and notification dialog
     * injections below take it from here.
     */
    public social2.SocialSession getSocialSession() {
        return appComponent.socialSessionProvider.get();
    }

    public vip.VipAccountStorage getVipAccountStorage() {
        return appComponent.bindings.getVipAccountStorage();
    }

    public zenvario.ZenvaRioLogger getZenvaRioLogger() {
        return appComponent.zenvaRioLoggerProvider.get();
    }

    public zenvario.ZenvaRioManager getZenvaRioManager() {
        return appComponent.zenvaRioManagerProvider.get();
    }

    /**
     * Each injector call resolves its argument first, so on a fresh graph the first injection of
     * this dialog may build BillingSystem and its chain before any field is set. If that throws,
     * none of the three fields is set.
     */
    public void injectExtendedLanviTecDialog(com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecInjector.injectBillingSystem(target, getBillingSystem());
        // The injectDownloadManager slot receives the PurchaseManager from the app component.
        com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecInjector.injectDownloadManager(target, getPurchaseManager());
        com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecInjector.injectLanviTec(target, getLanviTec());
    }

    /**
     * Only the SocialSession is injected; no per-activity binding is touched.
     */
    public void injectRequestOnSaveGameProgressDialog(com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragmentInjector.injectSocialHelper(target, getSocialSession());
    }

    public void injectDialogFacebookLogin(com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLogin target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLoginInjector.injectSocialHelper(target, getSocialSession());
    }

    public void injectDialogFeedSharePuzzleSucceeded(com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedShareSocialHelperInjector.setSocialHelper(target, getSocialSession());
    }

    /**
     * Sets the SocialSession, then the PackagesRepository, both from the app component.
     */
    public void injectFragmentFeed(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedInjector.injectSocialHelper(target, getSocialSession());
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedInjector.injectPackagesRepository(target, getPackagesRepository());
    }

    public void injectFragmentFeedFriends(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriendsInjector.injectSocialHelper(target, getSocialSession());
    }

    /**
     * The notification manager injected here is the same per-activity instance that
     * injectMainActivity gives the activity.
     */
    public void injectNotificationsDialog(com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragmentInjector.injectSocialHelper(target, getSocialSession());
        com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragmentInjector.injectGameNotificationManager(target, getGameNotificationManager());
    }

    /**
     * Fields are filled through three static helpers in turn: MainActivityInjector, then
     * FragmentLikeActivityInjector, then BaseActivityInjector. Each call resolves its value just
     * before setting it. Per-activity bindings are therefore created in the order they first
     * appear here, and an exception part-way leaves the later fields unset.
     */
    public void injectMainActivity(com.rentania.mpuzzle.android.activities.MainActivity target) {
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectAdProvider(target, getMopubAdApi());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectIngaAnalytics(target, getIngaTracker());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectAchieveManager(target, getAchieveManager());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectCampaignLaunchWatchdog(target, getLauncherCampaignActivator());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectBraneDorManager(target, getBraneDorManager());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectGameConfigsManager(target, getGameConfigsRepository());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectLocalNotificationScheduler(target, getLocalNotificationScheduler());
        // On first use this call builds most of the graph, including MainRouter, which asks the
        // module for its MainActivity binding. The target passed in is not used for that.
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectMainPresenter(target, getMainPresenterApi());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectMissionsManager(target, getMissionManager());
        // RandomboxScheduler is first built here unless something earlier asked for it, and it
        // pulls in the app-wide RewardCalculator.
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectRandomboxScheduler(target, getRandomboxScheduler());
        com.rentania.mpuzzle.android.activities.MainActivityInjector.injectSkinInteractor(target, getSkinFilesCleaner());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectBehaviourManager(target, getBehaviourManager());
        // The injectRenraLorManager slot receives the BonusStateController.
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectRenraLorManager(target, getBonusStateController());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectLanviTec(target, getLanviTec());
        // The intent navigation handler slot receives IntentProcessor, whose first build creates
        // the intent type and handler factories.
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectIntentNavigationHandler(target, getIntentProcessor());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectLifecycleLogger(target, getLifecycleLogger());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectNavigation(target, getAppNavigator());
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectPopupQueue(target, getPopupQueue());
        // The injectTransationParamsProvider slot receives PopupParamsFactory. The same cached
        // instance sits inside AppNavigator and IntentHandlerFactory.
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectTransationParamsProvider(target, getPopupParamsFactory());
        // The injectTutorialGameManager slot receives the app-wide PuzzleProvider, not a
        // per-activity binding.
        com.rentania.mpuzzle.android.activities.FragmentLikeActivityInjector.injectTutorialGameManager(target, getPuzzleProvider());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectBillingSystem(target, getBillingSystem());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectDataController(target, getDataController());
        // The injectDeviceIdManager slot receives the module-built DeviceIdSupplier cached in this
        // graph.
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectDeviceIdManager(target, getDeviceIdSupplier());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectGameNotificationManager(target, getGameNotificationManager());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectPackagesRepository(target, getPackagesRepository());
        // RateItManager is built from GameConfigsRepository, which the app component supplies.
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectRateItManager(target, getRateItManager());
        com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectSocialHelper(target, getSocialSession());
    }

    // UNRESOLVED

}
