/*
 * Runs a puzzle game screen. It takes board and lifecycle events from the attached GameView and
 * turns them into saves, mission and reward updates, ads and popups shown through GameRouter.
 * showPauseMenu loads the puzzle into currentPuzzle, deletes the previous puzzle's downloaded
 * image and builds its status; initPuzzleScreen then either downloads a missing image or shows the
 * game scene. During play, piece counts drive mission progress and tray popups, and loadPuzzleSave
 * writes the board and progress. startPuzzle runs the completion chain and onProgressChanged the
 * post-solve dialogs, while attachView creates and detachView disposes the disposables that most
 * async work joins.
 */
package com.rentania.mpuzzle.android;

import app.daily.AnalyticsGameInteractor;
import app.daily.PermissionCallbacks;
import app.daily.ShowTracker;
import app.daily.TutorialInteractor;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.navigation.DialogCallbacksAdapter;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardSource;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImage;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.user.coins.LevelRules;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.breadcrumbs.BreadcrumbMaybeTransformer;
import com.rentania.utils.lanvitec.LanviTec;
import com.evrito.mopub.advertisement.AdFormat;
import com.evrito.mopub.advertisement.BannerOrientation;
import com.evrito.mopub.advertisement.BannerSize;
import com.evrito.mopub.advertisement.adapter.AdAdapter;
import com.evrito.mopub.advertisement.listeners.AdAdapterListener;
import com.evrito.mopub.advertisement.listeners.AdAdapterListenerStub;

import achievements.AchieveManager;
import app.level.LevelManager;
import app.user.PuzzleAccessChecker;
import app.user.RewardCalculator;
import app.user.RewardValue;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageSource;
import app.save.GameState;
import app.save.GroupRecord;
import app.puzzle.board.MergeResult;
import app.puzzle.board.PuzzleBoard;
import app.gamearea.GameMode;
import app.gamearea.TutorialMenuType;
import app.imagedownload.PackDownloader;
import app.ads.mopub.MopubAdApi;
import app.recentimage.RecentImageProvider;
import app.errors.RxErrorConsumer;
import app.settings.packages.PackageStateController;
import progress.PuzzleProgressStore;
import app.brarotix.BonusStateController;
import renralor.BonusItemState;
import puzzle.util.AsyncPuzzleSaver;
import puzzle.util.SaveStorage;
import analytics.AnalyticsManager;
import app.background.BackgroundTheme;
import app.background.BackgroundItem;
import game.tile.ImageRequest2;
import difficulty.Difficulty;
import difficulty.TutorialSettings;
import app.notification.GameTimerController;
import device.DeviceUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The view field and hasView are inherited from ViewAttacher. Callbacks that may arrive after
 * detachView check hasView before touching the view.
 */
public class GamePresenter extends ViewAttacher<GameView> implements GameContract {

    private final GameRouter router;
    private AnalyticsGameInteractor statsTracker;
    private final PermissionCallbacks popupHandler;
    private final CollectEventController collectEventManager;
    /**
     * Supplies the level-up amount that showRewardDialog turns into the bonus reward. It is not
     * consulted in tutorial games.
     */
    private final LevelManager rewardCalculator;
    private final MissionManager missionManager;
    /**
     * Its ratio gates both the reward dialog and the tray popups: a ratio of zero or less
     * suppresses both.
     */
    private final RewardCalculator coinRewardRules;
    private final AnalyticsManager analyticsTracker;
    /**
     * Started in onResume and stopped in onPause. Its state subject, subscribed in attachView,
     * calls tryShowGift on every emission.
     */
    private final RandomboxTimer lifecycleHandler;
    /**
     * Holds the 15-second slow-download timer. It is null before the first start and is disposed,
     * not cleared, when cancelled.
     */
    @Nullable
    private io.reactivex.disposables.Disposable downloadTimeoutSubscription;

    /**
     * Set by onPuzzleInfoLoaded and passed to the view in showGameScene2. It stays null until the
     * pause-menu load chain finishes.
     */
    private TutorialSettings puzzleLayout;

    /**
     * Pieces already in place at the last check, seeded from a loaded save.
     * onPiecesDroppedInRightPlace compares each new count against it to detect a crossed step.
     */
    private int lastPieceCount;
    private ShowTracker giftChecker;
    private GamePreferences appPrefs;
    private PuzzleProvider solveTracker;
    private PackageStateController profileStats;
    private BillingSystem billingManager;
    private BraneDorManager braneDorManager;
    private PuzzleStatusProvider puzzleInfoLoader;
    private AchieveManager achievementManager;
    private RateItManager rateItHelper;
    private TutorialInteractor tutorialHelper;
    private final GameTimerController timerController;
    private AsyncPuzzleSaver puzzleImageWriter;
    private RecentImageProvider puzzleSaver;
    private LanviTec lanviTec;
    private PuzzleProgressStore sessionStats;
    private BonusStateController networkState;
    private DownloadImagesQueue imageDownloader;
    private PackDownloader puzzleProgressRepository;
    /**
     * Holds the showInterstitial constructor flag. It gates the game-start analytics, the
     * collect-event screen and the interstitial rule for games started after a reward video.
     */
    private boolean isContinuing;
    private MopubAdApi adManager;
    /**
     * Created anew in attachView and disposed in detachView, so methods that add to it must run
     * while a view is attached.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private OffersSettings offersManager;
    /**
     * Mode of the screen. Switching to GAME_FINISHED blocks interstitials and makes an emptied
     * popup queue look up next puzzles to choose the finish UI.
     */
    private GameMode gameState;

    /**
     * Counts the tray popups shown. Its value mod 3 is the step passed to the router, and
     * getTrayPage returns it.
     */
    private int pieceDropCount;
    private PuzzleAccessChecker gameSettings;
    private FinishButtonState gameFlowState;
    /**
     * Set when onPuzzleLoaded runs and never reset here; canShowInterstitial requires it.
     */
    private boolean puzzleLoaded;
    /**
     * Raised by adListener when an interstitial closes and consumed by the next onResume.
     */
    private boolean interstitialAdClosed;
    /**
     * Subscription to the shared download-progress stream. Null means not subscribed, so
     * subscribeImageDownloads subscribes at most once until disposeDownloadSubscription clears it.
     */
    @Nullable
    private io.reactivex.disposables.Disposable imageDownloadSubscription;
    private final PuzzleLaunchParams gameParams;
    /**
     * Computed in initPuzzleScreen from getHighestCompleted. canSkipAds returns false whenever it
     * is true.
     */
    private boolean hasSavedData;
    private PackagesRepository puzzleRepository;
    private BelviBexProvider belviBexProvider;

