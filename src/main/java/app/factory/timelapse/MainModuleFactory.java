package app.factory.timelapse;

import app.daily.AnalyticsGameInteractor;
import app.daily.PermissionCallbacks;
import app.daily.ShowTracker;
import app.daily.TutorialInteractor;
import app.imagedownload.PackageDownloader;
import app.recentimage.RecentImageProvider;
import app.settings.packages.PackageStateController;
import app.social.puzzles.PuzzleListLoader2;
import app.user.PuzzleAccessChecker;
import app.user.RewardCalculator;
import app.drabera.SignedDataStore;
import app.level.LevelManager;
import app.brarotix.BonusStateController;
import app.ads.mopub.MopubAdApi;
import progress.PuzzleProgressStore;
import puzzle.util.AsyncPuzzleSaver;
import analytics.AnalyticsManager;

import com.rentania.mpuzzle.android.GameView;
import com.rentania.mpuzzle.android.GamePresenter2;
import com.rentania.mpuzzle.android.PuzzleStatusProvider;
import com.rentania.mpuzzle.android.RandomboxTimer;
import com.rentania.mpuzzle.android.TutorialPuzzleProvider;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.lanvitec.LanviTec;

import behaviour.BehaviourManager;
import dagger.internal.Preconditions;
import app.notification.GameTimerController;
import achievements.AchieveManager;

/**
 * Builds a GamePresenter2 from thirty-four dependencies. Many field names do not match their
 * types; for example, analyticsProvider supplies a PackageDownloader and settingsProvider supplies
 * a RecentImageProvider. The types are what decide the wiring, so use them rather than the names
 * when tracing or changing a dependency.
 */
public final class MainModuleFactory implements di.DependencyProvider<GamePresenter2> {
    private final GameModule module;
    private final di.DependencyProvider<GameView> gameProvider;
    private final di.DependencyProvider<BillingSystem> billingProvider;
    private final di.DependencyProvider<TutorialPuzzleProvider> sessionProvider;
    private final di.DependencyProvider<BraneDorManager> braneDorProvider;
    private final di.DependencyProvider<RateItManager> rateItProvider;
    private final di.DependencyProvider<PackagesRepository> databaseProvider;
    private final di.DependencyProvider<PackageStateController> purchaseProvider;
    private final di.DependencyProvider<PuzzleProgressStore> lifecycleProvider;
    private final di.DependencyProvider<PackageDownloader> analyticsProvider;
    private final di.DependencyProvider<RecentImageProvider> settingsProvider;
    private final di.DependencyProvider<DownloadImagesQueue> imageDownloaderProvider;
    private final di.DependencyProvider<LanviTec> lanviTecProvider;
    private final di.DependencyProvider<MopubAdApi> adsProvider;
    private final di.DependencyProvider<PuzzleListLoader2> notificationProvider;
    private final di.DependencyProvider<PuzzleAccessChecker> eventProvider;
    private final di.DependencyProvider<AnalyticsGameInteractor> accountProvider;
    private final di.DependencyProvider<GamePreferences> constantsProvider;
    private final di.DependencyProvider<GameTimerController> inventoryProvider;
    private final di.DependencyProvider<PermissionCallbacks> profileProvider;
    private final di.DependencyProvider<CollectEventController> collectEventProvider;
    private final di.DependencyProvider<OffersSettings> offersProvider;
    private final di.DependencyProvider<BonusStateController> statsProvider;
    private final di.DependencyProvider<LevelManager> missionsSourceProvider;
    private final di.DependencyProvider<MissionManager> missionsProvider;
    private final di.DependencyProvider<AnalyticsManager> trackerProvider;
    private final di.DependencyProvider<RandomboxTimer> schedulerProvider;
    private final di.DependencyProvider<RewardCalculator> progressProvider;
    private final di.DependencyProvider<SignedDataStore> mediaProvider;
    private final di.DependencyProvider<PuzzleStatusProvider> prefsProvider;
    private final di.DependencyProvider<BehaviourManager> gamesProvider;
    private final di.DependencyProvider<TutorialInteractor> adsConfigProvider;
    private final di.DependencyProvider<AsyncPuzzleSaver> dataProvider;
    private final di.DependencyProvider<AchieveManager> resourcesProvider;
    private final di.DependencyProvider<ShowTracker> timerProvider;

