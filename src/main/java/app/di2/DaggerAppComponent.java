/*
 * Holds one AppModule plus several modules it creates itself, and turns them into a graph of
 * lazily built, process-wide providers that are set up once in initialize(). The accessor methods
 * and inject methods read from these providers, so each shared object is created the first time
 * any caller needs it and is reused after that. The plus methods return small injectors that build
 * per-service or per-screen objects on every call, using the cached shared objects. Build the
 * component through Builder, which refuses to build without an AppModule.
 */
package app.di2;

import android.content.Context;

import com.evrito.mopub.sdk.MopubSdk;
import com.rentania.mpuzzle.android.LoginController;
import com.rentania.mpuzzle.android.MPApplication;
import com.rentania.mpuzzle.android.MPApplicationInjector;
import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.TutorialPuzzleProvider;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragmentInjector;
import com.rentania.mpuzzle.android.market.downloader.MaskDownloader;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.market.downloader.images.ImagesDownloaderInjector;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderInjector;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.user.notification.notifier.NotifierInjector;
import com.rentania.mpuzzle.database.InGaEventStore;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.ad.inga.DbIngaEventStore;
import com.rentania.utils.ad.inga.IngaApi;
import com.rentania.utils.ad.inga.IngaEventStore;
import com.rentania.utils.ad.inga.IngaTracker;
import com.rentania.utils.music.MusicRepository;

import analytics.AnalyticsManager;
import analytics.DatabaseStatsReporter;
import app.ads.mopub.MopubAdApi;
import app.ads2.AdPolicy;
import app.daily.CloudDownloader;
import app.di.data.PackDownloadModule;
import app.di.data.PackDownloaderServiceCallback;
import app.di.music.MusicDownloaderServiceInjector;
import app.di.music.MusicLoaderFactory;
import app.di3.MainActivityModule;
import app.di4.DependencyModule;
import app.download.DownloadEvents;
import app.download.DownloaderServiceInjector;
import app.download.MaskDownloaderInjector;
import app.drabera.SignedDataStore;
import app.factory.ServiceModule;
import app.factory.settings.SkinDownloaderModule;
import app.factory.settings.SkinDownloaderServiceInjector;
import app.level.LevelManager;
import app.level.LevelManagerImpl;
import app.request.type.TokenStorage;
import app.user.RewardCalculator;
import campaign.CampaignLinkResolver;
import campaign.CampaignManager;
import dagger.internal.DoubleCheck;
import data.DataController;
import di.LoginApiConfigFactory;
import di.RequestLoggerFactory;
import di.ProvideLoginClientFactory;
import di.ProvideLoginControllerFactory;
import di.ProvideLoginRepositoryFactory;
import feedscreen.FeedDetailFactory;
import feedscreen.FeedDetailListener;
import javax.inject.Provider;
import obviria.ObviRiaCache;
import obviria.ObviRiaRepository;
import puzzle.util.AsyncPuzzleSaver;
import shop.ShopApiClient;
import skin.SkinRepository;
import social2.SocialSession;
import solnero.ImagesDownloaderFactory;
import solnero.ImagesDownloaderServiceInjector;

