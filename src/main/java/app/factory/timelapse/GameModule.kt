/*
 * Builds the game screen's collaborators by combining values fixed for one game session, captured
 * in the constructor, with services handed in as parameters. provideGamePresenter is the hub. It
 * takes a router, a puzzle-list loader, a status provider, a gift timer, a permission handler and
 * many other services, several of which the other provide methods here can build. It mixes these
 * with the captured launch parameters, flags and position into one GamePresenter. Because the
 * methods read the same captured state, every object made by one module instance sees the same
 * launch parameters, fragment and VIP flag. Each method constructs a new object on every call, and
 * nothing is cached.
 */
package app.factory.timelapse

import achievements.AchieveManager
import app.ads.mopub.MopubAdApi
import analytics.AnalyticsManager
import behaviour.BehaviourManager
import com.rentania.mpuzzle.android.FinishButtonState
import com.rentania.mpuzzle.android.GameDialogs
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.GamePresenter
import com.rentania.mpuzzle.android.GameContract
import com.rentania.mpuzzle.android.GameRouter
import com.rentania.mpuzzle.android.PuzzleLaunchParams
import com.rentania.mpuzzle.android.PuzzleStatusCalculator
import com.rentania.mpuzzle.android.PuzzleStatusProvider
import com.rentania.mpuzzle.android.RandomboxTimer
import com.rentania.mpuzzle.android.TutorialPuzzleProvider
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProviderImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.lanvitec.LanviTec
import com.rentania.utils.timelaps.TimelapseGenerator
import com.rentania.utils.timelaps.TimelapseService
import app.brarotix.BonusStateController
import app.daily.AnalyticsGameInteractor
import app.daily.AnalyticsGameInteractorImpl
import app.daily.PermissionCallbacks
import app.daily.PermissionType
import app.daily.ShowTracker
import app.daily.StoragePermissionHandler
import app.daily.TutorialInteractor
import app.gamearea.GameMode
import app.drabera.SignedDataStore
import app.imagedownload.PackDownloader
import app.level.LevelManager
import app.notification.GameTimerController
import app.settings.packages.PackageStateController
import progress.PuzzleProgressStore
import app.social.puzzles.PuzzleFeedFactory
import app.social.puzzles.PuzzleListLoader
import app.social.puzzles.PuzzleListLoader2
import puzzle.util.AsyncPuzzleSaver
import app.recentimage.RecentImageProvider
import app.user.PuzzleAccessChecker
import app.user.RewardCalculator
import vip.VipAccountStorage

/**
 * Per-session inputs. navigationState and gameMode may be null and are passed through unchanged.
 * isTutorialEnabled and isVipUser are both Boolean, so swapping them at a call site still
 * compiles.
 */
