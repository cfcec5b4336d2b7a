/*
 * Builds the objects of the per-activity graph for MainActivity: a module is made with one
 * activity, and each provide method either returns that activity or constructs a concrete
 * implementation from arguments handed in by the caller. Factory classes such as
 * MainActivityFactory and LifecycleLoggerFactory call these methods and reject null results.
 * Providers depend on one another through their argument types: the FragmentNavigator feeds the
 * PopupQueue and the AppNavigator, the AppNavigator feeds routers, billing, policy, bonus and
 * intent handling, and the offer providers feed billing and the presenter. Only provideActivity
 * and provideFeatureFlags hand back an existing object.
 */
package app.di3;

import android.content.Context;

import com.rentania.mpuzzle.android.LoginController;
import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.NavigationActionsImpl;
import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.PuzzleNavigator;
import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.TutorialPuzzleProvider;
import com.rentania.mpuzzle.android.activities.LifecycleLogger;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainPresenter;
import com.rentania.mpuzzle.android.activities.MainPresenterApi;
import com.rentania.mpuzzle.android.activities.MainRouter;
import com.rentania.mpuzzle.android.activities.MainRouterImpl;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DefaultFragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.NavigationListenerImpl;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueImpl;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.billing.BaseBillingSystemImpl;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.mpuzzle.android.constansts.TutorialPrefs;
import com.rentania.mpuzzle.android.constansts.TutorialPrefsStore;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepositoryImpl;
import com.rentania.mpuzzle.android.game.fragments.daily.GlobalDailyRouterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepositoryImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoaderImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.BillingSubscriptionsProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.offers.NoAdsOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManagerImpl;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferPreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicyImpl;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleterImpl;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProviderImpl;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.DeviceIdManager;
import com.rentania.utils.DeviceIdSupplier;
import com.rentania.utils.FeatureFlags;
import com.rentania.utils.notifications.GameNotificationManager;
import com.rentania.utils.notifications.GameNotificationManagerImpl;
import com.rentania.utils.notifications.NotificationRepository;
import com.rentania.utils.notifications.NotificationStorage;
import app.zenvario.ZenvaRioTextProvider;
import app.ads.mopub.MopubAdApi;
import app.brarotix.BonusListener;
import app.brarotix.BonusNavigator;
import app.daily.DailyPictureGate;
import app.daily.DailyPictureManager;
import app.daily.ShowTracker;
import app.daily.ShowTrackerImpl;
import app.daily.TutorialInteractor;
import app.daily.TutorialControllerImpl;
import app.download.DownloadEvents;
import app.drabera.SignedDataStore;
import app.level.LevelManager;
import app.level.LevelUpRepository;
import app.level.LevelUpRepositoryImpl;
import app.recentimage.RecentImageProvider;
import app.recentimage.RecentImageStore;
import app.settings.packages.PackageStateController;
import app.settings.packages.PackageStateManager;
import app.user.FavoritesManager;
import app.user.RewardCalculator;
import analytics.AnalyticsManager;
import zenvario.ZenvaRioManager;
import campaign.CampaignManager;
import intent.IntentHandlerFactory;
import intent.IntentHandlerFactoryImpl;
import intent.IntentProcessor;
import intent.IntentProcessorImpl;
import intent.IntentTypeFactory;
import intent.IntentTypeFactoryImpl;
import progress.PuzzleProgressStore;
import progress.PuzzleProgressStoreImpl;
import shop.ShopApiClient;
import data.DataController;
import behaviour.BehaviourManager;
import app.notification.LocalNotificationScheduleInteractor;
import vip.VipAccountStorage;
import policy.PolicyRouter;
import app.legal.PolicyPresenter;

/**
 * Provider methods for objects tied to one MainActivity. Each method builds a new instance per
 * call; nothing here is cached, so any sharing has to come from the callers. Several method names
 * don't match the type they return (provideOffersManager returns OffersSettings,
 * provideOffersStorage returns OffersManager). The factory classes call these methods by name,
 * so renaming one means renaming its factory's call too.
 */
public class MainActivityModule {

