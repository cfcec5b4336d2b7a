/*
 * Supplies a GameContract by gathering thirty-four collaborators and passing them to
 * GameModule.provideGamePresenter. The constructor and create only store providers. get resolves
 * each provider and forwards the instances to the static provideController, which calls the module
 * and rejects a null result. Nothing is cached here, so each get builds a new contract unless the
 * module or the providers reuse instances. The same parameter order runs through the constructor,
 * create, get, provideController and the module call, and all five must change together.
 */
package app.factory.timelapse;

import app.daily.AnalyticsGameInteractor;
import app.daily.PermissionCallbacks;
import app.daily.ShowTracker;
import app.daily.TutorialInteractor;
import app.imagedownload.PackDownloader;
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

import com.rentania.mpuzzle.android.GameRouter;
import com.rentania.mpuzzle.android.GameContract;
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
 * Builds a GameContract from thirty-four dependencies. Many field names do not match their
 * types; for example, analyticsProvider supplies a PackDownloader and settingsProvider supplies
 * a RecentImageProvider. The types are what decide the wiring, so use them rather than the names
 * when tracing or changing a dependency.
 */
public final class GameContractFactory implements javax.inject.Provider<GameContract> {
    /**
     * The receiver of provideGamePresenter on every get. It is set once and never replaced.
     */
    private final GameModule module;
    /**
     * Supplies the GameRouter, the first argument after the module. GameRouterFactory builds the
     * same type.
     */
    private final javax.inject.Provider<GameRouter> gameProvider;
    /**
     * Supplies the BillingSystem, passed second.
     */
    private final javax.inject.Provider<BillingSystem> billingProvider;
    /**
     * Supplies the TutorialPuzzleProvider, passed third. The name session does not reflect that
     * type.
     */
    private final javax.inject.Provider<TutorialPuzzleProvider> sessionProvider;
    /**
     * Supplies the BraneDorManager, passed fourth.
     */
    private final javax.inject.Provider<BraneDorManager> braneDorProvider;
    /**
     * Supplies the RateItManager, passed fifth.
     */
    private final javax.inject.Provider<RateItManager> rateItProvider;
    /**
     * Supplies the PackagesRepository, passed sixth. AnalyticsGameInteractorFactory and
     * PuzzleListLoader2Factory take the same type.
     */
    private final javax.inject.Provider<PackagesRepository> databaseProvider;
    /**
     * Despite its name, supplies a PackageStateController, passed seventh.
     */
    private final javax.inject.Provider<PackageStateController> purchaseProvider;
    /**
     * Despite its name, supplies a PuzzleProgressStore, passed eighth.
     */
    private final javax.inject.Provider<PuzzleProgressStore> lifecycleProvider;
    /**
     * Ninth argument to provideController, after the PuzzleProgressStore.
     */
    private final javax.inject.Provider<PackDownloader> analyticsProvider;
    /**
     * Tenth argument, placed between the PackDownloader and the image download queue.
     */
    private final javax.inject.Provider<RecentImageProvider> settingsProvider;
    /**
     * Supplies the DownloadImagesQueue, passed eleventh.
     */
    private final javax.inject.Provider<DownloadImagesQueue> imageDownloaderProvider;
    /**
     * Supplies the LanviTec instance, passed twelfth.
     */
    private final javax.inject.Provider<LanviTec> lanviTecProvider;
    /**
     * Supplies the MopubAdApi, passed thirteenth.
     */
    private final javax.inject.Provider<MopubAdApi> adsProvider;
    /**
     * Despite its name, supplies a PuzzleListLoader2, passed fourteenth; PuzzleListLoader2Factory
     * builds this type.
     */
    private final javax.inject.Provider<PuzzleListLoader2> notificationProvider;
    /**
     * Despite its name, supplies a PuzzleAccessChecker, passed fifteenth.
     */
    private final javax.inject.Provider<PuzzleAccessChecker> eventProvider;
    /**
     * Supplies an AnalyticsGameInteractor, passed sixteenth; AnalyticsGameInteractorFactory builds
     * this type.
     */
    private final javax.inject.Provider<AnalyticsGameInteractor> accountProvider;
    /**
     * Supplies GamePreferences, passed seventeenth.
     */
    private final javax.inject.Provider<GamePreferences> constantsProvider;
    /**
     * Despite its name, supplies a GameTimerController, passed eighteenth.
     */
    private final javax.inject.Provider<GameTimerController> inventoryProvider;
    /**
     * Despite its name, supplies PermissionCallbacks, passed nineteenth;
     * PermissionCallbacksFactory builds this type.
     */
    private final javax.inject.Provider<PermissionCallbacks> profileProvider;
    /**
     * Supplies the CollectEventController, passed twentieth.
     */
    private final javax.inject.Provider<CollectEventController> collectEventProvider;
    /**
     * Supplies the OffersSettings, passed twenty-first.
     */
    private final javax.inject.Provider<OffersSettings> offersProvider;
    /**
     * Despite its name, supplies a BonusStateController, passed twenty-second.
     */
    private final javax.inject.Provider<BonusStateController> statsProvider;
    /**
     * Despite its name, supplies a LevelManager, passed twenty-third, just before the
     * MissionManager.
     */
    private final javax.inject.Provider<LevelManager> missionsSourceProvider;
    /**
     * Supplies the MissionManager, passed twenty-fourth.
     */
    private final javax.inject.Provider<MissionManager> missionsProvider;
    /**
     * Supplies the AnalyticsManager, passed twenty-fifth.
     */
    private final javax.inject.Provider<AnalyticsManager> trackerProvider;
    /**
     * Despite its name, supplies a RandomboxTimer, passed twenty-sixth.
     */
    private final javax.inject.Provider<RandomboxTimer> schedulerProvider;
    /**
     * Despite its name, supplies a RewardCalculator, passed twenty-seventh.
     */
    private final javax.inject.Provider<RewardCalculator> progressProvider;
    /**
     * Twenty-eighth argument, placed between the RewardCalculator and the PuzzleStatusProvider.
     */
    private final javax.inject.Provider<SignedDataStore> mediaProvider;
    /**
     * Despite its name, supplies a PuzzleStatusProvider, passed twenty-ninth.
     */
    private final javax.inject.Provider<PuzzleStatusProvider> prefsProvider;
    /**
     * Despite its name, supplies a BehaviourManager, passed thirtieth.
     */
    private final javax.inject.Provider<BehaviourManager> gamesProvider;
    /**
     * Despite its name, supplies a TutorialInteractor, passed thirty-first.
     */
    private final javax.inject.Provider<TutorialInteractor> adsConfigProvider;
    /**
     * Despite its name, supplies an AsyncPuzzleSaver, passed thirty-second.
     */
    private final javax.inject.Provider<AsyncPuzzleSaver> dataProvider;
    /**
     * Despite its name, supplies an AchieveManager, passed thirty-third.
     */
    private final javax.inject.Provider<AchieveManager> resourcesProvider;
    /**
     * Despite its name, supplies a ShowTracker. It is the last, thirty-fourth, argument, so it is
     * resolved after all the others in get.
     */
    private final javax.inject.Provider<ShowTracker> timerProvider;