class GameModule(
    private val gameParameters: PuzzleLaunchParams,
    private val finishButtonState: FinishButtonState,
    private val navigationState: PopupQueueState?,
    private val fragment: GameFragment,
    private val isTutorialEnabled: Boolean,
    private val isVipUser: Boolean,
    private val gameMode: GameMode?,
    private val puzzlePosition: Int
) {

    /**
     * Wraps the package repository, tutorial provider and preferences into the analytics
     * interactor. None of the module's own state is used, so the result does not depend on which
     * puzzle was launched.
     */
    fun provideAnalyticsGameInteractor(
        dbPackagesRepository: PackagesRepository,
        tutorialGameManager: TutorialPuzzleProvider,
        appSettings: GamePreferences
    ): AnalyticsGameInteractor {
        return AnalyticsGameInteractorImpl(
            dbPackagesRepository,
            tutorialGameManager,
            appSettings
        )
    }

    /**
     * Builds a feed source from a factory fixed to the NEWEST filter and the BEST tab, so the feed
     * chosen never depends on session state. It then wraps that source, together with the package
     * repository, in a PuzzleListLoader, which is returned as a PuzzleListLoader2.
     */
    fun provideFeedLoader(
        activity: MainActivity,
        packagesRepository: PackagesRepository
    ): PuzzleListLoader2 {

        val factory = PuzzleFeedFactory(
            activity,
            DialogFeedFilter.FeedFilter.NEWEST,
            AdapterFeedTabs.FeedTab.BEST,
            packagesRepository
        )
        // The factory is used only to create this one source and is not kept.
        val source = factory.createFeedSource()
        return PuzzleListLoader(source, packagesRepository)
    }

    /**
     * Arguments to GamePresenter are positional, and several share types with their neighbours.
     * The order in the call below must therefore match that constructor exactly. This parameter
     * list is in a different order (offersManager, for example, sits elsewhere) and cannot serve
     * as a guide.
     */
    fun provideGamePresenter(
        router: GameRouter,
        billingSystem: BillingSystem,
        tutorialGameManager: TutorialPuzzleProvider,
        braneDorManager: BraneDorManager,
        rateItManager: RateItManager,
        packagesRepository: PackagesRepository,
        completedPacksManager: PackageStateController,
        continueManager: PuzzleProgressStore,
        cloudInteractor: PackDownloader,
        recentImagesInteractor: RecentImageProvider,
        solneRoManager: DownloadImagesQueue,
        lanviTec: LanviTec,
        adProvider: MopubAdApi,
        feedLoader: PuzzleListLoader2,
        subscribeManager: PuzzleAccessChecker,
        analyticsGameInteractor: AnalyticsGameInteractor,
        appSettings: GamePreferences,
        localNotificationSettings: GameTimerController,
        permissionInteractor: PermissionCallbacks,
        collectEventManager: CollectEventController,
        offersManager: OffersSettings,
        renraLorManager: BonusStateController,
        levelManager: LevelManager,
        missionsManager: MissionManager,
        analyticsManager: AnalyticsManager,
        inGameGiftManager: RandomboxTimer,
        rewardCalculator: RewardCalculator,
        drabeRaStorage: SignedDataStore,
        gameTutorialManager: PuzzleStatusProvider,
        behaviourManager: BehaviourManager,
        tutorialInteractor: TutorialInteractor,
        puzzleSaver: AsyncPuzzleSaver,
        achieveManager: AchieveManager,
        shareInteractor: ShowTracker
    ): GameContract {
        // feedLoader, drabeRaStorage and behaviourManager never reach the presenter directly. They
        // are used only to build the BelviBexProviderImpl given as the fourth argument. The
        // module's own state (gameParameters, finishButtonState, navigationState, the two flags,
        // gameMode and puzzlePosition) is slotted in at fixed positions between the injected
        // services.
        return GamePresenter(
            gameParameters,
            finishButtonState,
            router,
            BelviBexProviderImpl(feedLoader, drabeRaStorage, behaviourManager),
            billingSystem,
            tutorialGameManager,
            braneDorManager,
            rateItManager,
            packagesRepository,
            completedPacksManager,
            continueManager,
            cloudInteractor,
            recentImagesInteractor,
            solneRoManager,
            lanviTec,
            adProvider,
            subscribeManager,
            navigationState,
            analyticsGameInteractor,
            appSettings,
            localNotificationSettings,
            permissionInteractor,
            collectEventManager,
            renraLorManager,
            isTutorialEnabled,
            isVipUser,
            offersManager,
            levelManager,
            missionsManager,
            gameMode,
            analyticsManager,
            inGameGiftManager,
            rewardCalculator,
            gameTutorialManager,
            puzzlePosition,
        tutorialInteractor,
        puzzleSaver,
        achieveManager,
        shareInteractor,
        )
    }

    /**
     * The router is a GameDialogs bound to this module's fragment, so it works on that fragment
     * together with the shared navigator, popup queue and popup-parameter factory.
     */
    fun provideGameRouter(
        navigation: AppNavigator,
        popupQueue: PopupQueue,
        transactionParamsProvider: PopupParamsFactory
    ): GameRouter {
        return GameDialogs(
            fragment,
            navigation,
            popupQueue,
            transactionParamsProvider
        )
    }

    /**
     * The status calculator receives the session's launch parameters and VIP flag, plus
     * preferences, the package repository and the tutorial interactor. The presenter also takes a
     * TutorialInteractor as a separate argument.
     */
    fun provideGameTutorialManager(
        appSettings: GamePreferences,
        dbPackagesRepository: PackagesRepository,
        tutorialInteractor: TutorialInteractor,
    ): PuzzleStatusProvider {
        return PuzzleStatusCalculator(
            gameParameters,
            isVipUser, appSettings,
            dbPackagesRepository,
            tutorialInteractor
        )
    }

    /**
     * The gift timer gets the launch parameters between the preferences and the scheduler, which
     * ties it to the puzzle this module was created for.
     */
    fun provideInGameGiftManager(
        vipAccountStorage: VipAccountStorage,
        appSettings: GamePreferences,
        randomboxScheduler: RandomboxScheduler
    ): RandomboxTimer = RandomboxTimer(
        vipAccountStorage,
        appSettings,
        gameParameters,
        randomboxScheduler
    )

    /**
     * Permission handling is fixed to PermissionType.WRITE_STORAGE. childFragmentManager is read
     * once, when this method runs, and is passed as its own argument alongside the fragment
     * itself.
     */
    fun providePermissionInteractor(
        activity: MainActivity,
        navigation: AppNavigator
    ): PermissionCallbacks = StoragePermissionHandler(
        activity,
        navigation,
        fragment,
        fragment.childFragmentManager,
        PermissionType.WRITE_STORAGE
    )

    /**
     * Builds the timelapse service only from the activity and the game config repository; no
     * session state is involved.
     */
    fun provideTimelapseManager(
        activity: MainActivity,
        gameConfigsManager: GameConfigsRepository,

    ): TimelapseService {
        return TimelapseGenerator(
            activity,
            gameConfigsManager,
        )
    }
}