    /**
     * Loaded by showPauseMenu. Most methods dereference it without a null check, so they need that
     * load to have finished.
     */
    private Puzzle currentPuzzle;

    /**
     * Only stores collaborators. The one side effect is handing the optional popup queue state to
     * the router, and pieceDropCount seeds the counter that getTrayPage returns.
     */
    public GamePresenter(PuzzleLaunchParams params,
                         FinishButtonState finishFlowState,
                         GameRouter router,
                         BelviBexProvider belviBexProvider,
                         BillingSystem billingManager,
                         PuzzleProvider solveTracker,
                         BraneDorManager braneDorManager,
                         RateItManager rateItHelper,
                         PackagesRepository puzzleRepository,
                         PackageStateController profileStats,
                         PuzzleProgressStore sessionStats,
                         PackDownloader puzzleProgressRepository,
                         RecentImageProvider puzzleSaver,
                         DownloadImagesQueue imageDownloader,
                         LanviTec lanviTec,
                         MopubAdApi adManager,
                         PuzzleAccessChecker puzzleAccessChecker,
                         @Nullable PopupQueueState popupState,
                         AnalyticsGameInteractor statsTracker,
                         GamePreferences appPrefs,
                         GameTimerController timerController,
                         PermissionCallbacks popupHandler,
                         CollectEventController collectEventManager,
                         BonusStateController networkState,
                         boolean showInterstitial,
                         boolean autoAdsEnabled,
                         OffersSettings offersManager,
                         LevelManager rewardCalculator,
                         MissionManager missionManager,
                         GameMode gameState,
                         AnalyticsManager analyticsTracker,
                         RandomboxTimer lifecycleHandler,
                         RewardCalculator coinRewardRules,
                         PuzzleStatusProvider puzzleInfoLoader,
                         int pieceDropCount,
                         TutorialInteractor tutorialLoader,
                         AsyncPuzzleSaver puzzleImageWriter,
                         AchieveManager achievementManager,
                         ShowTracker giftChecker) {
        this.gameParams = params;
        this.gameFlowState = finishFlowState;
        this.router = router;
        this.belviBexProvider = belviBexProvider;
        this.billingManager = billingManager;
        this.solveTracker = solveTracker;
        this.braneDorManager = braneDorManager;
        this.rateItHelper = rateItHelper;
        this.puzzleRepository = puzzleRepository;
        this.profileStats = profileStats;
        this.sessionStats = sessionStats;
        this.lanviTec = lanviTec;
        this.puzzleProgressRepository = puzzleProgressRepository;
        this.puzzleSaver = puzzleSaver;
        this.imageDownloader = imageDownloader;
        this.adManager = adManager;
        this.timerController = timerController;
        this.gameSettings = puzzleAccessChecker;
        this.statsTracker = statsTracker;
        this.appPrefs = appPrefs;
        this.popupHandler = popupHandler;
        this.collectEventManager = collectEventManager;
        this.networkState = networkState;
        this.isContinuing = showInterstitial;
        this.rewardCalculator = rewardCalculator;
        this.missionManager = missionManager;
        this.analyticsTracker = analyticsTracker;
        this.offersManager = offersManager;
        // A null mode falls back to GAME, so the switch in setSoundEnabled and the finished checks
        // always see a value.
        this.gameState = gameState != null ? gameState : GameMode.GAME;
        this.coinRewardRules = coinRewardRules;
        this.puzzleInfoLoader = puzzleInfoLoader;
        this.tutorialHelper = tutorialLoader;
        this.puzzleImageWriter = puzzleImageWriter;
        this.achievementManager = achievementManager;
        this.giftChecker = giftChecker;

        this.pieceDropCount = pieceDropCount;

        // The router keeps this state, and getState reads it back from there; null is passed
        // through unchanged.
        router.setState(popupState);

        this.lifecycleHandler = lifecycleHandler;
    }