    /**
     * The activity this graph belongs to, set once by the constructor and passed into every
     * implementation built here that needs it, such as the navigators, popup queue, billing,
     * notifications and intent handling.
     */
    private MainActivity activity;

    /**
     * Nothing checks for null here; with a null activity, provideActivity would return null and
     * MainActivityFactory would then throw.
     */
    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite the name, returns the product loader that provideLevelUpRepository takes as its last
     * argument.
     */
    LevelUpProductLoader provideLevelUpDialog(BillingSystem billingManager, PurchaseManager downloader) {
        return new LevelUpProductLoaderImpl(billingManager, downloader);
    }

    /**
     * Has no dependencies; LifecycleLoggerFactory calls this on every get(), so each call yields a
     * separate logger.
     */
    LifecycleLogger provideLifecycleLogger() {
        return new LifecycleLogger();
    }

    /**
     * Returns the activity given to the constructor, so repeated calls return the same object.
     */
    MainActivity provideActivity() {
        return activity;
    }

    /**
     * Arguments go to MainPresenter positionally in declaration order, so reordering must be done
     * in both places; go by the types, since the parameter named profileStore holds the
     * PuzzleFactory, subcsriptionRouter the PuzzleLaunchCallback and collectEventStore the
     * PuzzleProgressStore.
     */
    MainPresenterApi provideMainPresenter(
            PackagesRepository database,
            PuzzleFactory profileStore,
            MainRouter router,
            PuzzleLaunchCallback subcsriptionRouter,
            PuzzleProgressStore collectEventStore,
            LocalNotificationScheduleInteractor localNotificationScheduler,
            CollectEventController collectEventManager,
            OffersSettings offersSettings,
            BillingSystem billingManager,
            GamePreferences prefs,
            GameConfigsRepository configRepo,
            GameNotificationManager notificationManager,
            BehaviourManager behaviourManager,
            LevelManager levelManager,
            FavoritesManager favoritesManager,
            CoinsManager coinsManager,
            StatsManager statsManager,
            LoginController loginController,
            ZenvaRioManager zenvaRioManager,
            TutorialInteractor tutorialInteractor
        ) {
        // Several inputs, including MainRouter, PuzzleLaunchCallback, PuzzleProgressStore,
        // OffersSettings, BillingSystem and TutorialInteractor, are produced by other providers in
        // this module, which puts the presenter near the end of the chain.
        return new MainPresenter(database, profileStore, router, subcsriptionRouter,
                collectEventStore, localNotificationScheduler,
                collectEventManager, offersSettings, billingManager, prefs, configRepo,
                notificationManager, behaviourManager, levelManager, favoritesManager,
                coinsManager, statsManager, loginController, zenvaRioManager, tutorialInteractor);
    }

    /**
     * The activity comes in as a parameter here rather than from the field, so it is whatever the
     * graph binds to MainActivity, such as the result of provideActivity.
     */
    MainRouter provideActivityRouter(MainActivity activity, AppNavigator appNavigator,
                                     ZenvaRioTextProvider zenvaRioTextProvider,
                                     DailyRouter globalDailyRouter) {
        return new MainRouterImpl(activity, appNavigator, zenvaRioTextProvider, globalDailyRouter);
    }

    /**
     * Name aside, this builds the AppNavigator that the routers, billing, policy, bonus, puzzle
     * launch and intent providers all take; it combines the field activity with the
     * FragmentNavigator, PopupQueue and PopupParamsFactory.
     */
    AppNavigator provideNavigationListener(FragmentNavigator fragmentNavigator,
                                                PackagesRepository database,
                                                PopupParamsFactory popupParamsFactory,
                                                MopubAdApi mopubAdApi,
                                                PopupQueue popupQueue) {
        return new NavigationListenerImpl(activity, fragmentNavigator, database, popupParamsFactory, mopubAdApi, popupQueue);
    }

    /**
     * Returns the OffersManager, built as a NoAdsOfferManager; provideOffersManager takes it as
     * its offersStorage argument.
     */
    OffersManager provideOffersStorage(PackagesRepository database, OfferSettings bigOfferSource) {
        return new NoAdsOfferManager(database, bigOfferSource);
    }