    /**
     * The constructor only stores the providers and calls none of them, so nothing is built until
     * get is called.
     */
    public GameContractFactory(GameModule module,
                             javax.inject.Provider<GameRouter> gameProvider,
                             javax.inject.Provider<BillingSystem> billingProvider,
                             javax.inject.Provider<TutorialPuzzleProvider> sessionProvider,
                             javax.inject.Provider<BraneDorManager> braneDorProvider,
                             javax.inject.Provider<RateItManager> rateItProvider,
                             javax.inject.Provider<PackagesRepository> databaseProvider,
                             javax.inject.Provider<PackageStateController> purchaseProvider,
                             javax.inject.Provider<PuzzleProgressStore> lifecycleProvider,
                             javax.inject.Provider<PackDownloader> analyticsProvider,
                             javax.inject.Provider<RecentImageProvider> settingsProvider,
                             javax.inject.Provider<DownloadImagesQueue> imageDownloaderProvider,
                             javax.inject.Provider<LanviTec> lanviTecProvider,
                             javax.inject.Provider<MopubAdApi> adsProvider,
                             javax.inject.Provider<PuzzleListLoader2> notificationProvider,
                             javax.inject.Provider<PuzzleAccessChecker> eventProvider,
                             javax.inject.Provider<AnalyticsGameInteractor> accountProvider,
                             javax.inject.Provider<GamePreferences> constantsProvider,
                             javax.inject.Provider<GameTimerController> inventoryProvider,
                             javax.inject.Provider<PermissionCallbacks> profileProvider,
                             javax.inject.Provider<CollectEventController> collectEventProvider,
                             javax.inject.Provider<OffersSettings> offersProvider,
                             javax.inject.Provider<BonusStateController> statsProvider,
                             javax.inject.Provider<LevelManager> missionsSourceProvider,
                             javax.inject.Provider<MissionManager> missionsProvider,
                             javax.inject.Provider<AnalyticsManager> trackerProvider,
                             javax.inject.Provider<RandomboxTimer> schedulerProvider,
                             javax.inject.Provider<RewardCalculator> progressProvider,
                             javax.inject.Provider<SignedDataStore> mediaProvider,
                             javax.inject.Provider<PuzzleStatusProvider> prefsProvider,
                             javax.inject.Provider<BehaviourManager> gamesProvider,
                             javax.inject.Provider<TutorialInteractor> adsConfigProvider,
                             javax.inject.Provider<AsyncPuzzleSaver> dataProvider,
                             javax.inject.Provider<AchieveManager> resourcesProvider,
                             javax.inject.Provider<ShowTracker> timerProvider) {

        // Each field keeps the provider it was given, unchanged. Reordering parameters here means
        // the same reorder in create and in the arguments passed to provideController.
        this.module = module;
        // No provider is checked for null here. A null one goes unnoticed until get calls it,
        // which throws a NullPointerException and skips every provider after it.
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
        // All fields are final and assigned once, so the factory's wiring is fixed after
        // construction.
        this.timerProvider = timerProvider;
    }