/**
 * The app-wide graph, wired by hand the way Dagger's generated component would be: every binding
 * is built through its module factory and kept once for the whole process (DoubleCheck). The
 * activity component for the bound MainActivity is created from this one.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * The only module supplied from outside; the others below are created with the component and
     * have no configuration.
     */
    public final AppModule appModule;
    public final ServiceModule serviceModule = new ServiceModule();
    public final DependencyModule dependencyModule = new DependencyModule();
    public final app.di.providers2.ZenvaRioFactory zenvaRioModule = new app.di.providers2.ZenvaRioFactory();
    public final app.inject.LanviTecModule lanviTecModule = new app.inject.LanviTecModule();
    public final collectevent2.CollectEventModule collectEventModule = new collectevent2.CollectEventModule();
    public final app.di.AppModule notificationModule = new app.di.AppModule();
    /**
     * Field initializers run before the constructor body, so AppBindings receives this while
     * appModule and every provider field are still null.
     */
    public final AppBindings bindings = new AppBindings(this);

    /**
     * Every provider field is assigned in initialize(). Until then these fields are null, and a
     * factory that receives one of them keeps that null.
     */
    public Provider<Context> contextProvider;
    public Provider<GamePreferences> gamePreferencesProvider;
    public Provider<PackagesRepository> packagesRepositoryProvider;
    public Provider<InGaEventStore> inGaEventStoreProvider;
    public Provider<IngaEventStore> ingaEventStoreProvider;
    public Provider<IngaApi> ingaApiProvider;
    public Provider<IngaTracker> ingaTrackerProvider;
    public Provider<GameConfigsRepository> gameConfigsRepositoryProvider;
    public Provider<DataController> dataControllerProvider;
    public Provider<SignedDataStore> signedDataStoreProvider;
    public Provider<PurchaseManager> purchaseManagerProvider;
    public Provider<MusicRepository> musicRepositoryProvider;
    public Provider<SoundController> soundControllerProvider;
    public Provider<AdPolicy> adPolicyProvider;
    public Provider<MopubSdk> mopubSdkProvider;
    public Provider<MopubAdApi> mopubAdApiProvider;
    public Provider<SocialSession> socialSessionProvider;
    public Provider<ShopApiClient> shopApiClientProvider;
    public Provider<ObviRiaCache> obviRiaCacheProvider;
    public Provider<ObviRiaRepository> obviRiaRepositoryProvider;
    public Provider<DownloadEvents> downloadEventsProvider;
    public Provider<AnalyticsManager> analyticsManagerProvider;
    public Provider<CampaignManager> campaignManagerProvider;
    public Provider<CampaignLinkResolver> campaignLinkResolverProvider;
    public Provider<AsyncPuzzleSaver> asyncPuzzleSaverProvider;
    public Provider<PuzzleProvider> puzzleProviderProvider;
    public Provider<CloudDownloader> cloudDownloaderProvider;
    public Provider<DownloadImagesQueue> downloadImagesQueueProvider;
    public Provider<SkinRepository> skinRepositoryProvider;
    public Provider<zenvario.ZenvaRioLogger> zenvaRioLoggerProvider;
    public Provider<zenvario.ZenvaRioPrefs> zenvaRioPrefsProvider;
    public Provider<app.zenvario.ZenvaRioWarningsProvider> zenvaRioWarningsProviderProvider;
    public Provider<app.playtime.PlayTimeTracker> playTimeTrackerProvider;
    public Provider<zenvario.ZenvaRioManager> zenvaRioManagerProvider;
    public Provider<app.zenvario.ZenvaRioTextProvider> zenvaRioTextProviderProvider;
    public Provider<RewardCalculator> rewardCalculatorProvider;
    public Provider<LevelManager> levelManagerProvider;
    public Provider<login.LoginClient> loginClientProvider;
    public Provider<LoginController> loginControllerProvider;

    private DaggerAppComponent(AppModule appModule) {
        this.appModule = appModule;
        // Must run after appModule is set, because every factory created in initialize() captures
        // the module reference.
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The login providers further down are raw Provider types, and this annotation keeps their
     * unchecked use from raising warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        // The order matters: a factory's create call copies the current value of each provider
        // field it is given, so a field must be assigned before any line that passes it on. For
        // example, moving this line below packagesRepositoryProvider would give
        // PackagesRepositoryFactory a null context provider. The lambda-based providers read their
        // fields only when get() runs.
        contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
        gamePreferencesProvider = DoubleCheck.provider(GamePreferencesFactory.create(appModule));
        packagesRepositoryProvider = DoubleCheck.provider(PackagesRepositoryFactory.create(appModule, contextProvider));
        inGaEventStoreProvider = DoubleCheck.provider(InGaEventStoreFactory.create(appModule, contextProvider));
        // A lambda provider: the InGaEventStore is fetched when this DbIngaEventStore is first
        // built, and DoubleCheck keeps that single adapter.
        ingaEventStoreProvider = DoubleCheck.provider(() -> new DbIngaEventStore(inGaEventStoreProvider.get()));
        ingaApiProvider = DoubleCheck.provider(IngaApiFactory.create(appModule));
        // The tracker depends on the context, the event store and the API, so those three
        // providers are set up above.
        ingaTrackerProvider = DoubleCheck.provider(
                IngaTrackerFactory.create(appModule, contextProvider, ingaEventStoreProvider, ingaApiProvider));
        gameConfigsRepositoryProvider = DoubleCheck.provider(GameConfigsRepositoryFactory.create(appModule, ingaTrackerProvider));
        dataControllerProvider = DoubleCheck.provider(DataControllerFactory.create(appModule, contextProvider));
        signedDataStoreProvider = DoubleCheck.provider(ProfileServiceFactory.create(appModule));
        // DownloaderFactory produces the PurchaseManager from the data controller, the packages
        // repository and the signed data store, all cached above.
        purchaseManagerProvider = DoubleCheck.provider(DownloaderFactory.create(appModule,
                dataControllerProvider, packagesRepositoryProvider, signedDataStoreProvider));
        musicRepositoryProvider = DoubleCheck.provider(MusicRepositoryFactory.create(appModule));
        soundControllerProvider = DoubleCheck.provider(SoundControllerFactory.create(appModule));
        adPolicyProvider = DoubleCheck.provider(
                AdPolicyFactory.create(appModule, packagesRepositoryProvider, signedDataStoreProvider));
        mopubSdkProvider = DoubleCheck.provider(MopubSdkFactory.create(appModule));
        mopubAdApiProvider = DoubleCheck.provider(
                MopubAdApiFactory.create(appModule, mopubSdkProvider, adPolicyProvider, ingaTrackerProvider));
        socialSessionProvider = DoubleCheck.provider(SocialSessionFactory.create(appModule));
        shopApiClientProvider = DoubleCheck.provider(ShopApiClientFactory.create(appModule));
        obviRiaCacheProvider = DoubleCheck.provider(ObviRiaCacheFactory.create(appModule));
        obviRiaRepositoryProvider = DoubleCheck.provider(ObviRiaRepositoryFactory.create(appModule,
                dataControllerProvider, shopApiClientProvider, obviRiaCacheProvider));
        downloadEventsProvider = DoubleCheck.provider(DownloadEventsFactory.create(appModule));
        // Not wrapped in DoubleCheck, so every get() calls AnalyticsManager.getInstance again and
        // does not keep the result here.
        analyticsManagerProvider = AnalyticsManager::getInstance;
        // Depends on the ObviRia repository, download events, purchase manager and analytics
        // manager, so it can only be resolved after those four providers are assigned. Its first
        // get() pulls all four.
        campaignManagerProvider = DoubleCheck.provider(() -> serviceModule.provideDailyPictureManager(
                obviRiaRepositoryProvider.get(), downloadEventsProvider.get(),
                purchaseManagerProvider.get(), analyticsManagerProvider.get()));
        // The resolver receives the same cached CampaignManager that PuzzleProviderFactory
        // receives below.
        campaignLinkResolverProvider = DoubleCheck.provider(
                () -> serviceModule.provideCampaignHelper(campaignManagerProvider.get()));
        asyncPuzzleSaverProvider = DoubleCheck.provider(AsyncPuzzleSaverFactory.create(appModule));
        // Combines the packages repository, the campaign manager and the async saver;
        // inject(MPApplication) later casts its result to TutorialPuzzleProvider.
        puzzleProviderProvider = DoubleCheck.provider(PuzzleProviderFactory.create(appModule,
                packagesRepositoryProvider, campaignManagerProvider, asyncPuzzleSaverProvider));
        cloudDownloaderProvider = DoubleCheck.provider(CloudDownloaderFactory.create(appModule, packagesRepositoryProvider));
        // The queue shares the single CloudDownloader built just above.
        downloadImagesQueueProvider = DoubleCheck.provider(
                DownloadImagesQueueFactory.create(appModule, cloudDownloaderProvider, packagesRepositoryProvider));
        skinRepositoryProvider = DoubleCheck.provider(SkinRepositoryFactory.create(appModule));
        // The ZenvaRio group is built from zenvaRioModule, not appModule. The logger and prefs
        // come first because the play time tracker and the manager below both take them.
        zenvaRioLoggerProvider = DoubleCheck.provider(app.di.providers2.ZenvaRioLoggerFactory.create(zenvaRioModule));
        zenvaRioPrefsProvider = DoubleCheck.provider(
                app.di.providers2.ZenvaRioPrefsFactory.create(zenvaRioModule, contextProvider));
        zenvaRioWarningsProviderProvider = DoubleCheck.provider(app.di.providers2.ZenvaRioWarningsProviderFactory.create(zenvaRioModule));
        playTimeTrackerProvider = DoubleCheck.provider(app.di.providers2.PlayTimeTrackerFactory.create(
                zenvaRioModule, zenvaRioPrefsProvider, zenvaRioLoggerProvider));
        // The manager takes the same prefs, logger and play time tracker instances that the
        // tracker itself uses, so all of them share state.
        zenvaRioManagerProvider = DoubleCheck.provider(app.di.providers2.ZenvaRioManagerFactory.create(zenvaRioModule,
                zenvaRioPrefsProvider, zenvaRioWarningsProviderProvider, playTimeTrackerProvider, zenvaRioLoggerProvider));
        zenvaRioTextProviderProvider = DoubleCheck.provider(app.di.providers2.ZenvaRioTextProviderFactory.create(zenvaRioModule));
        rewardCalculatorProvider = DoubleCheck.provider(RewardCalculatorFactory.create(appModule, zenvaRioManagerProvider));
        // The level manager is built from the cached DataController and RewardCalculator, and
        // RewardCalculator in turn depends on the ZenvaRio manager.
        levelManagerProvider = DoubleCheck.provider(
                () -> new LevelManagerImpl(dataControllerProvider.get(), rewardCalculatorProvider.get()));

        // These three providers are local, so they can be reached only through
        // loginClientProvider, but they are still cached by DoubleCheck.
        Provider apiConfigProvider = DoubleCheck.provider(LoginApiConfigFactory.create(dependencyModule));
        Provider loggerProvider = DoubleCheck.provider(RequestLoggerFactory.create(dependencyModule));
        // Uses the same SocialSession as the login controller below and as the feed detail
        // injector.
        Provider loginRepositoryProvider = DoubleCheck.provider(ProvideLoginRepositoryFactory.create(
                dependencyModule, contextProvider, gamePreferencesProvider, socialSessionProvider));
        loginClientProvider = DoubleCheck.provider(ProvideLoginClientFactory.create(
                dependencyModule, apiConfigProvider, loginRepositoryProvider, loggerProvider));
        // LoginController depends on the client, so TokenStorage and the controller both reach one
        // shared client.
        loginControllerProvider = DoubleCheck.provider(
                ProvideLoginControllerFactory.create(dependencyModule, loginClientProvider, socialSessionProvider));
    }

    @Override
    public PackagesRepository getPackagesRepository() {
        // Each accessor returns the same instance on every call, because the provider behind it is
        // DoubleCheck-wrapped.
        return packagesRepositoryProvider.get();
    }

    @Override
    public PurchaseManager getPurchaseManager() {
        return purchaseManagerProvider.get();
    }

    @Override
    public LevelManager getLevelManager() {
        return levelManagerProvider.get();
    }

    @Override
    public DataController getDataController() {
        return dataControllerProvider.get();
    }

    @Override
    public MusicRepository getMusicRepository() {
        return musicRepositoryProvider.get();
    }

    @Override
    public SocialSession getSocialSession() {
        return socialSessionProvider.get();
    }

    @Override
    public LoginController getLoginController() {
        return loginControllerProvider.get();
    }

    @Override
    public TokenStorage getTokenStorage() {
        // Asks the cached login client for its storage, so there is no separate provider for
        // TokenStorage.
        return loginClientProvider.get().getTokenStorage();
    }

    @Override
    public void inject(MPApplication application) {
        // This call resolves the resolver, and with it the CampaignManager and that manager's
        // dependencies, when the application is injected.
        MPApplicationInjector.setCampaignWatchdog(application, campaignLinkResolverProvider.get());
        // A new DatabaseStatsReporter is built on each inject call, wrapping the shared packages
        // repository.
        MPApplicationInjector.setDataAnalyticsCollector(application,
                new DatabaseStatsReporter(packagesRepositoryProvider.get()));
        MPApplicationInjector.setGameConfigsManager(application, gameConfigsRepositoryProvider.get());
        // This cast throws ClassCastException unless the module's PuzzleProvider also implements
        // TutorialPuzzleProvider.
        MPApplicationInjector.setTutorialGameManager(application, (TutorialPuzzleProvider) puzzleProviderProvider.get());
        MPApplicationInjector.setEvritoAnalyticsManager(application, analyticsManagerProvider.get());
        // The controller stored here is the same cached LoginController that getLoginController
        // returns.
        MPApplicationInjector.setEvritoApiManager(application, loginControllerProvider.get());
    }

    @Override
    public void inject(MaskDownloader maskDownloader) {
        // Only the packages repository is set on the downloader.
        MaskDownloaderInjector.setDatabase(maskDownloader, packagesRepositoryProvider.get());
    }

    @Override
    public MusicDownloaderServiceInjector plus(MusicLoaderFactory module) {
        // Each service injected through this returns a new presenter built by the caller's module,
        // while the music repository and sound controller are shared.
        return service -> service.setPresenter(module.create(musicRepositoryProvider.get(), soundControllerProvider.get()));
    }

    @Override
    public ImagesDownloaderServiceInjector plus(ImagesDownloaderFactory module) {
        // The Context and the image queue are shared, but module.createDownloader runs again for
        // every service.
        return service -> ImagesDownloaderInjector.injectDownloader(service,
                module.createDownloader(contextProvider.get(), downloadImagesQueueProvider.get()));
    }

    @Override
    public SkinDownloaderServiceInjector plus(SkinDownloaderModule module) {
        // The module builds the skin downloader from the shared skin repository and preferences,
        // then wraps it in the download service, in that order.
        return service -> SkinDownloaderInjector.injectDownloader(service,
                module.provideSkinDownloadService(
                        module.provideSkinDownloader(skinRepositoryProvider.get(), gamePreferencesProvider.get())));
    }

    @Override
    public PackDownloaderServiceCallback plus(PackDownloadModule module) {
        // A saver built from the shared packages repository is passed into the pack downloader
        // together with the shared context and download events.
        return service -> DownloaderServiceInjector.setListener(service,
                module.providePackDownloader(contextProvider.get(),
                        module.providePackDownloadSaver(packagesRepositoryProvider.get()),
                        downloadEventsProvider.get()));
    }

    /**
     * The feed detail screen lives in MainActivity, whose navigation it opens screens through.
     */
    @Override
    public FeedDetailListener plus(FeedDetailFactory module) {
        return fragment -> {
            // requireActivity throws if the fragment is not attached, and this cast throws if the
            // host is not a MainActivity.
            MainActivity activity = (MainActivity) fragment.requireActivity();
            // The router uses the activity's navigation. The feed loader and the presenter get the
            // same cached SocialSession, because the provider returns one instance.
            DetailFeedFragmentInjector.injectPresenter(fragment, module.createPresenter(
                    module.createRouter(((FragmentLikeActivity) activity).getNavigation()),
                    module.createFeedLoader(activity, packagesRepositoryProvider.get(), socialSessionProvider.get()),
                    socialSessionProvider.get(),
                    signedDataStoreProvider.get()));
        };
    }

    /**
     * The notifier's presenter and the service's tracker share one logger.
     */
    @Override
    public app.di.LocalNotificationServiceInjector plus(app.di.DataModule module) {
        return service -> {
            // A new logger is created for each service and passed to both the notifier and the
            // store below.
            app.notification.NotificationLogger logger = app.di.NotificationLoggerFactory.provideSettings(notificationModule);
            // Both the check strategy and the alarm scheduler receive the same cached
            // GamePreferences. The scheduler also uses the timer, mission and data objects from
            // bindings and the shared providers.
            app.notification.RescheduleInteractor rescheduleInteractor = app.di.RescheduleInteractorFactory.providePuzzle(notificationModule,
                    app.di.RescheduleCheckStrategyFactoryFactory.provideConstants(notificationModule, gamePreferencesProvider.get()),
                    app.di.AlarmSchedulerFactory.provideMission(notificationModule, gamePreferencesProvider.get(),
                            bindings.getGameTimerController(), bindings.getMissionManager(),
                            dataControllerProvider.get(), packagesRepositoryProvider.get()));
            // Assembles the notifier from the context, a check strategy, a notification builder
            // that uses packages, levels and puzzle access, the timer, the reschedule interactor,
            // the logger and analytics.
            NotifierInjector.injectStatsManager(service, app.di.NotifierViewFactory.provideNotifier(module,
                    contextProvider.get(),
                    app.di.NotifyCheckStrategyFactoryFactory.provideConfig(module),
                    app.di.LocalNotificationBuilderFactoryFactory.provideDatabase(module, packagesRepositoryProvider.get(),
                            levelManagerProvider.get(), bindings.getPuzzleAccessChecker()),
                    bindings.getGameTimerController(), rescheduleInteractor, logger,
                    analyticsManagerProvider.get()));
            // Injected after the notifier, with the same logger instance.
            NotifierInjector.injectSettings(service, app.di.StoreFactory.provideStore(notificationModule, logger));
        };
    }

    @Override
    public app.di3.AppComponent createActivityComponent(MainActivityModule module) {
        // Passes this component so the activity component can reach the shared providers and
        // modules here.
        return app.di3.DaggerActivityComponent.create(this, module);
    }

    /**
     * Only appModule has to be set; the other modules are created inside the component.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException at once for a null module, before build is
            // called.
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if appModule(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