    /**
     * Takes the same database and OfferSettings inputs as provideOffersStorage; its result becomes
     * offerProvider in provideOffersManager.
     */
    NonPayedDiscountOfferManager provideNonPayedDiscountOfferManager(
            PackagesRepository database,
            OfferSettings bigOfferSource
    ) {
        return new NonPayedDiscountOfferManagerImpl(database, bigOfferSource);
    }

    /**
     * Name aside, returns the OffersSettings that both provideBillingManager and
     * provideMainPresenter take; it gathers the two offer managers, the big offer manager,
     * preferences and signed data.
     */
    OffersSettings provideOffersManager(
            GamePreferences preferences,
            OfferSettings bigOfferSource,
            BigOfferManager bigOfferManager,
            OffersManager offersStorage,
            NonPayedDiscountOfferManager offerProvider,
            BraneDorManager braneDorManager,
            NonPayedDiscountOfferManagerHolder nonPayedDiscountOfferManagerHolder,
            DataController dataController,
            SignedDataStore signedDataStore
    ) {
        // The field activity is inserted as the ninth constructor argument, between dataController
        // and signedDataStore, so the argument order here does not simply follow the parameter
        // list.
        return new OffersManagerImpl(
            preferences,
            bigOfferSource,
            bigOfferManager,
            offersStorage,
            offerProvider,
            braneDorManager,
            nonPayedDiscountOfferManagerHolder,
            dataController,
            activity,
            signedDataStore
        );
    }

    PackageDeleter providePackageDeleter(PackagesRepository database) {
        return new PackageDeleterImpl(database);
    }

    /**
     * Policy routing is carried out by a PolicyPresenter that receives only the AppNavigator.
     */
    PolicyRouter providePolicyRouter(AppNavigator appNavigator) {
        return new PolicyPresenter(appNavigator);
    }

    /**
     * Built from the FragmentNavigator and the field activity; this queue is an input of
     * provideNavigationListener, so the AppNavigator depends on the queue, not the other way
     * round.
     */
    PopupQueue providePopupQueue(FragmentNavigator fragmentNavigator) {
        return new PopupQueueImpl(fragmentNavigator, activity);
    }

    RandomboxScheduler provideRandomboxScheduler(RewardCalculator rewardCalculator) {
        return new RandomboxScheduler(rewardCalculator);
    }

    public RateItManager provideRateItManager(GameConfigsRepository configRepo) {
        return new RateItManager(configRepo);
    }

    /**
     * Uses the injected Context rather than the activity field, so the store is backed by whatever
     * Context the graph binds; provideTutorialPrefs and provideOfferSettings work the same way.
     */
    RecentImageProvider provideRecentImageProvider(Context context) {
        return new RecentImageStore(context);
    }

    /**
     * The daily router is shared input for provideActivityRouter, providePuzzleLaunchCallback and
     * provideIntentHandlerFactory, and it receives the field activity as its first argument.
     */
    DailyRouter provideGlobalDailyRouter(AppNavigator appNavigator,
                                           PackagesRepository database) {
        return new GlobalDailyRouterImpl(activity, appNavigator, database);
    }

    ShowTracker provideShowTracker(GamePreferences preferences) {
        return new ShowTrackerImpl(preferences);
    }

    /**
     * Its ComingSoonProvider can come from provideComingSoonProvider, which needs no dependencies.
     */
    ShopListFactory provideShopListFactory(ComingSoonProvider comingSoonProvider) {
        return new ShopListFactory(comingSoonProvider);
    }

    PuzzleLaunchCallback providePuzzleLaunchCallback(AppNavigator appNavigator,
                                                   VipAccountStorage vipAccountStorage,
                                                   DailyRouter globalDailyRouter) {
        // The field activity goes in as the third argument, between vipAccountStorage and
        // globalDailyRouter.
        return new PuzzleNavigator(appNavigator, vipAccountStorage, activity, globalDailyRouter);
    }

    /**
     * The parameter named constantsStore is the TutorialPrefs from provideTutorialPrefs, and
     * profileStore is the PuzzleFactory from providePuzzleFactory.
     */
    TutorialInteractor provideTutorialInteractor(
            PuzzleProvider puzzleProvider,
            PuzzleFactory profileStore,
            PackagesRepository database,
            TutorialPrefs constantsStore,
            AnalyticsManager analytics
    ) {
        return new TutorialControllerImpl(
            (TutorialPuzzleProvider) puzzleProvider,
            profileStore,
            database,
            constantsStore,
            analytics
        );
    }