    /**
     * Each call runs all thirty-four providers, so the cost of get is the sum of theirs. Any
     * provider that returns a new object on each call yields a new collaborator for each contract.
     */
    @Override
    public GameContract get() {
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
    public static GameContractFactory create(GameModule module,
                                           javax.inject.Provider<GameRouter> gameProvider,
                                           javax.inject.Provider<BillingSystem> billingProvider,
                                           javax.inject.Provider<TutorialPuzzleProvider> sessionProvider,
                                           javax.inject.Provider<BraneDorManager> braneDorProvider,
                                           javax.inject.Provider<RateItManager> rateItProvider,
                                           javax.inject.Provider<PackagesRepository> databaseProvider,
                                           javax.inject.Provider<PackageStateController> purchaseProvider,
                                           javax.inject.Provider<PuzzleProgressStore> lifecycleProvider,
                                           javax.inject.Provider<PackDownloader> analyticsProvider,
                                           javax.inject.Provider<RecentImageProvider> settingsProvider,
                                           javax.inject.Provider<DownloadImagesQueue> imageDownloaderProvider,
                                           javax.inject.Provider<LanviTec> lanviTecProvider,
                                           javax.inject.Provider<MopubAdApi> adsProvider,
                                           javax.inject.Provider<PuzzleListLoader2> notificationProvider,
                                           javax.inject.Provider<PuzzleAccessChecker> eventProvider,
                                           javax.inject.Provider<AnalyticsGameInteractor> accountProvider,
                                           javax.inject.Provider<GamePreferences> constantsProvider,
                                           javax.inject.Provider<GameTimerController> inventoryProvider,
                                           javax.inject.Provider<PermissionCallbacks> profileProvider,
                                           javax.inject.Provider<CollectEventController> collectEventProvider,
                                           javax.inject.Provider<OffersSettings> offersProvider,
                                           javax.inject.Provider<BonusStateController> statsProvider,
                                           javax.inject.Provider<LevelManager> missionsSourceProvider,
                                           javax.inject.Provider<MissionManager> missionsProvider,
                                           javax.inject.Provider<AnalyticsManager> trackerProvider,
                                           javax.inject.Provider<RandomboxTimer> schedulerProvider,
                                           javax.inject.Provider<RewardCalculator> progressProvider,
                                           javax.inject.Provider<SignedDataStore> mediaProvider,
                                           javax.inject.Provider<PuzzleStatusProvider> prefsProvider,
                                           javax.inject.Provider<BehaviourManager> gamesProvider,
                                           javax.inject.Provider<TutorialInteractor> adsConfigProvider,
                                           javax.inject.Provider<AsyncPuzzleSaver> dataProvider,
                                           javax.inject.Provider<AchieveManager> resourcesProvider,
                                           javax.inject.Provider<ShowTracker> timerProvider) {
        // Delegates straight to the constructor with the arguments in declared order. A position
        // change made in only one of the two signatures would be caught by the compiler only where
        // the types differ.
        return new GameContractFactory(module, gameProvider, billingProvider, sessionProvider, braneDorProvider, rateItProvider, databaseProvider, purchaseProvider, lifecycleProvider, analyticsProvider, settingsProvider, imageDownloaderProvider, lanviTecProvider, adsProvider, notificationProvider, eventProvider, accountProvider, constantsProvider, inventoryProvider, profileProvider, collectEventProvider, offersProvider, statsProvider, missionsSourceProvider, missionsProvider, trackerProvider, schedulerProvider, progressProvider, mediaProvider, prefsProvider, gamesProvider, adsConfigProvider, dataProvider, resourcesProvider, timerProvider);
    }

    /**
     * The static form takes already-built instances, so callers that hold them can build the
     * presenter without providers. The parameter names follow the provider fields rather than the
     * types; for example, analytics is a PackDownloader and media is a SignedDataStore. The
     * order here must match provideGamePresenter on GameModule, which receives them in the same
     * sequence.
     */
    public static GameContract provideController(GameModule instance,
                                                   GameRouter game,
                                                   BillingSystem billing,
                                                   TutorialPuzzleProvider session,
                                                   BraneDorManager braneDor,
                                                   RateItManager rateIt,
                                                   PackagesRepository database,
                                                   PackageStateController purchase,
                                                   PuzzleProgressStore lifecycle,
                                                   PackDownloader analytics,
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