    /**
     * Handles a solved board. It resets interstitial auto-show and captures whether this
     * difficulty and rotation were completed before, then runs the completion chain on io and
     * updates the UI on the main thread.
     */
    @Override
    public void startPuzzle(ImageRequest2 request,
                            PuzzleBoard.LayoutType layoutType,
                            long bestScore) {
        adManager.resetInterstitialAutoShow();

        // Must be read before the chain starts, because markPuzzleFinished sets the completed
        // flag; read afterwards it would always give false.
        final boolean firstOpen = !currentPuzzle.getProgressRecord().isCompleted(gameParams.getDifficultyLevel(), gameParams.isRotation());

        // The order matters. The puzzle is marked finished and its save file deleted first, then
        // the tutorial is closed, then the recent image is stored, and analytics reward tracking
        // runs last. Each step is a Completable chained with andThen, so a failure stops the later steps
        // and onPuzzleSolveComplete never runs.
        createPuzzleCompletedCompletable()
                .andThen(createTutorialCompletable())
                .andThen(createPuzzleSaveCompletable())
                .andThen(createRewardCompletable(request, layoutType, bestScore, firstOpen))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPuzzleSolveComplete,
                        throwable -> timber.log.Timber.e(throwable, "puzzle solve error"));
    }

    /**
     * Tutorials, and fully completed internal or external packs with no extra and no saved data,
     * close the game directly; everything else goes to the main menu.
     */
    @Override
    public void showMenu() {
        if (gameParams.isTutorial() || canSkipAds()) {
            router.finishGame();
        } else {
            router.showMainMenu();
        }
    }

    @Override
    public FinishButtonState getSceneSettings() {
        return gameFlowState;
    }

    @Override
    public void attachView(GameView v) {
        super.attachView(v);

        // A fresh composite is needed on each attach, because the previous one was disposed in
        // detachView and a disposed CompositeDisposable disposes anything added to it at once.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        disposables.add(lifecycleHandler.getStateSubject()
                .subscribe(this::tryShowGift));

        // Tutorial games get the plain menu. Otherwise non-premium users get the layout with a
        // banner, and premium users get the secondary one.
        TutorialMenuType tutorialMenuState;
        if (gameParams.isTutorial()) {
            tutorialMenuState = TutorialMenuType.MAIN;
        } else {
            tutorialMenuState = isBannerAvailable()
                    ? TutorialMenuType.MAIN_WITH_BANNER
                    : TutorialMenuType.MAIN_SECONDARY;
        }
        view.init(tutorialMenuState);
        // Paired with removeListener in detachView, so closed-ad events only reach an attached
        // presenter.
        adManager.addListener(adListener);
    }

    @Override
    public void finishPuzzle() {
        // Does nothing before onPuzzleLoaded, in tutorials, or once the mode is GAME_FINISHED.
        if (canShowInterstitial()) {
            tryShowInterstitial();
        }
    }

    @Override
    public void restartPuzzle() {
        router.restartGame();
    }

    @Override
    public void showPauseMenu() {
        // Runs on io: it finds the puzzle for the launch ids, stores it in currentPuzzle, deletes
        // the previous puzzle's image if it differs, then builds the status. The store must come
        // first because loadPuzzleInfo reads currentPuzzle. On the main thread onPuzzleInfoLoaded
        // sets up the screen; any failure exits through router.exit.
        disposables.add(Single.fromCallable(this::loadCurrentPuzzle)
                .doOnSuccess(this::setCurrentPuzzle)
                .flatMapCompletable(this::createSetCurrentPuzzleCompletable)
                .andThen(Single.fromCallable(this::loadPuzzleInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(new BreadcrumbMaybeTransformer<>())
                .subscribe(this::onPuzzleInfoLoaded,
                        throwable -> router.exit()));
    }

    @Override
    public void onPiecePlaced(MergeResult connectedPieces) {
        // Adds the merged piece count to CONNECT_PIECES mission progress for this puzzle,
        // difficulty and rotation, off the main thread.
        disposables.add(createMissionCompletable(DifficultyMission.ActionType.CONNECT_PIECES, connectedPieces.getCount())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe());
    }

    @Override
    public void showLoading() {
        // Starts the slow-download timer only when the puzzle is known and its image is still
        // missing. startDownloadTimeout ignores the call while a timer is pending.
        if (currentPuzzle != null && currentPuzzle.getImage() == null) {
            startDownloadTimeout();
        }

        analyticsTracker.dialogClosed("TooSlowDownload", true);
    }

    @Override
    public GameMode getGameState() {
        return gameState;
    }

    @Override
    public PopupQueueState getState() {
        return router.getState();
    }

    /**
     * The gameState parameter shadows the mode field; here it is the board snapshot written to
     * disk.
     */
    @Override
    public void loadPuzzleSave(ImageRequest2 request, GameState gameState) {
        PuzzleRecord rec = currentPuzzle.getProgressRecord();
        String path = rec.getSave(gameParams.getDifficultyLevel(), gameParams.isRotation());
        File f;
        // With no save path yet, a file is derived from the mask path for the board's width,
        // height and rotation. Its absolute path goes into the record, so later saves and
        // markPuzzleFinished use the same file.
        if (path == null) {
            f = SaveStorage.getSaveFile(PuzzleFileUtils.getMaskPath(currentPuzzle,
                    gameParams.getDifficultyLevel().getWidth(), gameParams.getDifficultyLevel().getHeight(),
                    gameParams.isRotation()));
            rec.setSave(gameParams.getDifficultyLevel(), gameParams.isRotation(), f.getAbsolutePath());
        } else {
            f = new File(path);
        }

        puzzleImageWriter.save(f, gameState, gameParams.getDifficultyLevel());

        // The old progress is read before setProgress overwrites it, so onSaveProgressChanged can
        // tell whether the view needs refreshing: 40 to 40 percent makes no view call, 40 to 55
        // does.
        int oldProgress = rec.getProgress(gameParams.getDifficultyLevel(), gameParams.isRotation());
        int newProgress = SaveStorage.getCompletionPercent(gameState);

        rec.setProgress(gameParams.getDifficultyLevel(), gameParams.isRotation(), newProgress);
        rec.setDifficulty(gameParams.getDifficultyLevel(), gameParams.isRotation());

        // The record is persisted on io, and the view refresh runs only after that write
        // completes.
        createSaveSettingsCompletable(rec)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> onSaveProgressChanged(oldProgress, newProgress));
    }

    @Override
    public void showBanner(ViewGroup adContainer,
                           BannerSize bannerSize,
                           BannerOrientation bannerOrientation) {
        adManager.showBanner(adContainer, bannerSize, bannerOrientation);
    }

    @Override
    public void hideBanner() {
        router.showGameOver();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // While playing, enabling stores the current puzzle in sessionStats. Once finished, the
        // puzzle's package is saved whatever the flag. Other modes do nothing.
        switch (gameState) {
            case GAME:
                if (enabled) {
                    sessionStats.setCurrentPuzzle(currentPuzzle);
                }
                break;
            case GAME_FINISHED:
                sessionStats.savePuzzle(currentPuzzle.getSource());
                break;
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The timelapse request runs first, independent of the reward or finish path chosen next.
        createTimelapse();

        // With a positive reward ratio the reward dialog is shown. Otherwise next puzzles are
        // looked up at once to choose the finish UI.
        if (hasRewardToCollect()) {
            showRewardDialog(newProgress);
        } else {
            showBelviBexOrFinish();
        }

        // Tutorial games stop here, after the reward or finish UI.
        if (gameParams.isTutorial()) {
            return;
        }

        // When canSkipAds holds, the pack is fully completed, so its icon URI is shown on the
        // complete-package screen.
        if (canSkipAds()) {
            showPuzzleFileUrl();
        }
        if (rateItHelper.shouldShowRateDialog()) {
            router.showRatingPopup();
        }
        if (currentPuzzle.hasBaseName()) {
            router.showDescription(currentPuzzle);
        }
        checkMissionsAndShow();
        if (isTutorialEnabled() && giftChecker.shouldShowToday()) {
            router.startGame(currentPuzzle, gameParams.getDifficultyLevel(), gameParams.isRotation(), true);
        }

        // Each bonus update re-checks isBonusReady for the rest of this attach; a bonus that is
        // already active opens the chooser right away.
        disposables.add(networkState.getBonusUpdates()
                .subscribe(this::onNetworkChanged));
        if (networkState.isBonusActive()) {
            resetGameView();
        }
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        popupHandler.onConfirmPopupResult(requestCode, result);
    }

    @Override
    public void onFinishTrayButtonsShowed() {
        // Next puzzles are shown only when getNextPuzzles returns a source and it yields a
        // non-empty list.
        showFinishTrayNextPuzzles();
    }

    @Override
    public void onGameSceneStarted() {
        // Opens the next screen only when the collect event is active, has time left, isContinuing
        // is set and the device is online.
        if (isCollectEventActive()) {
            router.openNextScreen();
        }
    }

    @Override
    public void onMenuTutorialShown() {
        tutorialHelper.logMenuInGame();
    }

    @Override
    public void onPause() {
        adManager.resetInterstitialAutoShow();
        // Pairs with onResume, which restarts lifecycleHandler.
        lifecycleHandler.stop();
    }

    /**
     * count is treated as a running total of placed pieces, not a delta, as the comparison with
     * lastPieceCount and the step division show.
     */
    @Override
    public void onPiecesDroppedInRightPlace(int count, float piecePrice, float bonusPrice) {
        Difficulty difficulty = gameParams.getDifficultyLevel();

        if (gameParams.isTutorial()) {
            // The tutorial log gets the total piece count and the placed count;
            // updateTutorialPieces derives the logged value.
            updateTutorialPieces(difficulty.getPieceCount(), count);
        }

        // Only advanced levels track tray steps, and only when the count grows; a repeated or
        // lower count leaves lastPieceCount unchanged.
        if (LevelRules.isAdvancedLevel(difficulty) && count > lastPieceCount) {
            int trayMinStep = LevelRules.getLevelGroupSize(difficulty);
            int progressDelta = LevelRules.getLevelRowCount(difficulty);
            // isOverflow decides, from group size, row count and the old and new counts, whether a
            // step boundary was crossed. With a reward ratio of zero or less no popup is shown,
            // but lastPieceCount still advances.
            if (LevelRules.isOverflow(trayMinStep, progressDelta, lastPieceCount, count)
                    && coinRewardRules.getRatio() > 0.0F) {
                int trayScreenNumber = LevelRules.getLevelBonus(difficulty, gameParams.isRotation());
                // Integer division gives the step index: for a group size of 10 and a count of 27,
                // currentStep is 2.
                int currentStep = count / trayMinStep;
                // getPiecesDropStep is read before the increment below, so successive popups get
                // steps 0, 1, 2, 0 and so on.
                router.setPieceDimensions(trayScreenNumber,
                        getPiecesDropStep(),
                        currentStep,
                        progressDelta,
                        piecePrice,
                        bonusPrice);
                pieceDropCount++;
            }
            lastPieceCount = count;
        }
    }

    @Override
    public void onPuzzleLoaded(ImageRequest2 request,
                               PuzzleBoard.LayoutType layoutType) {
        puzzleLoaded = true;
        // When the router's popup queue drains after the game has finished, the next-puzzle lookup
        // decides the finish UI; while playing, an empty queue does nothing.
        router.attachState(new DialogCallbacksAdapter() {
            @Override
            public void onQueueEmpty() {
                if (gameState == GameMode.GAME_FINISHED) {
                    showBelviBexOrFinish();
                }
            }
        });
        // Game-start analytics are sent only when isContinuing is set.
        if (isContinuing) {
            statsTracker.trackGameStarted(currentPuzzle,
                    gameParams.getPuzzleType(),
                    layoutType,
                    gameParams.getDifficultyLevel(),
                    gameParams.isRotation(),
                    gameParams.isStartedAfterRewardVideo(),
                    gameParams.isStartedFromNextPuzzles(),
                    getCollectEventId(),
                    request.isDownloadable());
        }
        // The flag is written once; later loads skip the write.
        if (!appPrefs.isFirstPuzzleStarted()) {
            appPrefs.markFirstPuzzleStarted();
        }

        // The interstitial is skipped only for a game started after a reward video while
        // isContinuing is true; with isContinuing false it is still attempted.
        if (canShowInterstitial() && (!gameParams.isStartedAfterRewardVideo() || !isContinuing)) {
            tryShowInterstitial();
        }
    }

    /**
     * Seeds lastPieceCount with the pieces already grouped in the save, so tray popups only fire
     * for steps crossed after loading; an empty group list gives zero.
     */
    @Override
    public void onPuzzleSaveLoaded(GameState gameState) {
        int piecesPlaced = 0;
        List<GroupRecord> groups = gameState.getGroups();
        for (GroupRecord group : groups) {
            piecesPlaced += group.getCount();
        }
        lastPieceCount = piecesPlaced;
    }

    /**
     * Clears the stored puzzle in sessionStats, and checks for a promo if an interstitial closed
     * since the last resume. It also restarts lifecycleHandler.
     */
    @Override
    public void onResume() {
        sessionStats.clearSavedPuzzle();
        checkInterstitialAfterAd();

        lifecycleHandler.start();
    }

    @Override
    public void onShowRotationTutorial() {
        appPrefs.setShowGameplayHelpRotation(false);
    }

    @Override
    public void onShowZoomTutorial(Difficulty difficulty) {
        appPrefs.setZoomDialogShown(difficulty, true);
        tutorialHelper.logZoomUse();
    }

    @Override
    public void onTutorialDragAnimationStarted() {
        tutorialHelper.logPieceMoveMode(gameParams.isTutorial());
    }

    @Override
    public void onTutorialHomeAnimationStarted() {
        tutorialHelper.logContinueButtonAfterTutorial();
    }

    @Override
    public void onTutorialMenuHidden() {
        hideTutorialMenu();
    }

    @Override
    public void sharePuzzle() {
        router.showPuzzleDialog(currentPuzzle, gameParams.getDifficultyLevel(), gameParams.isRotation(), false);
    }

    @Override
    public void onBackPressed() {
        router.exit();
        analyticsTracker.dialogClosed("TooSlowDownload", false);
    }

    /**
     * Shows the popup for the given page without changing pieceDropCount; the parameter shadows
     * the field.
     */
    @Override
    public void setTrayPage(int pieceDropCount) {
        router.showPopup(pieceDropCount);
    }

    /**
     * Setting GAME_FINISHED turns canShowInterstitial off and enables the finish handling in the
     * queue-empty callback.
     */
    @Override
    public void setGameState(GameMode gameState) {
        this.gameState = gameState;
    }

    @Override
    public void showCollectEventEndPopup() {
        router.showEventEnd();
    }

    @Override
    public int getTrayPage() {
        return pieceDropCount;
    }

    /**
     * Undoes what was started while attached: the ad listener, the composite, the
     * download-progress stream and any pending timeout. Until the next attachView, anything added
     * to the disposed composite is disposed at once.
     */
    @Override
    public void detachView() {
        super.detachView();
        adManager.removeListener(adListener);
        disposables.dispose();
        disposeDownloadSubscription();
        cancelDownloadTimeout();
    }

    @Override
    public void restartGame() {
        router.exit();
    }

    @Override
    public void showFinishScreen() {
        adManager.hideBanner();
    }

    /**
     * Records whether any difficulty was completed before. It then either starts the cloud UI, the
     * slow-download timer and the image download, or shows the game scene at once without the
     * tutorial.
     */
    public void initPuzzleScreen() {
        if (!hasView()) return;
        PuzzleRecord rec = currentPuzzle.getProgressRecord();
        hasSavedData = rec.getHighestCompleted() != null;
        if (currentPuzzle.getImage() == null) {
            view.showCloudDownload();
            startDownloadTimeout();
            // The downloaded image is only queued by onImageDownloaded. The scene appears later
            // from the progress stream's FINISHED event, not from this subscription.
            disposables.add(puzzleProgressRepository.getImageForPuzzle(currentPuzzle)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onImageDownloaded,
                            new RxErrorConsumer(this::onDownloadFailed)));
        } else {
            showGameScene2(false);
        }
    }

    @Override
    public void onTutorialSkipped() {
        router.exit();
    }

    /**
     * Wraps resetProgressFor so it runs inside the mission chain, before SOLVE_PUZZLE progress is
     * added.
     */
    private io.reactivex.Completable createMissionUpdateCompletable() {
        return io.reactivex.Completable.create((completable) -> updateMissionsOnSolve(completable));
    }

    /**
     * Reports the general completion, plus one achievement for each of the four larger
     * difficulties; other levels add none. A locked downloadable package whose every puzzle has
     * some completion also reports the month-pack achievement.
     */
    private void recordSolveAchievements() {
        achievementManager.reportAchievement(AchieveManager.Achievement.COMPLETE_PUZZLE);
        switch (gameParams.getDifficultyLevel()) {
            case ADVANCED:
                achievementManager.reportAchievement(AchieveManager.Achievement.COMPLETE_70or71);
                break;
            case PROFESSIONAL:
                achievementManager.reportAchievement(AchieveManager.Achievement.COMPLETE_140or144);
                break;
            case MASTER:
                achievementManager.reportAchievement(AchieveManager.Achievement.COMPLETE_280or288);
                break;
            case GRANDMASTER:
                achievementManager.reportAchievement(AchieveManager.Achievement.COMPLETE_550or630);
                break;
        }

        ContentPackage si = currentPuzzle.getSource();
        if (si instanceof DownloadablePackage
                && ((DownloadablePackage) si).isLocked()) {
            List<Puzzle> puzzleList = si.getItems();
            if (CollectionUtils.all(puzzleList,
                    (puzzle) -> isMonthPackPuzzle(puzzle))) {
                achievementManager.reportAchievement(AchieveManager.Achievement.COMPLETE_MONTH_PACK);
            }
        }
    }

    /**
     * Persists the record inside a Completable, so the write can run on io and signal completion
     * to loadPuzzleSave.
     */
    private io.reactivex.Completable createSaveSettingsCompletable(final PuzzleRecord rec) {
        return io.reactivex.Completable.create((completable) -> saveSettingsAndComplete(rec, completable));
    }

    /**
     * Builds mission progress for this puzzle at the launch difficulty and rotation; count is the
     * amount added, such as 1 for a solve.
     */
    private io.reactivex.Completable createMissionCompletable(DifficultyMission.ActionType missionType,
                                            int count) {
        return missionManager.createProgressCompletable(missionType,
                count,
                currentPuzzle,
                gameParams.getDifficultyLevel(),
                gameParams.isRotation());
    }

    private void showRewardDialog(int newProgress) {
        // The values passed on as bestTime and bestScore are the package order and the puzzle id.
        long bestTime = currentPuzzle.getSource().getOrder();
        long bestScore = currentPuzzle.getPuzzleId();

        RewardSource source = gameParams.isTutorial()
                ? RewardSource.PUZZLE_SOLVE_TUTORIAL
                : RewardSource.PUZZLE_SOLVE;
        // Advanced levels base the reward on the level bonus, other levels on the level time
        // limit.
        boolean hasBonus = LevelRules.isAdvancedLevel(gameParams.getDifficultyLevel());
        int levelOfItems = hasBonus
                ? LevelRules.getLevelBonus(gameParams.getDifficultyLevel(), gameParams.isRotation())
                : LevelRules.getLevelTimeLimit(gameParams.getDifficultyLevel(), gameParams.isRotation());
        RewardValue baseReward = coinRewardRules.createReward(levelOfItems);

        // Tutorials get a bonus built from zero; otherwise it comes from the level-up amount for
        // this difficulty and rotation.
        RewardValue bonusReward = coinRewardRules
                .createReward(gameParams.isTutorial() ? 0 : rewardCalculator.levelUpWith(gameParams.getDifficultyLevel(), gameParams.isRotation()));
        // Collect-event points for this difficulty, passed to the dialog as the item multiplier.
        int itemMultiplier = collectEventManager.getPointsForDifficulty(gameParams.getDifficultyLevel(),
                gameParams.isRotation(),
                true);
        router.showCardsReward(gameParams.getDifficultyLevel(),
                gameParams.isRotation(),
                baseReward.getCount(),
                bonusReward.getCount(),
                itemMultiplier,
                source,
                bestTime,
                bestScore,
                newProgress);
    }

    private boolean isCollectEventActive() {
        // Every condition must hold, so going offline hides the event screen even with time left.
        return collectEventManager.isActive()
                && collectEventManager.getRemainingTime() > 0
                && isContinuing
                && DeviceUtils.isOnline();
    }

    /**
     * Completes only after saveRecentImage returns; an exception thrown inside Completable.create
     * becomes an error of the chain.
     */
    private void savePuzzleState(io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        puzzleSaver.saveRecentImage(currentPuzzle);
        completableEmitter.onComplete();
    }

    private void showPuzzleFileUrl() {
        ContentPackage si = currentPuzzle.getSource();
        String puzzleId;
        if (si.getSourceType() == PackageSource.INTERNAL) {
            puzzleId = "file:///android_asset/"
                    + si.getIconUri();

        } else {
            puzzleId = String.valueOf(si.getIconUri());
        }
        router.showCompletePackage(puzzleId);
    }

    private boolean hasRewardToCollect() {
        // Both the reward dialog and the tray popups need a ratio above zero.
        return coinRewardRules.getRatio() > 0.0F;
    }

    /**
     * With no next-puzzle source the finish UI is shown without replay. Otherwise the loaded list
     * decides, and an error counts as no replay.
     */
    private void showBelviBexOrFinish() {
        Single<List<BelviBex>> observable = getNextPuzzles();
        if (observable == null) {
            onPuzzleFinished(false);
        } else {
            disposables.add(observable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onNextPuzzlesLoaded,
                            new RxErrorConsumer(this::onNextPuzzlesError)));
        }
    }

    /**
     * True only for internal or external packs whose puzzles are all completed, when the puzzle
     * has no extra and hasSavedData is false. Community, tutorial, secret and every other source
     * give false.
     */
    private boolean canSkipAds() {
        return (currentPuzzle.getSource().getSourceType() == PackageSource.INTERNAL
                || currentPuzzle.getSource().getSourceType() == PackageSource.EXTERNAL)
                && !currentPuzzle.hasExtra()
                && currentPuzzle.getSource().isAllCompleted()
                && !hasSavedData;
    }

    /**
     * Wraps clearPreviousPuzzle so the image cleanup runs on io inside the pause-menu chain.
     */
    private io.reactivex.Completable createSetCurrentPuzzleCompletable(final Puzzle puzzle) {
        return io.reactivex.Completable.create((completable) -> clearPreviousPuzzle(puzzle, completable));
    }

    private void cancelDownloadTimeout() {
        io.reactivex.disposables.Disposable subscription = downloadTimeoutSubscription;
        // Disposes only a pending timer. The field is left non-null, so startDownloadTimeout
        // treats it as finished by checking isDisposed().
        if (subscription != null && !subscription.isDisposed()) {
            downloadTimeoutSubscription.dispose();
        }
    }

    private void onPuzzleFinished(boolean replayAllowed) {
        // Runs once per visible state: if the finish state is already visible nothing changes, so
        // the first caller decides replayAllowed.
        if (!gameFlowState.isVisible()) {
            gameFlowState.setVisible(true);
            // When replay is allowed, the finish state is not flagged with setHighlighted.
            gameFlowState.setHighlighted(!replayAllowed);
            // The finish state is updated even without a view, so a later showGameScene call
            // receives it.
            if (hasView()) {
                view.showFinishUi(replayAllowed);
            }
        }
    }

    /**
     * Resets mission progress for the puzzle, adds one SOLVE_PUZZLE step, then emits whether any
     * mission should be shown. An error in an earlier step skips the later ones.
     */
    private Single<Boolean> createSolvePuzzleMissionSingle() {
        return createMissionUpdateCompletable()
                .andThen(createMissionCompletable(DifficultyMission.ActionType.SOLVE_PUZZLE, 1))
                .andThen(Single.create(this::subscribeWithMissions));
    }

    /**
     * Dereferences view directly. VIP backgrounds are removed unless the user has access, and the
     * last-played date is updated afterwards.
     */
    private void showGameScene2(boolean showTutorial) {
        view.showGameScene(getAvailableModes(),
                showTutorial,
                gameFlowState,
                isTutorialEnabled(),
                puzzleLayout);
        updateLastPlayed(currentPuzzle);
    }

    /**
     * Wraps finishTutorial as the second step of the completion chain.
     */
    private io.reactivex.Completable createTutorialCompletable() {
        return io.reactivex.Completable.create((completable) -> finishTutorial(completable));
    }

    private void checkMissionsAndShow() {
        // With missions enabled, solving advances missions and may show the achievement screen;
        // otherwise only the mission manager's tutorial Completable runs.
        if (missionManager.isMissionsEnabled()) {
            disposables.add(createSolvePuzzleMissionSingle()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::showMissionCompleted));
        } else {
            disposables.add(missionManager.createTutorialCompletable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe());
        }
    }

    private io.reactivex.Completable createPuzzleSaveCompletable() {
        return io.reactivex.Completable.create((completable) -> savePuzzleState(completable));
    }

    /**
     * trackGameFinished is called while startPuzzle assembles the chain, on the caller's thread.
     * Only the returned Completable waits for the earlier steps; newScore is the bestScore given
     * to startPuzzle.
     */
    private io.reactivex.Completable createRewardCompletable(final ImageRequest2 request,
                                           final PuzzleBoard.LayoutType layoutType,
                                           final long newScore,
                                           final boolean firstOpen) {
        return statsTracker.trackGameFinished(currentPuzzle,
                gameParams.getPuzzleType(),
                layoutType,
                gameParams.getDifficultyLevel(),
                newScore,
                gameParams.isRotation(),
                firstOpen,
                getCollectEventId(),
                request.isDownloadable());
    }

    private io.reactivex.Completable createPuzzleCompletedCompletable() {
        return io.reactivex.Completable.create((completable) -> markPuzzleFinished(completable));
    }

    /**
     * Unlike showBelviBexOrFinish, a missing source or an empty list shows nothing here.
     */
    private void showFinishTrayNextPuzzles() {
        final Single<List<BelviBex>> observable = getNextPuzzles();
        if (observable != null) {
            disposables.add(observable
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::showNextPuzzles));
        }
    }

    /**
     * Asks the view for its timelapse file. Success is passed to logTimelapseCreated, and errors
     * log only the exception class name.
     */
    private void createTimelapse() {
        disposables.add(view.getTimelapse()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(GamePresenter::logTimelapseCreated,
                        new RxErrorConsumer(GamePresenter::logTimelapseError)));
    }

    // Shows the slow-download notice if the puzzle image is still missing after 15 seconds.
    private void startDownloadTimeout() {
        // Starts a new timer only when none exists or the last one was disposed, so repeated calls
        // while a timer is pending keep the original deadline.
        io.reactivex.disposables.Disposable subscription = downloadTimeoutSubscription;
        if (subscription == null || subscription.isDisposed()) {
            downloadTimeoutSubscription = io.reactivex.Completable
                    .timer(15000L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onDownloadTimeout);
        }
    }

    /**
     * Cycles through 0, 1 and 2: for a pieceDropCount of 7 it returns 1.
     */
    private int getPiecesDropStep() {
        return pieceDropCount % 3;
    }

    private void hideTutorialMenu() {
        // The flag is written only while the menu tutorial is still pending.
        if (tutorialHelper.isMenuTutorialPending()) {
            tutorialHelper.setMenuTutorialShown(false);
        }
    }

    private void subscribeImageDownloads() {
        // Guards against a double subscription. The stream carries progress for every queued
        // image, and onImageDownloadProgress filters it by puzzle id.
        if (imageDownloadSubscription != null) return;
        imageDownloadSubscription = imageDownloader.getDownloadImages()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onImageDownloadProgress);
    }

    private String getCollectEventId() {
        // Null when no collect event is active; analytics receive it as the event id.
        return collectEventManager.isActive() ? collectEventManager.getEventName() : null;
    }

    private void tryShowInterstitial() {
        timber.log.Timber.d("tryShowInterstitial");
        // Asks the ad manager whether an interstitial can show, and on the main thread shows it
        // through the router.
        disposables.add(adManager.observeCanShowInterstitial()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onInterstitialChecked));
    }

    private List<BackgroundItem> getAvailableModes() {
        // Copies every BackgroundTheme into a mutable list. With any access all themes are kept;
        // otherwise VIP themes are removed through the iterator, which avoids a
        // ConcurrentModificationException.
        List<BackgroundItem> backgroundItems = new ArrayList<>(Arrays.asList(BackgroundTheme.values()));
        if (gameSettings.hasAnyAccess()) {
            return backgroundItems;
        }

        Iterator<BackgroundItem> iterator = backgroundItems.iterator();
        while (iterator.hasNext()) {
            BackgroundItem backgroundItem = iterator.next();
            if (backgroundItem.isVip()) {
                iterator.remove();
            }
        }
        return backgroundItems;
    }

    private void checkInterstitialAfterAd() {
        // Runs once per closed interstitial: the flag is cleared right after subscribing, so the
        // next resume does nothing unless another interstitial closes.
        if (interstitialAdClosed) {
            disposables.add(offersManager.observeNoAds()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onAdsRestored));
            interstitialAdClosed = false;
        }
    }

    /**
     * Returns null, not an empty Single, when there is no current puzzle, the game is a tutorial
     * or the pack is a secret-puzzle pack, so callers must check for null. Community packs load
     * social puzzles, puzzles with an extra get at most one BelviBex, and the rest get neighbour
     * puzzles.
     */
    @Nullable
    private Single<List<BelviBex>> getNextPuzzles() {
        if (currentPuzzle == null) return null;
        if (gameParams.isTutorial()) return null;
        PackageSource source = currentPuzzle.getSource().getSourceType();
        if (source == PackageSource.SECRET_PUZZLES) return null;
        if (source == PackageSource.COMMUNITY) {
            return Single.create((single) -> loadCommunityNextPuzzles(single));
        }
        // An empty Maybe becomes an empty list, so callers see no replay rather than an error. The
        // flag is true only when adManager reports both isNotPremium and
        // isAdAvailableAndNoDrabeRa.
        if (currentPuzzle.hasExtra()) {
            return belviBexProvider
                    .getBelviBex(currentPuzzle,
                            adManager.isNotPremium() && adManager.isAdAvailableAndNoDrabeRa())
                    .map(Collections::singletonList)
                    .toSingle(new ArrayList<BelviBex>(0));
        }

        return belviBexProvider.getNeighbourPuzzles(currentPuzzle);
    }

    /**
     * Nulls the field after disposing so that subscribeImageDownloads can subscribe again.
     */
    private void disposeDownloadSubscription() {
        io.reactivex.disposables.Disposable subscription = imageDownloadSubscription;
        if (subscription != null) {
            subscription.dispose();
            imageDownloadSubscription = null;
        }
    }

    private void showDownloadError() {
        router.showCloudDownloadError();
    }

    private void updateLastPlayed(Puzzle puzzle) {
        // Stamps the puzzle with the current date as last played, on io.
        disposables.add(puzzleRepository.updatePuzzleDate(puzzle, new Date())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe());
    }

    /**
     * Logs 3 minus the pieces still missing: with 4 pieces in total and 2 placed it logs 3 - (4 -
     * 2) = 1.
     */
    private void updateTutorialPieces(int difficulty, int count) {
        tutorialHelper.logPieceMoved(3
                - (difficulty - count));
    }

    private Boolean isBannerAvailable() {
        return adManager.isNotPremium();
    }

    // Always disabled.
    private boolean isTutorialEnabled() {
        return false;
    }

    /**
     * Counts a puzzle toward the month-pack achievement when any of its difficulties is completed.
     */
    private static Boolean isMonthPackPuzzle(Puzzle puzzle) {
        return puzzle.getProgressRecord().hasAnyCompleted();
    }

    /**
     * The emitted value is ignored; every state emission asks the view to try the gift.
     */
    private void tryShowGift(Boolean launchesCounterReached) throws Exception {
        view.tryShowGift();
    }

    /**
     * Deletes the downloaded image of the last played puzzle when it is not equal to the one being
     * opened; reopening the same puzzle keeps its image.
     */
    private void clearPreviousPuzzle(Puzzle puzzle, io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        Puzzle prevPuzzle = puzzleRepository.getLastPuzzle();
        if (prevPuzzle != null && !prevPuzzle.equals(puzzle)) {
            puzzleProgressRepository.deleteImage(prevPuzzle);
        }
        completableEmitter.onComplete();
    }

    private void subscribeWithMissions(SingleEmitter<Boolean> singleEmitter) throws Exception {
        singleEmitter.onSuccess(missionManager.hasAnyMissionToShow());
    }

    /**
     * Only tutorial packages change: the tutorial flag is cleared and the package flag is set to
     * true; other sources complete untouched.
     */
    private void finishTutorial(io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        if (currentPuzzle.getSource().getSourceType() == PackageSource.TUTORIAL) {
            solveTracker.setTutorialShown(false);
            puzzleRepository.setPackageFlag(currentPuzzle.getSource().getPackageId(), true);
        }
        completableEmitter.onComplete();
    }

    /**
     * Removes the save for this difficulty and rotation, marks it completed with the current time
     * and persists the record before completing.
     */
    private void markPuzzleFinished(io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        PuzzleRecord rec = currentPuzzle.getProgressRecord();
        String path = rec.getSave(gameParams.getDifficultyLevel(), gameParams.isRotation());
        if (path != null) {
            SaveStorage.deleteSave(path);
        }

        // Clearing the path makes the next loadPuzzleSave derive a fresh file from the mask path.
        rec.setSave(gameParams.getDifficultyLevel(), gameParams.isRotation(), null);
        rec.setCompleted(gameParams.getDifficultyLevel(), gameParams.isRotation(), true);
        rec.setLastCompleteTime(new Date().getTime());
        puzzleRepository.savePuzzleRecord(rec);
        completableEmitter.onComplete();
    }

    private static void logTimelapseError(Throwable throwable) {
        timber.log.Timber.e("timelapse create error: %s", throwable.getClass().getSimpleName());
    }

    private static void logTimelapseCreated(File file) throws Exception {
    }

    /**
     * Succeeds when the provider calls back; until then the Single emits nothing.
     */
    private void loadCommunityNextPuzzles(SingleEmitter<List<BelviBex>> singleEmitter) throws Exception {
        belviBexProvider.loadSocialPuzzles((nextPuzzles) -> {
            singleEmitter.onSuccess(nextPuzzles);
        });
    }

    /**
     * Tells the view first. Only non-tutorial packages then go on to achievements, counters, the
     * timer, offers and purchase refresh.
     */
    private void onPuzzleSolveComplete() throws Exception {
        if (hasView()) {
            view.onPuzzleSolveHandled(currentPuzzle, canSkipAds());
        }

        if (currentPuzzle.getSource().getSourceType() == PackageSource.TUTORIAL) {
            return;
        }

        recordSolveAchievements();
        appPrefs.increaseRateItSolvedPuzzles();
        timerController.setPuzzleSolved(true);
        braneDorManager.prolongOffer();
        offersManager.onPuzzleSolved();
        // Purchases are refreshed only when the BraneDor offer name is empty.
        if (braneDorManager.getOfferName().isEmpty()) {
            billingManager.refreshPurchases();
        }
        lanviTec.refreshCounts();
        // Fully completed internal or external packs mark packages unlocked.
        if (canSkipAds()) {
            profileStats.markPackagesUnlocked();
        }
    }

    /**
     * Subscribes to the progress stream before adding the image to the queue, keyed with the
     * package order.
     */
    private void onImageDownloaded(DownloadImage image) throws Exception {
        subscribeImageDownloads();
        imageDownloader.addImage(currentPuzzle.getSource().getOrder(), image);
    }

    private void onDownloadFailed(Throwable throwable) {
        router.showCloudDownloadError();
    }

    private Puzzle loadCurrentPuzzle() throws Exception {
        // Finds the puzzle by the package id and puzzle id of the launch params; runs on io inside
        // showPauseMenu.
        return puzzleRepository.findPuzzleByFolder(gameParams.getPackageId(), gameParams.getPuzzleId());
    }

    private void resetGameView() {
        router.showRenraLorChooser();
    }

    private void setCurrentPuzzle(Puzzle puzzle) throws Exception {
        currentPuzzle = puzzle;
    }

    private TutorialSettings loadPuzzleInfo() throws Exception {
        return puzzleInfoLoader.createStatus(currentPuzzle);
    }

    /**
     * Stores the status before initPuzzleScreen runs, since showGameScene2 passes puzzleLayout to
     * the view.
     */
    private void onPuzzleInfoLoaded(TutorialSettings puzzleLayout) throws Exception {
        this.puzzleLayout = puzzleLayout;
        view.initPuzzleInfo(currentPuzzle);
        this.initPuzzleScreen();
    }

    private void onSaveProgressChanged(int oldProgress, int newProgress) throws Exception {
        if (oldProgress != newProgress && hasView()) {
            view.onProgressChange(currentPuzzle);
        }
    }

    private void updateMissionsOnSolve(io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        missionManager.resetProgressFor(currentPuzzle);
        completableEmitter.onComplete();
    }

    private void saveSettingsAndComplete(PuzzleRecord rec, io.reactivex.CompletableEmitter completableEmitter) throws Exception {
        puzzleRepository.savePuzzleRecord(rec);
        completableEmitter.onComplete();
    }

    /**
     * The emitted state is ignored; readiness is read back from networkState.
     */
    private void onNetworkChanged(BonusItemState state) throws Exception {
        if (networkState.isBonusReady()) {
            resetGameView();
        }
    }

    private void onNextPuzzlesLoaded(List<BelviBex> belviBexList) throws Exception {
        // A non-empty list allows replay; an empty one shows the finish UI without it.
        onPuzzleFinished(!belviBexList.isEmpty());
    }

    private void onNextPuzzlesError(Throwable throwable) {
        onPuzzleFinished(false);
    }

    private void showMissionCompleted(Boolean completed) throws Exception {
        if (completed) {
            router.showAchievement();
        }
    }

    private void showNextPuzzles(List<BelviBex> belviBexList) throws Exception {
        if (!belviBexList.isEmpty()) {
            router.showBelviBexDialog(belviBexList,
                    gameParams.getDifficultyLevel(),
                    gameParams.isRotation());
        }
    }

    private void onDownloadTimeout() throws Exception {
        router.showInfoPopup();
    }

    /**
     * Stops the stream and the pending timer before showing the scene with the tutorial. The image
     * URI is copied from the freshly loaded puzzle into currentPuzzle.
     */
    private void onPuzzleDownloaded(Puzzle puzzle) throws Exception {
        disposeDownloadSubscription();
        cancelDownloadTimeout();

        currentPuzzle.setUri(puzzle.getImage());
        showGameScene2(true);
    }

    private void onImageDownloadProgress(DownloadImage progress) throws Exception {
        // Events for other puzzles are ignored.
        if (progress.getPuzzleId() != currentPuzzle.getPuzzleId()) {
            return;
        }

        switch (progress.getState()) {
            case IN_PROGRESS:
                view.setDownloadProgress(progress.getProgress());
                break;
            case FINISHED:
                // On FINISHED the stored puzzle is reloaded to get its image, and
                // onPuzzleDownloaded then shows the scene.
                disposables.add(puzzleRepository.observePuzzle(progress.getPuzzleId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onPuzzleDownloaded));
                break;
            // On ERROR the stream and the timer stop, and the cloud error popup is shown.
            case ERROR:
                disposeDownloadSubscription();
                cancelDownloadTimeout();
                showDownloadError();
                break;
        }
    }

    private void onInterstitialChecked(Boolean readyToShow) throws Exception {
        // Also marks the interstitial as shown on the view; false does nothing.
        if (readyToShow) {
            router.showInterstitialAd();
            view.setInterstitialShown();
        }
    }

    private void onAdsRestored(Boolean restored) throws Exception {
        // Shows the promo only when observeNoAds emits true and a big offer is due.
        if (restored && offersManager.needShowBigOffer()) {
            router.showPromoPopup();
        }
    }

    /**
     * False before onPuzzleLoaded, in tutorials and once finished, so finishPuzzle and
     * onPuzzleLoaded skip the interstitial then.
     */
    private boolean canShowInterstitial() {
        return puzzleLoaded
                && !gameParams.isTutorial()
                && gameState != GameMode.GAME_FINISHED;
    }

    /**
     * Only interstitial closes raise the flag; every close still reaches the stub's handling
     * through super.
     */
    private AdAdapterListener adListener = new AdAdapterListenerStub() {
        @Override
        public void onAdClose(AdAdapter adAdapter, boolean willReward) {
            super.onAdClose(adAdapter, willReward);
            if (adAdapter.getFormat() == AdFormat.INTERSTITIAL) {
                interstitialAdClosed = true;
            }
        }
    };
}