    TutorialPrefs provideTutorialPrefs(Context context) {
        return new TutorialPrefsStore(context);
    }

    /**
     * Name aside, builds the AdPopupsPolicy that provideAdsPopupRepository receives as its source
     * argument.
     */
    AdPopupsPolicy provideSelectorDataSource(PackagesRepository database) {
        return new AdPopupsPolicyImpl(database);
    }

    /**
     * The ShopApiClient arrives under the name adsSettings and the DataController under manager;
     * both go to the repository unchanged.
     */
    public AdsPopupRepository provideAdsPopupRepository(DataController manager, AdPopupsPolicy source,
                                               ShopApiClient adsSettings) {
        return new AdsPopupRepositoryImpl(manager, source, adsSettings);
    }

    /**
     * The result is passed both to provideOffersManager as bigOfferManager and to
     * provideBillingManager, where the parameter is named bigOfferSource.
     */
    BigOfferManager provideBigOffer(OfferSettings source, DataController dataController) {
        return new BigOfferManagerImpl(source, dataController);
    }

    /**
     * Preference-backed offer settings from the injected Context; they are shared input of
     * provideOffersStorage, provideNonPayedDiscountOfferManager, provideOffersManager and
     * provideBigOffer.
     */
    OfferSettings provideOfferSettings(Context context) {
        return new OfferPreferences(context);
    }

    public SubscriptionsProvider provideSubscribeDialog(BillingSystem billingManager) {
        return new BillingSubscriptionsProvider(billingManager);
    }

    /**
     * Returns the shared FeatureFlags.INSTANCE instead of a new object, so every caller sees the
     * same flags.
     */
    public FeatureFlags provideFeatureFlags() {
        return FeatureFlags.INSTANCE;
    }

    /**
     * Billing takes OffersSettings and BigOfferManager, while provideMainPresenter,
     * provideLevelUpDialog and provideCoinsTask take BillingSystem, so billing sits between the
     * offer providers and those consumers; none of its own inputs need a BillingSystem.
     */
    BillingSystem provideBillingManager(AppNavigator appNavigator, DataController dataController,
                                        PurchaseManager downloader,
                                        BraneDorManager braneDorManager,
                                        MopubAdApi mopubAdApi,
                                        CollectEventController collectEventController,
                                        BigOfferManager bigOfferSource,
                                        OffersSettings offersSettings,
                                        SignedDataStore signedDataStore) {
        // The field activity is the first constructor argument, ahead of the navigator and all
        // injected services.
        return new BaseBillingSystemImpl(activity, appNavigator, dataController, downloader,
                braneDorManager, mopubAdApi, collectEventController, bigOfferSource, offersSettings, signedDataStore);
    }

    NavigationActions provideNavigationActions(AppNavigator appNavigator) {
        return new NavigationActionsImpl(appNavigator);
    }

    /**
     * Has no dependencies, so it can be built before anything else in the graph.
     */
    ComingSoonProvider provideComingSoonProvider() {
        return new ComingSoonProviderImpl();
    }

    PackageStateController providePackageStateController(GamePreferences gamePreferences,
                                               PackagesRepository packagesRepository) {
        return new PackageStateManager(gamePreferences, packagesRepository);
    }

    /**
     * Its result is the argument that provideMainPresenter names collectEventStore.
     */
    PuzzleProgressStore providePuzzleProgressStore(GamePreferences gamePreferences) {
        return new PuzzleProgressStoreImpl(gamePreferences);
    }

    BonusListener provideBonusListener(AppNavigator appNavigator) {
        return new BonusNavigator(appNavigator);
    }

    DailyPackManager provideDailyPackManager(PackagesRepository database, DownloadImagesQueue downloadImagesQueue) {
        return new DailyPackManager(database, downloadImagesQueue);
    }

