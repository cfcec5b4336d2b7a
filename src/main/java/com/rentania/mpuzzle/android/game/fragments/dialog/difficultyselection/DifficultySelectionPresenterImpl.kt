/*
 * Drives the difficulty dialog for one puzzle. On attach it subscribes to the package repository.
 * Each emission stores the package and puzzle, may auto-apply the saved next level, rebuilds the
 * level, reward and button state, and resubscribes to rotationSubject. Assigning selectedLevel or
 * isRotation reruns the reward and button updates while a view is attached, and detach clears
 * subscriptions and saves both values. Play either routes to a rewarded start, opens VIP, or
 * builds a GameModel on the io scheduler and opens the game on the main thread.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.ads.mopub.MopubAdApi
import com.evrito.mopub.advertisement.AdFormat
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.user.coins.LevelRules
import com.rentania.mpuzzle.android.widget.difficulty.Level
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.CrashLogger
import com.rentania.utils.GamePreferences
import app.config2.ContentPackage
import app.daily.TutorialInteractor
import device.DeviceUtils
import difficulty.Difficulty
import app.files.Puzzle
import app.files.PuzzleRecord
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import app.level.LevelManager
import reward.PlayAction
import reward.PlayMode
import reward.RewardInfo
import screens.ScreenType
import app.user.PuzzleAccessChecker
import app.user.RewardCalculator
import vip.VipAccountStorage

class DifficultySelectionPresenterImpl(
    private val context: DifficultySelectionContext,
    private val router: DifficultySelectionRouter,
    private val repository: PackagesRepository,
    private val gameModelFactory: PuzzleFactory,
    private val commonPreferences: GamePreferences,
    private val vipAccountStorage: VipAccountStorage,
    private val subscribeManager: PuzzleAccessChecker,
    private val adProvider: MopubAdApi,
    private val collectEventManager: CollectEventController,
    private val autoSelectLevel: Boolean,
    private val levelManager: LevelManager,
    private val rewardCalculator: RewardCalculator,
    private val tutorialInteractor: TutorialInteractor
) : ViewAttacher<DifficultySelectionView>(), DifficultySelectionPresenter {
    /**
     * Null until the first repository emission; public entry points return early while it is null.
     */
    private var packageInfo: ContentPackage? = null
    /**
     * Assigned together with packageInfo in loadPackage; reading it before that throws.
     */
    private lateinit var puzzleInfo: Puzzle
    //used to display level position mask
    //get mask position depending on level difficulty
    private var imageMaskScale = 0f
    private val imageMaskScaleStep = 0.25f
    private val imageMaskScaleBase = 1.0f
    /**
     * Copied from the context's fromStore flag on load; it lets isAdEnabled pass even when no more
     * rewarded videos may be shown today.
     */
    private var rewardAvailable = false
    /**
     * Last status computed by updateButtonStatus. It starts as NEW_GAME, so checks made before the
     * first load treat the puzzle as playable.
     */
    private var buttonStatus = DifficultyButtonStatus.NEW_GAME

    /**
     * Fed by setAdsEnabled. As a BehaviorSubject it replays its latest value to each new
     * subscriber, so resubscribing in observeRotation can start a model load again.
     */
    private var rotationSubject: BehaviorSubject<Boolean>
    private val disposables: CompositeDisposable
    private var rotationDisposable: Disposable? = null

    /**
     * Both delegates start from the saved preferences and call updateRewardState on every
     * assignment, even of an equal value, but only while a view is attached.
     */
    private val rotationProperty = createObservableProperty(commonPreferences.isRotationEnabled)

    private val selectedLevelProperty: ReadWriteProperty<Any?, Difficulty> =
        createObservableProperty(commonPreferences.getDifficultyLevel())

    private fun <T> createObservableProperty(initial: T): ReadWriteProperty<Any?, T> {
        return Delegates.observable(initial) { _, _, _ ->
            if (hasView()) {
                updateRewardState()
            }
        }
    }

    override var isRotation: Boolean by rotationProperty
    override var selectedLevel: Difficulty by selectedLevelProperty

    init {
        rotationSubject = BehaviorSubject.create()
        disposables = CompositeDisposable()
    }

    /**
     * The ad warning uses the current state, so on a first attach rewardAvailable is false and
     * buttonStatus is NEW_GAME. Every repository emission, not just the first, reruns the load,
     * the refresh and the rotation subscription.
     */
    public override fun attachView(view: DifficultySelectionView) {
        super.attachView(view)
        view.setAdWarningVisibility(isAdEnabled())
        if (collectEventManager.isCompleted()) {
            view.displayCollectEventSkin(
                collectEventManager.skin!!.diffPopupLeft,
                collectEventManager.skin!!.diffPopupRight
            )
        }
        //Subscribe for data from repository
        val d = repository.observePackageById(context.getPackageId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { disposable: Disposable -> showLoadingOnStart(disposable) })
            .subscribe(Consumer { packageInfo: ContentPackage -> onPackageLoaded(packageInfo) })

        disposables.add(d)
    }

    /**
     * Clearing disposes the package and rotation subscriptions and any pending model build. The
     * two delegated values are then saved, and the next presenter's delegates start from them.
     */
    override fun detachView() {
        super.detachView()
        disposables.clear()
        //Save common preferences
        commonPreferences.setRotationEnabled(this.isRotation)
        commonPreferences.setDifficultyLevel(this.selectedLevel)
    }

    private fun showLoadingOnStart(disposable: Disposable?) {
        view.setLoadingVisibility(true)
    }

    private fun onPackageLoaded(contentPackage: ContentPackage) {
        loadPackage(contentPackage)
        view.setLoadingVisibility(false)

        //All puzzle data loaded, can be shown
        refreshView()
        observeRotation()
    }

    private fun refreshView() {
        val levels = getAllLevels()
        setLevels2(levels)
        //Update state of reward dependent views with selected level
        updateRewardState()

        //Set selected level if we have play location context
        var selectedLevelIndex = levels.indexOf(this.selectedLevel)
        // A selected level missing from the list falls back to the first level. That assignment
        // also triggers the delegate's reward update.
        if (selectedLevelIndex < 0) {
            selectedLevelIndex = 0
            selectedLevel = levels[0]
        }
        // The mask scale shrinks by one step per index, so the first level gets the largest scale.
        view.setSelectedLevel(selectedLevelIndex)
        //Set level position mask
        view.setImageMaskScale(imageMaskScale - imageMaskScaleStep * selectedLevelIndex)

        //Set state of elements
        view.setIsRotation(this.isRotation)
        view.setPuzzleInfo(puzzleInfo, context.isPlayAvailable())

        //Update round button status
        updateButtonStatus()
    }

    /**
     * True only for a daily puzzle on a tablet whose rewarded video is ready, when videos are
     * still allowed today or rewardAvailable is set, and the button is not GET_VIP. On a phone it
     * is always false.
     */
    private fun isAdEnabled(): Boolean {
        val isMopubAdReady = adProvider.isReady(AdFormat.REWARDED_VIDEO) && (adProvider.canShowRewardVideoToday() || rewardAvailable)
        val isTablet = DeviceUtils.isTablet()
        return context.isDaily() && isMopubAdReady && isTablet && buttonStatus !== DifficultyButtonStatus.GET_VIP
    }

    private fun getAllLevels(): List<Difficulty> {
        return Difficulty.values().toList()
    }

    /**
     * Feed screens map to social play and DoubleCard365 to daily play. The puzzle selector maps to
     * daily play only for a daily puzzle, and every other screen gives null.
     */
    private fun getLaunchSource(): PlayMode? {
        return when (context.getLocation()) {
            ScreenType.FeedDetail, ScreenType.FeedDownloads -> PlayMode.SOCIAL_PUZZLE
            ScreenType.DoubleCard365 -> PlayMode.PLAY_DAILY_PUZZLE
            ScreenType.PuzzleSelector -> if (context.isDaily()) PlayMode.PLAY_DAILY_PUZZLE else null
            else -> null
        }
    }

    /**
     * packageInfo and puzzleInfo are assigned before applyLoadedReward, so the delegate callbacks
     * it triggers can already read them. rewardAvailable is set after that call.
     */
    private fun loadPackage(packageInfo: ContentPackage) {
        this.packageInfo = packageInfo
        this.puzzleInfo = packageInfo.findItem(context.getPuzzleId())

        CrashLogger.log("Difficulty selection loaded: package " + packageInfo.getPackageId() + " puzzle " + puzzleInfo.getFolderName())

        val startLevelInfo = puzzleInfo.progressRecord.nextLevel
        if (startLevelInfo != null) {
            applyLoadedReward(startLevelInfo)
        }
        imageMaskScale = imageMaskScaleBase + imageMaskScaleStep * getAllLevels().size
        //Set reward availability depending on previous state
        rewardAvailable = context.isFromStore()
    }

    //Call to apply NextLevel record to presenter data
    private fun applyLoadedReward(record: PuzzleRecord.NextLevel) {
        // Only with autoSelectLevel does the stored next level override the rotation and level
        // taken from preferences.
        if (!autoSelectLevel) return
        isRotation = record.isAlternate()
        selectedLevel = record.getDifficulty()
    }

    override fun reloadData() {
        if (packageInfo == null) return
        refreshView()
    }

    /**
     * The rotation is stored even before load and triggers the delegate. The level list is rebuilt
     * only after load, since each level's progress depends on rotation.
     */
    override fun refreshLevels(rotation: Boolean) {
        isRotation = rotation
        if (packageInfo == null) return
        setLevels2(getAllLevels())
    }

    /**
     * The tutorial is hidden before the load check, so a press always clears a pending tutorial.
     * Playable statuses start a rewarded play when ads are enabled and otherwise build the model
     * directly. That direct build passes false as openGame's rotation flag, while the model itself
     * uses the current isRotation.
     */
    override fun onPlayClicked() {
        //При нажатии на кнопку плей - запускаем игру
        hideTutorial()

        if (packageInfo == null) return

        when (buttonStatus) {
            DifficultyButtonStatus.NEW_GAME, DifficultyButtonStatus.CONTINUE, DifficultyButtonStatus.REPLAY -> if (isAdEnabled()) {
                startGame()
            } else {
                loadGameModel(false)
            }

            DifficultyButtonStatus.GET_VIP -> router.openVip()
        }
    }

    private fun startGame() {
        router.startPlay(
            RewardInfo(
                PlayAction.PLAY,
                getLaunchSource()
            )
        )
    }

    /**
     * The flag goes into rotationSubject. Once observeRotation has subscribed, a value arriving
     * while the status is playable starts a model load with that value as the rotation flag.
     */
    override fun setAdsEnabled(enabled: Boolean) {
        rotationSubject.onNext(enabled)
    }

    /**
     * Assigning the level first lets the delegate refresh the reward and button state. The mask
     * uses the level's own index, matching refreshView's formula.
     */
    override fun onLevelSelected(level: Level) {
        selectedLevel = level.difficultyLevel
        if (packageInfo == null) return
        if (hasView()) {
            view.setImageMaskScale(imageMaskScale - imageMaskScaleStep * level.index)
        }
    }

    /**
     * Both tutorial helpers act only while the packages tutorial is pending; hiding also records
     * the dialog as not shown.
     */
    private fun hideTutorial() {
        if (tutorialInteractor.isPackagesTutorialPending()) {
            tutorialInteractor.setTutorialDialogShown(false)
            view.needShowTutorial(false)
        }
    }

    private fun showTutorial() {
        if (tutorialInteractor.isPackagesTutorialPending()) {
            view.needShowTutorial(true)
            tutorialInteractor.logStartButton()
        }
    }

    /**
     * GET_VIP takes priority: the default level for a logged-in non-VIP user shows it even when
     * that level is in progress or completed. Otherwise in-progress wins over completed. The
     * result is cached for isAdEnabled, onPlayClicked and isPlayableStatus.
     */
    private fun updateButtonStatus() {
        val difficulty = this.selectedLevel
        val isInProgress =
            puzzleInfo.getProgressRecord().isInProgress(difficulty, this.isRotation)
        val isCompleted = puzzleInfo.getProgressRecord().isCompleted(difficulty, this.isRotation)
        val isVIP = vipAccountStorage.isVip
        val buttonStatus: DifficultyButtonStatus = when {
            difficulty === DEFAULT_LEVEL && !isVIP && subscribeManager.isLoggedIn -> DifficultyButtonStatus.GET_VIP
            isInProgress -> DifficultyButtonStatus.CONTINUE
            isCompleted -> DifficultyButtonStatus.REPLAY
            else -> DifficultyButtonStatus.NEW_GAME
        }
        this.buttonStatus = buttonStatus

        view.setButtonStatus(buttonStatus)
    }

    private fun isPlayableStatus(): Boolean {
        val playableList = listOf(
            DifficultyButtonStatus.NEW_GAME,
            DifficultyButtonStatus.CONTINUE,
            DifficultyButtonStatus.REPLAY
        )
        return playableList.contains(buttonStatus)
    }

    /**
     * The coin reward comes from the stars required at the level's rotation-dependent index, and
     * the timer reward from the level's time limit. Collect-event points are shown only when that
     * event is completed, and the button status is refreshed last.
     */
    private fun updateRewardState() {
        if (packageInfo == null) return

        //fill into reward icon
        val reward = rewardCalculator.createReward(levelManager.getStarsRequired(selectedLevel.getIndex(this.isRotation)))

        //progressbar reward
        val rewardTimerValue = rewardCalculator.createReward(LevelRules.getLevelTimeLimit(selectedLevel, this.isRotation))

        view.setRewardState(
            reward.count,
            rewardTimerValue.count
        )

        if (collectEventManager.isCompleted()) {
            val eventReward = collectEventManager.getPointsForDifficulty(selectedLevel, this.isRotation, false)
            view.setCollectEventRewardState(
                eventReward,
                collectEventManager.skin!!.eventProgressbarCurrency
            )
        }

        updateButtonStatus()
    }

    override fun onTutorialRequested() {
        showTutorial()
    }

    /**
     * Builds one Level item per difficulty, with its position, progress and state for the current
     * rotation. The VIP mark depends only on the level being DEFAULT_LEVEL and the user being
     * logged in, not on VIP status.
     */
    private fun setLevels2(levels: List<Difficulty>) {
        val levelItems = ArrayList<Level>(levels.size)

        for ((position, it) in levels.withIndex()) {
            val isVIP = it === DifficultySelectionPresenterImpl.DEFAULT_LEVEL && subscribeManager.isLoggedIn

            val progressInfo = puzzleInfo.getProgressRecord().getProgress(it, this.isRotation)
            val isInProgress =
                puzzleInfo.getProgressRecord().isInProgress(it, this.isRotation)
            val isCompleted = puzzleInfo.getProgressRecord().isCompleted(it, this.isRotation)
            levelItems.add(
                Level(
                    position,
                    it,
                    it.countText,
                    isVIP,
                    progressInfo,
                    isInProgress,
                    isCompleted
                )
            )
        }
        view.setLevels(levelItems)
    }

    private fun openGame(gameModel: GameModel, isRotation: Boolean) {
        router.openGame(gameModel, isRotation)
    }

    /**
     * On phones a restricted puzzle triggers an access refresh first. The model is built on the io
     * scheduler and delivered on the main thread; a failure is only logged, and the dialog stays
     * open.
     */
    private fun loadGameModel(isRotation: Boolean) {
        if (!DeviceUtils.isTablet()) {
            val isPuzzleRestricted = subscribeManager.isRestrictedPuzzle(puzzleInfo)
            if (isPuzzleRestricted) {
                subscribeManager.refresh()
            }
        }
        val modelObservable = Single.create(SingleOnSubscribe<GameModel> { this.createGameModel(it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(modelObservable.subscribe(Consumer<GameModel> { gameModel: GameModel ->
            this.onGameModelLoaded(
                gameModel,
                isRotation
            )
        }, Consumer<Throwable> { error: Throwable ->
            CrashLogger.log("Game model creation failed: " + error.message)
        }))
    }

    /**
     * A throw from createPuzzle inside Single.create reaches the subscriber as an error rather
     * than propagating.
     */
    @Throws(Exception::class)
    private fun createGameModel(emitter: SingleEmitter<GameModel>) {
        emitter.onSuccess(gameModelFactory.createPuzzle(puzzleInfo, this.selectedLevel, this.isRotation))
    }

    private fun onGameModelLoaded(gameModel: GameModel, isRotation: Boolean) {
        //Game model has been created - open game activity
        view.dismiss()
        openGame(gameModel, isRotation)
    }

    /**
     * Removing the previous subscription keeps a single rotation observer across repeated package
     * emissions.
     */
    private fun observeRotation() {
        rotationDisposable?.let { disposables.remove(it) }
        val rotationSubscription = rotationSubject.subscribe(Consumer<Boolean> { success: Boolean ->
            this.onRotationObserved(success)
        })
        rotationDisposable = rotationSubscription
        disposables.add(rotationSubscription)
    }

    private fun onRotationObserved(isRotation: Boolean) {
        if (isPlayableStatus()) {
            loadGameModel(isRotation)
        }
    }

    companion object {
        //Level that needs a VIP account for a logged in user
        private val DEFAULT_LEVEL = Difficulty.DIFF_41x29
    }
}