    /**
     * The constructor only stores the providers and calls none of them, so nothing is built until
     * get is called.
     */
    public MainModuleFactory(GameModule module,
                             di.DependencyProvider<GameView> gameProvider,
                             di.DependencyProvider<BillingSystem> billingProvider,
                             di.DependencyProvider<TutorialPuzzleProvider> sessionProvider,
                             di.DependencyProvider<BraneDorManager> braneDorProvider,
                             di.DependencyProvider<RateItManager> rateItProvider,
                             di.DependencyProvider<PackagesRepository> databaseProvider,
                             di.DependencyProvider<PackageStateController> purchaseProvider,
                             di.DependencyProvider<PuzzleProgressStore> lifecycleProvider,
                             di.DependencyProvider<PackageDownloader> analyticsProvider,
                             di.DependencyProvider<RecentImageProvider> settingsProvider,
                             di.DependencyProvider<DownloadImagesQueue> imageDownloaderProvider,
                             di.DependencyProvider<LanviTec> lanviTecProvider,
                             di.DependencyProvider<MopubAdApi> adsProvider,
                             di.DependencyProvider<PuzzleListLoader2> notificationProvider,
                             di.DependencyProvider<PuzzleAccessChecker> eventProvider,
                             di.DependencyProvider<AnalyticsGameInteractor> accountProvider,
                             di.DependencyProvider<GamePreferences> constantsProvider,
                             di.DependencyProvider<GameTimerController> inventoryProvider,
                             di.DependencyProvider<PermissionCallbacks> profileProvider,
                             di.DependencyProvider<CollectEventController> collectEventProvider,
                             di.DependencyProvider<OffersSettings> offersProvider,
                             di.DependencyProvider<BonusStateController> statsProvider,
                             di.DependencyProvider<LevelManager> missionsSourceProvider,
                             di.DependencyProvider<MissionManager> missionsProvider,
                             di.DependencyProvider<AnalyticsManager> trackerProvider,
                             di.DependencyProvider<RandomboxTimer> schedulerProvider,
                             di.DependencyProvider<RewardCalculator> progressProvider,
                             di.DependencyProvider<SignedDataStore> mediaProvider,
                             di.DependencyProvider<PuzzleStatusProvider> prefsProvider,
                             di.DependencyProvider<BehaviourManager> gamesProvider,
                             di.DependencyProvider<TutorialInteractor> adsConfigProvider,
                             di.DependencyProvider<AsyncPuzzleSaver> dataProvider,
                             di.DependencyProvider<AchieveManager> resourcesProvider,
                             di.DependencyProvider<ShowTracker> timerProvider) {

        // Each field keeps the provider it was given, unchanged. Reordering parameters here means
        // the same reorder in create and in the arguments passed to provideController.
        this.module = module;
        this.gameProvider = gameProvider;
        this.billingProvider = billingProvider;
        this.sessionProvider = sessionProvider;
        this.braneDorProvider = braneDorProvider;
        this.rateItProvider = rateItProvider;
        this.databaseProvider = databaseProvider;
        this.purchaseProvider = purchaseProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.imageDownloaderProvider = imageDownloaderProvider;
        this.lanviTecProvider = lanviTecProvider;
        this.adsProvider = adsProvider;
        this.notificationProvider = notificationProvider;
        this.eventProvider = eventProvider;
        this.accountProvider = accountProvider;
        this.constantsProvider = constantsProvider;
        this.inventoryProvider = inventoryProvider;
        this.profileProvider = profileProvider;
        this.collectEventProvider = collectEventProvider;
        this.offersProvider = offersProvider;
        this.statsProvider = statsProvider;
        this.missionsSourceProvider = missionsSourceProvider;
        this.missionsProvider = missionsProvider;
        this.trackerProvider = trackerProvider;
        this.schedulerProvider = schedulerProvider;
        this.progressProvider = progressProvider;
        this.mediaProvider = mediaProvider;
        this.prefsProvider = prefsProvider;
        this.gamesProvider = gamesProvider;
        this.adsConfigProvider = adsConfigProvider;
        this.dataProvider = dataProvider;
        this.resourcesProvider = resourcesProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public GamePresenter2 get() {
        // Every provider is asked once per get call, left to right in declaration order. Any side
        // effects of building a dependency therefore happen in this order, and a provider that
        // throws stops the ones after it from running. Arguments must stay in the same positions
        // as the parameters of provideController; several neighbours share broad roles, and a swap
        // between parameters of the same type would compile unnoticed.
        return provideController(module, gameProvider.get(), billingProvider.get(), sessionProvider.get(), braneDorProvider.get(), rateItProvider.get(), databaseProvider.get(), purchaseProvider.get(), lifecycleProvider.get(), analyticsProvider.get(), settingsProvider.get(), imageDownloaderProvider.get(), lanviTecProvider.get(), adsProvider.get(), notificationProvider.get(), eventProvider.get(), accountProvider.get(), constantsProvider.get(), inventoryProvider.get(), profileProvider.get(), collectEventProvider.get(), offersProvider.get(), statsProvider.get(), missionsSourceProvider.get(), missionsProvider.get(), trackerProvider.get(), schedulerProvider.get(), progressProvider.get(), mediaProvider.get(), prefsProvider.get(), gamesProvider.get(), adsConfigProvider.get(), dataProvider.get(), resourcesProvider.get(), timerProvider.get());
    }

    /**
     * Static creation mirrors the constructor exactly, parameter for parameter, so the two lists
     * must be kept in step whenever a dependency is added or removed.
     */
    public static MainModuleFactory create(GameModule module,
                                           di.DependencyProvider<GameView> gameProvider,
                                           di.DependencyProvider<BillingSystem> billingProvider,
                                           di.DependencyProvider<TutorialPuzzleProvider> sessionProvider,
                                           di.DependencyProvider<BraneDorManager> braneDorProvider,
                                           di.DependencyProvider<RateItManager> rateItProvider,
                                           di.DependencyProvider<PackagesRepository> databaseProvider,
                                           di.DependencyProvider<PackageStateController> purchaseProvider,
                                           di.DependencyProvider<PuzzleProgressStore> lifecycleProvider,
                                           di.DependencyProvider<PackageDownloader> analyticsProvider,
                                           di.DependencyProvider<RecentImageProvider> settingsProvider,
                                           di.DependencyProvider<DownloadImagesQueue> imageDownloaderProvider,
                                           di.DependencyProvider<LanviTec> lanviTecProvider,
                                           di.DependencyProvider<MopubAdApi> adsProvider,
                                           di.DependencyProvider<PuzzleListLoader2> notificationProvider,
                                           di.DependencyProvider<PuzzleAccessChecker> eventProvider,
                                           di.DependencyProvider<AnalyticsGameInteractor> accountProvider,
                                           di.DependencyProvider<GamePreferences> constantsProvider,
                                           di.DependencyProvider<GameTimerController> inventoryProvider,
                                           di.DependencyProvider<PermissionCallbacks> profileProvider,
                                           di.DependencyProvider<CollectEventController> collectEventProvider,
                                           di.DependencyProvider<OffersSettings> offersProvider,
                                           di.DependencyProvider<BonusStateController> statsProvider,
                                           di.DependencyProvider<LevelManager> missionsSourceProvider,
                                           di.DependencyProvider<MissionManager> missionsProvider,
                                           di.DependencyProvider<AnalyticsManager> trackerProvider,
                                           di.DependencyProvider<RandomboxTimer> schedulerProvider,
                                           di.DependencyProvider<RewardCalculator> progressProvider,
                                           di.DependencyProvider<SignedDataStore> mediaProvider,
                                           di.DependencyProvider<PuzzleStatusProvider> prefsProvider,
                                           di.DependencyProvider<BehaviourManager> gamesProvider,
                                           di.DependencyProvider<TutorialInteractor> adsConfigProvider,
                                           di.DependencyProvider<AsyncPuzzleSaver> dataProvider,
                                           di.DependencyProvider<AchieveManager> resourcesProvider,
                                           di.DependencyProvider<ShowTracker> timerProvider) {
        return new MainModuleFactory(module, gameProvider, billingProvider, sessionProvider, braneDorProvider, rateItProvider, databaseProvider, purchaseProvider, lifecycleProvider, analyticsProvider, settingsProvider, imageDownloaderProvider, lanviTecProvider, adsProvider, notificationProvider, eventProvider, accountProvider, constantsProvider, inventoryProvider, profileProvider, collectEventProvider, offersProvider, statsProvider, missionsSourceProvider, missionsProvider, trackerProvider, schedulerProvider, progressProvider, mediaProvider, prefsProvider, gamesProvider, adsConfigProvider, dataProvider, resourcesProvider, timerProvider);
    }

    /**
     * The static form takes already-built instances, so callers that hold them can build the
     * presenter without providers. The parameter names follow the provider fields rather than the
     * types; for example, analytics is a PackageDownloader and media is a SignedDataStore. The
     * order here must match provideGamePresenter on GameModule, which receives them in the same
     * sequence.
     */
    public static GamePresenter2 provideController(GameModule instance,
                                                   GameView game,
                                                   BillingSystem billing,
                                                   TutorialPuzzleProvider session,
                                                   BraneDorManager braneDor,
                                                   RateItManager rateIt,
                                                   PackagesRepository database,
                                                   PackageStateController purchase,
                                                   PuzzleProgressStore lifecycle,
                                                   PackageDownloader analytics,
                                                   RecentImageProvider settings,
                                                   DownloadImagesQueue imageDownloader,
                                                   LanviTec lanviTec,
                                                   MopubAdApi ads,
                                                   PuzzleListLoader2 notification,
                                                   PuzzleAccessChecker event,
                                                   AnalyticsGameInteractor account,
                                                   GamePreferences constants,
                                                   GameTimerController inventory,
                                                   PermissionCallbacks profile,
                                                   CollectEventController collectEvent,
                                                   OffersSettings offers,
                                                   BonusStateController stats,
                                                   LevelManager missionsSource,
                                                   MissionManager missions,
                                                   AnalyticsManager tracker,
                                                   RandomboxTimer scheduler,
                                                   RewardCalculator progress,
                                                   SignedDataStore media,
                                                   PuzzleStatusProvider prefs,
                                                   BehaviourManager games,
                                                   TutorialInteractor adsConfig,
                                                   AsyncPuzzleSaver data,
                                                   AchieveManager resources,
                                                   ShowTracker timer) {
        // A null presenter from provideGamePresenter is rejected here, so get never returns null.
        return Preconditions.checkNotNull(instance.provideGamePresenter(game, billing, session, braneDor, rateIt, database, purchase, lifecycle, analytics, settings, imageDownloader, lanviTec, ads, notification, event, account, constants, inventory, profile, collectEvent, offers, stats, missionsSource, missions, tracker, scheduler, progress, media, prefs, games, adsConfig, data, resources, timer));
    }
}