    /**
     * Name aside, returns the DailyPictureGate, built as a DailyPictureManager from packages,
     * purchases, billing, download events and preferences.
     */
    DailyPictureGate provideCoinsTask(PackagesRepository packagesRepository,
                                      PurchaseManager downloader, BillingSystem billingSystem,
                                      DownloadEvents downloadEvents, GamePreferences gamePreferences) {
        return new DailyPictureManager(packagesRepository, downloader, billingSystem,
                downloadEvents, gamePreferences);
    }

    /**
     * Has no dependencies; each call returns a new DeviceIdManager.
     */
    DeviceIdSupplier provideDeviceIdSupplier() {
        return new DeviceIdManager();
    }

    DailyUnlockRepository provideDailyRepository(PackagesRepository packagesRepository) {
        return new DailyUnlockRepositoryImpl(packagesRepository);
    }

    FocusManager provideFocusManager() {
        return new FocusManagerImpl();
    }

    /**
     * Targets the view id R.id.content_container together with the field activity; this navigator
     * is the input of both providePopupQueue and provideNavigationListener.
     */
    FragmentNavigator provideFragmentNavigator() {
        return new DefaultFragmentNavigator(R.id.content_container, activity);
    }

    /**
     * Has no dependencies; the factory is taken by provideNavigationListener and
     * provideIntentHandlerFactory.
     */
    PopupParamsFactory providePopupParamsFactory() {
        return new DialogNavigationFactory();
    }

    /**
     * The result is the argument named profileStore in provideMainPresenter,
     * provideTutorialInteractor and provideIntentHandlerFactory.
     */
    PuzzleFactory providePuzzleFactory(DataController dataController,
                                          PackagesRepository packagesRepository) {
        return new PuzzleFactory(dataController, packagesRepository);
    }

    public GameNotificationManager provideNotificationManager(NotificationStorage storage,
                                                              PackagesRepository database) {
        // Uses the field activity together with the NotificationStorage that
        // provideNotificationPrefs builds.
        return new GameNotificationManagerImpl(activity, storage, database);
    }

    public NotificationStorage provideNotificationPrefs(DataController dataController) {
        // Each call creates a new SharedPrefsStorage over the activity under the name
        // "notify_prefs" and wraps it, along with the DataController, in a NotificationRepository.
        return new NotificationRepository(new SharedPrefsStorage(activity, "notify_prefs"), dataController);
    }

    IntentHandlerFactory provideIntentHandlerFactory(PackagesRepository database,
                                                   PuzzleFactory profileStore,
                                                   AppNavigator appNavigator,
                                                   PuzzleLaunchCallback puzzleLaunchCallback,
                                                   CollectEventController collectEventController,
                                                   CampaignManager campaignManager,
                                                   DailyRouter globalDailyRouter,
                                                   PopupParamsFactory popupParamsFactory) {
        // The field activity is inserted as the third argument, after database and profileStore,
        // so the argument order differs from the parameter list.
        return new IntentHandlerFactoryImpl(database, profileStore, activity, appNavigator, puzzleLaunchCallback,
                collectEventController, campaignManager, globalDailyRouter, popupParamsFactory);
    }

    /**
     * Go by the types: tutorialSource is the IntentTypeFactory and tutorialController the
     * IntentHandlerFactory, the results of provideIntentTypeFactory and
     * provideIntentHandlerFactory.
     */
    IntentProcessor provideIntentProcessor(IntentTypeFactory tutorialSource, IntentHandlerFactory tutorialController) {
        return new IntentProcessorImpl(tutorialSource, tutorialController);
    }

    IntentTypeFactory provideIntentTypeFactory() {
        return  new IntentTypeFactoryImpl();
    }

    /**
     * Ends the level-up chain: the LevelUpProductLoader argument comes from provideLevelUpDialog,
     * which itself needs the BillingSystem and PurchaseManager.
     */
    LevelUpRepository provideLevelUpRepository(LevelManager levelManager,
                                        DataController dataController,
                                        PackagesRepository packagesRepository,
                                        PurchaseManager purchaseManager,
                                        LevelUpProductLoader productLoader) {
        return new LevelUpRepositoryImpl(levelManager, dataController,
                packagesRepository, purchaseManager, productLoader);
    }
}
