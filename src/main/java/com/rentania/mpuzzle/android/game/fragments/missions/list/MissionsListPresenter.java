/*
 * Presents the missions list: it loads missions from the mission manager on an io thread, wraps
 * each in a list item, may add a promo item after the super mission item, and then drives the view
 * through focus animations and adapter updates. Each background job runs on the io scheduler,
 * posts its result to the main thread and is added to one CompositeDisposable, which detachView
 * disposes. The presenter keeps shared state in the item list, the screen state, a refocus flag, a
 * busy flag for the secret puzzle and the id of the pack being downloaded. The expected order is
 * attachView, then loadMissions, whose result reaches applyStateTransition and from there
 * updateMissionsView. That method handles one pending change at a time, in this priority: progress
 * deltas, completed missions, expired missions, then fetching a new mission to add. Daily missions
 * may first need a pack sync and download, whose progress comes back through onDownloadProgress
 * and onDownloadFinished.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import app.lanvitec.AmountMissionItem;
import app.lanvitec.LanviTecPresenter;
import app.lanvitec.DailyMissionItem;
import app.lanvitec.DefaultMissionItem;
import app.lanvitec.MissionItem;
import app.lanvitec.SecretMissionItem;
import app.lanvitec.SuperMissionItem;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.rentania.mpuzzle.android.GameModel;
import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.exceptions.NoPuzzleInfoException;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import app.download.DownloadQueue;
import com.rentania.mpuzzle.android.missions.DailyMission;
import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.missions.MissionStatus;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RestartMissionException;
import com.rentania.mpuzzle.android.missions.RewardKind;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.GamePreferences;
import com.rentania.utils.Pair;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.lanvitec.LanviTec;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.files.Puzzle;
import app.files.PuzzleRecord;

import app.config2.ContentPackage;

import puzzle.util.AsyncPuzzleSaver;
import puzzle.util.SaveStorage;

import analytics.GameAnalytics;

import events.BusProvider;
import data.DataController;
import difficulty.Difficulty;
import app.net.requests.LongRequest;
import game.puzzle.generator.PuzzleGenerator;
import app.save.GameState;
import app.level.LevelManager;
import app.level.LevelUpInfo;
import app.level.LevelUpRepository;
import app.missions.Mission;
import app.missions.SecretPuzzleMission;
import app.missions.SuperMission;
import device.DeviceUtils;
import packtype.LanviTecModel;
import app.errors.FilteringErrorConsumer;
import vip.VipAccountStorage;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MissionsListPresenter extends ViewAttacher<MissionsListView> implements MissionsListContract {

	/**
	 * Pack id that download callbacks must match. It is first set from the daily mission's puzzle
	 * name in onMissionsLoaded and is replaced by the product code in downloadMonthlyPack, and
	 * callbacks for any other id are ignored.
	 */
	private @Nullable String lastMissionId;
	/**
	 * Items in adapter order, kept in step with the view. It is null until the first load
	 * completes, and getSuperMissionItem reads index 0 as the super mission item.
	 */
	private List<MissionItem> missions;
	/**
	 * Holds every pending job, the mission timer included. Disposing it in detachView cancels them
	 * all, and RxJava disposes at once anything added after that.
	 */
	private CompositeDisposable disposables;
	private CoinsCounter resourceManager;
	private MissionsListRouter navigator;
	/**
	 * Set by loadMissions and checked by applyStateTransition. checkSuperMissionCompleted moves it
	 * to CLAIM_SUPER_REWARD and onSuperMissionClaimed moves it back to OPENED.
	 */
	private MissionsListState state;
	/**
	 * Set to true only by unlockList, and cleared by each updateMissionsView pass and by reward
	 * claims. When the timer fires, the focus pass reruns only while this flag is true.
	 */
	private boolean needsRefocus;
	/**
	 * Null unless isSubscriptionValid accepted the last emitted state. insertLanviTecItem adds the
	 * promo item only while this is non-null.
	 */
	private LanviTecModel subscription;
	/**
	 * Kept apart from the composite so that scheduleTimer can cancel the previous timer before
	 * starting a new one.
	 */
	private Disposable timerDisposable;
	private PuzzleFactory puzzleInfoFactory;
	private MissionPackageResolver missionPuzzleLoader;
	private PackagesRepository database;
	/**
	 * Set to true when a secret puzzle unlock starts, so that onSecretPuzzlePrepared replays the
	 * click. Clicks on amount and daily missions clear it.
	 */
	private boolean busy;
	private final DataController settings;
	private BillingSystem billingManager;
	private final com.rentania.mpuzzle.android.market.downloader.PurchaseManager downloader;
	private MonthlyPackListener purchaseListener;
	private LanviTec lanviTec;
	private com.rentania.mpuzzle.android.constansts.GamePreferences missionsConfig;
	private LevelManager starsCounter;
	private LevelUpRepository mediaSource;
	private MissionManager missionsManager;
    private AsyncPuzzleSaver imageCache;

    /**
     * Only stores the collaborators. No subscription starts until attachView and loadMissions are
     * called.
     */
    public MissionsListPresenter(
            BillingSystem billingManager,
            MissionsListRouter navigator,
            CoinsCounter resourceManager,
            DataController settings,
            PackagesRepository database,
            PuzzleFactory puzzleInfoFactory,
            MissionPackageResolver missionPuzzleLoader,
            com.rentania.mpuzzle.android.market.downloader.PurchaseManager downloader,
            LanviTec lanviTec,
            com.rentania.mpuzzle.android.constansts.GamePreferences missionsConfig,
            LevelManager starCounter,
            LevelUpRepository mediaSource,
            MissionManager missionsManager,
            AsyncPuzzleSaver imageCache) {

		this.billingManager = billingManager;
		this.navigator = navigator;
		this.disposables = new CompositeDisposable();
		this.resourceManager = resourceManager;
		this.settings = settings;
		this.database = database;
		this.puzzleInfoFactory = puzzleInfoFactory;
		this.missionPuzzleLoader = missionPuzzleLoader;
		this.downloader = downloader;
		this.lanviTec = lanviTec;
		this.missionsConfig = missionsConfig;
		this.starsCounter = starCounter;
		this.mediaSource = mediaSource;
		this.missionsManager = missionsManager;
		this.imageCache = imageCache;
	}

	@Override
	public void attachView(MissionsListView view) {
		super.attachView(view);
		// Registers for bus events so that onSubscribeSucceed receives LongRequest events.
		// detachView unregisters it.
		BusProvider.getInstance().register(this);
	}

	@Override
	public void detachView() {
		super.detachView();
		disposables.dispose();
		// Drops any purchase listener that is still waiting, so a later sync cannot call back into
		// a detached view.
		unregisterMarketListener();
		BusProvider.getInstance().unregister(this);
	}

	@Override
	public void updateMissionsView() {
		if(!hasView())
			return;

		// Cleared while the focus chain runs so the timer callback cannot start a second pass.
		// unlockList sets it again once nothing is left to show.
		needsRefocus = false;
		// The list stays locked through the chain and is unlocked only by unlockList.
		view.setIsLocked(true);

		// The first pass looks only at DifficultyMission items and focuses the first match in list
		// order. A pending progress delta takes priority over a completed state.
		for (MissionItem item : missions) {
			if(item.isEmpty())
				continue;
			Mission mission = item.getMission();
			if(!(mission instanceof DifficultyMission))
				continue;

			DifficultyMission difficultyMission = (DifficultyMission)mission;
			// Example: progress2 of 3 focuses the item with CHANGE_PROGRESS, and applyItemAction
			// resets it to 0 and saves, so the next pass skips this item.
			if(difficultyMission.getProgress2() > 0) {
				view.focusOnMission(item, () -> onChangeProgress(item));
				return;
			} else if(difficultyMission.getStatus() == MissionStatus.IN_PROGRESS) {
				if(difficultyMission.isCompleted()) {
					view.focusOnMission(item, () -> onReadyForComplete(item));
					return;
				}
			}
		}

		// The second pass covers every mission type. READY_FOR_COMPLETE sets the status to
		// COMPLETED, so the same item cannot match here again.
		for(MissionItem item : missions) {
			if(item.isEmpty())
				continue;
			Mission mission = item.getMission();
			if (mission.getStatus() == MissionStatus.IN_PROGRESS && mission.isCompleted()) {
				view.focusOnMission(item, () -> onReadyForCompleteFocus(item));
				return;
			}
		}

		// All expired missions that are still in progress are collected. Focus goes to the first
		// of them, and then the whole group is restarted in one batch.
		List<MissionItem> pending = new ArrayList<>();
		for(MissionItem item : missions) {
			if(item.isEmpty())
				continue;
			Mission mission = item.getMission();
			if (mission.getStatus() == MissionStatus.IN_PROGRESS && mission.isExpired())
			{
				pending.add(item);
			}
		}

		if(!pending.isEmpty())
		{
			view.focusOnMission(pending.get(0), () -> showPendingList(pending));
			return;
		}

		// Nothing is left to act on, so the latest mission is requested and added to the list, or
		// the list is unlocked.
		fetchAndShowNext();
	}

	private void onSubscriptionChanged(LanviTecModel subscription) {
		// An invalid state is handled the same as no subscription, which removes the promo item.
		if(!isSubscriptionValid(subscription))
			subscription = null;

		this.subscription = subscription;
		// When missions is still null, nothing is removed here. The item is filtered out later by
		// insertLanviTecItem when the list loads.
		if(subscription == null && missions != null)
		{
			// Removes only the first promo item. insertLanviTecItem keeps at most one, and a state
			// that becomes valid again adds nothing here; the item comes back on the next load.
			int index = CollectionUtils.indexOf(missions, MissionsListPresenter::isLanviTecItem);
			if(index == -1)
				return;
			missions.remove(index);
			view.showMissionAdapterItems(missions);
		}
	}

	private void onMissionsLoaded(List<Mission> missions) {
		this.missions = new ArrayList<>();
		DailyMission dailyMission = null;
		// When there are several DAILY missions, the last one in the list is kept.
		for(Mission mission : missions)
		{
			this.missions.add(MissionItem.create(mission));
			if(mission.getType() == MissionType.DAILY)
				dailyMission = (DailyMission)mission;
		}
		insertLanviTecItem(this.missions);
		// A lone item gets a DefaultMissionItem placeholder as its second slot. An empty list gets
		// none.
		if(hasSingleItem())
			this.missions.add(new DefaultMissionItem());

		view.showMissionAdapterItems(this.missions);
		view.setLoadingVisibility(false);
		if(dailyMission != null){
			lastMissionId = dailyMission.getPuzzleName();
			if(lastMissionId != null) {
				// A download already queued for this pack restores the downloading state when the
				// screen is reopened.
				boolean isActive = DownloadQueue.isPending(lastMissionId);
				updateDailyDownloadState(isActive);
			}
		}
		// Runs after showMissionAdapterItems because each branch waits for a pre-draw callback on
		// the laid-out list.
		applyStateTransition();
	}

	private void applyStateTransition() {
		// INIT plays the enter animation once and moves to OPENED. OPENED runs the focus pass.
		// CLAIM_SUPER_REWARD shows the super reward again instead of the focus pass.
		switch(state) {
			case INIT:
				view.callMissionsListPreDrawCallback(this::onAnimateEnter);
				state = MissionsListState.OPENED;
				break;
			case OPENED:
				view.callMissionsListPreDrawCallback(this::updateMissionsView);
				break;
			case CLAIM_SUPER_REWARD:
				needsRefocus = false;
				view.callMissionsListPreDrawCallback(this::showSuperReward);
				break;
		}
	}

	private void onAnimateEnter() {
		view.animateEnter();
	}

	private void onSuperProgressUpdated(SuperMissionItem item, SuperMission mission) throws Exception {
		// Replaces the item with a new one built from the same mission object after applyReward
		// has changed it.
		view.updateMissionAdapterItem(item, MissionItem.create(mission), MissionsListEvent.CHANGE_PROGRESS);
	}

	private void onSecretPuzzleClick(SecretMissionItem item) {
		SecretPuzzleMission mission = item.getMission();
		// A mission with an expiry already has its puzzle bound by prepareSecretPuzzle, so the
		// puzzle is opened directly.
		if (mission.hasExpiry()) {
			loadAndShowPuzzle(mission, Single.<GameModel>create(emitter -> loadSecretPuzzleInfo(mission, emitter)));
			return;
		}

		if (!DeviceUtils.isOnline()) {
			view.showError();
			return;
		}

		// When a daily mission is available, the click does nothing.
		if (missionsManager.isDailyAvailable())
		{
			return;
		}

		// busy makes onSecretPuzzlePrepared call this method again once preparation has finished.
		busy = true;
		// Each counter value marks the item ready and shows the count as progress. Completion of
		// the counter stream starts loadSecretPuzzle.
		disposables.add(missionsManager.observeCounter()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(() -> claimSecretReward(item))
				.subscribe(count -> onSecretUnlocked(item, count), new FilteringErrorConsumer(this::onSecretUnlockError)));
	}

	private void onSecretUnlockError(Throwable throwable) {
		view.showError();
	}

	private void onSecretUnlocked(SecretMissionItem item, Integer count) throws Exception {
		item.setReady(true);
		item.setProgress(count);
		refreshDownloadItem(item);
	}

	private void claimSecretReward(SecretMissionItem item) throws Exception
	{
		loadSecretPuzzle(item.getMission());
	}

	private void loadSecretPuzzle(SecretPuzzleMission mission) {
		disposables.add(Single.<SecretPuzzleMission>create(emitter -> prepareSecretPuzzle(mission, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onSecretPuzzlePrepared, new FilteringErrorConsumer(this::onSecretPuzzleError)));
	}

	// Takes the first puzzle of the content package, binds it to the mission and generates its saved state.
	private void prepareSecretPuzzle(SecretPuzzleMission mission, SingleEmitter<SecretPuzzleMission> emitter) throws Exception {
		ContentPackage contentPackage = database.getCurrentPackage();
		Puzzle puzzle;
		// With an empty package the mission is left unchanged but still emitted, so
		// onSecretPuzzlePrepared refreshes the item anyway.
		if (contentPackage.getPuzzles().isEmpty()) {
			puzzle = null;
		} else {
			puzzle = contentPackage.getPuzzles().get(0);
		}
		if (puzzle != null) {
			mission.setPuzzleId(puzzle.getPuzzleId());
			// The puzzle id is saved before the layout is generated, so loadSecretPuzzleInfo can
			// later find the puzzle by that id.
			missionsManager.updateMission(mission);
			generatePuzzle(mission, puzzle);
		}
		emitter.onSuccess(mission);
	}

	private void onSecretPuzzlePrepared(SecretPuzzleMission mission) throws Exception {
		SecretMissionItem item = findSecretItem();
		item.setMission(mission);
		// Clears the ready flag that onSecretUnlocked set, now that the puzzle is prepared.
		item.setReady(false);
		refreshDownloadItem(item);
		if (busy) {
			onSecretPuzzleClick(item);
		}
	}

	/**
	 * Runs on the io thread through prepareSecretPuzzle. It writes a save file and the puzzle
	 * record.
	 */
	@WorkerThread
	private void generatePuzzle(SecretPuzzleMission mission, Puzzle puzzle) {
		Difficulty difficulty = mission.getPuzzle();
		// The mission level is used both as the generator seed and as the progress value stored in
		// the record.
		int layoutSeed = mission.getLevel();
		GameState layout = PuzzleGenerator.generate(difficulty, layoutSeed);
		// The save path depends on the puzzle and on the difficulty's width and height. The
		// record's save entry for that difficulty then points at this file.
		File file = SaveStorage.getSaveFile(PuzzleFileUtils.getMaskPath(puzzle, difficulty.getWidth(), difficulty.getHeight(), false));
		imageCache.save(file, layout, difficulty);
		PuzzleRecord record = puzzle.getRecord();
		record.setSave(difficulty, false, file.getAbsolutePath());
		record.setProgress(difficulty, false, layoutSeed);
		database.savePuzzleRecord(record);
	}

	private void onSecretPuzzleError(Throwable throwable) {
		view.showError();
	}

	private void loadSecretPuzzleInfo(SecretPuzzleMission mission, SingleEmitter<GameModel> emitter) throws Exception {
		// Looks up the puzzle by the id that prepareSecretPuzzle stored on the mission.
		Puzzle puzzle = database.findPuzzleById(mission.getPuzzleId());
		GameModel gameInfo = puzzleInfoFactory.createPuzzle(puzzle, mission.getPuzzle(), false);
		emitter.onSuccess(gameInfo);
	}

	private void loadOnFetchedMission(Mission mission) throws Exception
	{
		// Times out after the active mission's remaining time in milliseconds. resumeAfterDelay
		// then refocuses the list only if needsRefocus is set.
		scheduleTimer(mission.getRemainingTime());
	}

	/**
	 * Like the other on*Error handlers, this only shows the generic error and leaves the
	 * presenter's state as it was.
	 */
	private void onStateError(Throwable throwable) {
		view.showError();
	}

	private void onTimeOverError(Throwable throwable) {
		view.showError();
	}

	private void onFinishError(Throwable throwable) {
		view.showError();
	}

	private void onMonthlyError(Throwable throwable) {
		view.showError();
	}

	private void onClaimSaveError(Throwable throwable) {
		view.showError();
	}

	private void onRemoveError(Throwable throwable) {
		view.showError();
	}

	private void onAddMissionError(Throwable throwable) {
		view.showError();
	}

	private DailyMissionItem findDailyItem() {
		// Returns null when the list holds no daily item.
		return findItemOfType(DailyMissionItem.class);
	}

	/**
	 * Counts one more completed mission and pushes the mission to the manager's subject so its
	 * subscribers are notified. It does not write to storage itself.
	 */
	private void persistMission(Mission mission) {
		missionsConfig.increaseMissionCompleteAmount();
		missionsManager.getMissionSubject().onNext(mission);
	}

	private void trackPlay(Mission mission) {
		missionsConfig.setLastPlayedMission(mission);
		GameAnalytics.getInstance().missionDlgAction("Play", mission);
	}

	@Override
	public void onMissionClick(MissionItem item) {
		// The promo item opens its own screen. A current item opens the missions screen for users
		// who are not VIP. Any other type not listed in the switch, such as the super item or the
		// placeholder, does nothing.
		if (item instanceof LanviTecPresenter) {
			navigator.showLanviTec();
			GameAnalytics.getInstance().sendEvent("LanviTec", "Missions");
			return;
		}
		if (item.isCurrent() && !VipAccountStorage.getInstance().isVip()) {
			navigator.openMissionsScreen();
			return;
		}
		switch (item.getType()) {
			case AMOUNT:
				onAmountMissionClick((AmountMissionItem) item);
				break;
			case SECRET_PUZZLE:
				onSecretPuzzleClick((SecretMissionItem) item);
				break;
			case DAILY:
				onDailyMissionClick((DailyMissionItem) item);
				break;
			default:
				break;
		}
	}

	private void onAmountMissionClick(AmountMissionItem item) {

		// The cast relies on AMOUNT items wrapping a DifficultyMission.
		DifficultyMission mission = (DifficultyMission) item.getMission();

		// Clearing busy stops a pending secret puzzle preparation from replaying its click.
		busy = false;
		loadAndShowPuzzle(mission, Single.<GameModel>create((emitter) -> loadMissionPuzzleInfo(mission, emitter)));
	}

	private void onDailyMissionClick(DailyMissionItem item) {
		DailyMission dailyMission = item.getMission();
		busy = false;
		// When isCompleted2 is true, the puzzle opens by name. Otherwise the download path runs
		// without force, which may first sync purchases when the mission has no puzzle name.
		if(dailyMission.isCompleted2())
		{
			navigator.showPuzzle(dailyMission.getPuzzleName());
			trackPlay(dailyMission);
		}
		else
		{
			startDailyDownload(dailyMission, false);
		}
	}

	private SecretMissionItem findSecretItem() {
		return findItemOfType(SecretMissionItem.class);
	}

	private SuperMissionItem getSuperMissionItem(){
		// Precondition: the first item must be a SuperMissionItem, or the cast throws.
		return (SuperMissionItem)missions.get(0);
	}

	/**
	 * Returns the first item of that class in list order, or null when there is none.
	 */
	private <T extends MissionItem> T findItemOfType(Class<T> type) {
		for(MissionItem item : missions)
			if(type.isInstance(item))
				return type.cast(item);

		return null;
	}

	private static Boolean isLanviTecItem(MissionItem item) {
		return item instanceof LanviTecPresenter;
	}

	private void showSuperReward() {
		view.showSuperMissionReward(getSuperMissionItem(), false);
	}

	@Override
	public void onClaimMissionReward(MissionItem item) {
		claimMissionReward(item);
		needsRefocus = false;
	}

	private Completable saveMissionRx(Mission mission) {
		// Completes after the mission manager's persistMission returns, then notifies on the main
		// thread.
		return Completable.create(e -> removeMissionFromDb(mission, e))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private void removeMissionFromDb(Mission mission, CompletableEmitter completableEmitter) throws Exception {
		missionsManager.persistMission(mission);
		completableEmitter.onComplete();
	}

	private void claimMissionReward(final MissionItem item) {
		if(hasView()) {
			// Marks the item as claiming first, then shows the medal, grants the reward and starts
			// the matching animation.
			view.updateMissionAdapterItem(item, MissionsListEvent.PREPARE_CLAIM_REWARD);
			showMedal(item);
			grantReward(item.getMission());
			animateReward(item);
		}
	}

	private void grantReward(Mission mission)
	{
		// Star prizes go to the level manager. Any other reward kind is treated as coins: the
		// counter gets the prize count as its base, then the coins manager adds the prize.
		if(mission.getReward() == RewardKind.STARS)
		{
			starsCounter.addMissionReward(mission.getPrize());
		}
		else
		{
			resourceManager.setBaseCoins(mission.getPrize().getCount());
			CoinsManager.getInstance().addMissionReward(mission.getPrize());
		}

		GameAnalytics.getInstance().missionDlgAction("GetReward", mission);
	}

	private void animateReward(MissionItem item)
	{
		if(item.getMission().getReward() == RewardKind.STARS)
		{
			// The animation delay is the level manager's stars-to-reach value for the prize count.
			float delay = starsCounter.getStarsToReach(item.getMission().getPrize().getCount());
			view.animateMissionStarsReward(item, delay);
		}
		else
		{
			view.animateMissionCoinsReward(item);
		}
	}

	@Override
	public void onSuperMissionReadyForComplete() {
		SuperMissionItem item = getSuperMissionItem();
		SuperMission mission = item.getMission();
		// Restarts the super mission and then shows the restarted mission in place of the claimed
		// one.
		disposables.add(fetchMissionFromDb(mission)
				.subscribe(remaining -> onSuperMissionClaimed(mission, item, remaining), new FilteringErrorConsumer(this::onClaimSuperError)));
	}

	private void onClaimRewardSaved(MissionItem item, Mission initialState, Mission savedState) throws Exception {
		// The adapter shows the restarted mission, while subscribers receive the mission as it was
		// before the restart.
		view.updateMissionAdapterItem(item, MissionItem.create(savedState), MissionsListEvent.CLAIM_REWARD);
		persistMission(initialState);
	}

	private void onClaimRemoved(MissionItem item, Mission mission) throws Exception {
		view.removeMissionAdapterItem(item, MissionsListEvent.CLAIM_REWARD);
		persistMission(mission);
	}

	private void showMedal(MissionItem item) {
		view.showMissionMedal(item);
	}

	private void scheduleTimer(long duration) {
		// Keeps at most one timer pending.
		cancelTimer();
		timerDisposable = Completable.timer(duration, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> resumeAfterDelay());
		// Also added to the composite, so detachView cancels it together with everything else.
		disposables.add(timerDisposable);
	}

	private void resumeAfterDelay() throws Exception {
		if (needsRefocus) {
			updateMissionsView();
		}
	}

	private void onDailyCompleted(DailyMissionItem item, boolean success, Long id) throws Exception {
		// The downloading flag is cleared on both outcomes. A failure also resets progress to 0
		// before the refresh.
		item.setDownloading(false);
		if(!success) {
			item.setProgress(0);
			view.showError();
		}
		refreshDownloadItem(item);
	}


	private void onDailyError(Throwable throwable) {
		view.showError();
	}

	private void onDailySaved(DailyMission dailyMission) throws Exception {
		// Retries with force set to true, so a puzzle name that is still missing after the sync
		// shows an error instead of starting another sync.
		startDailyDownload(dailyMission, true);
	}

	private void onDailySaveError(Throwable throwable) {
		view.showError();
	}

	private void insertLanviTecItem(List<MissionItem> missions)
	{
		if(missions == null)
			return;


		// Any existing promo item is removed first, so repeated calls keep at most one.
		CollectionUtils.removeIf(missions, MissionsListPresenter::isLanviTecEntry);

		if(subscription == null)
			return;

		// Example: in [super, amount, daily] the super item is at 0, so the promo item goes to 1.
		// When no super item is found (-1), it goes to 0, or is appended when the list is empty.
		int index = CollectionUtils.indexOf(missions, MissionsListPresenter::isSuperMissionItem);
		LanviTecPresenter item = new LanviTecPresenter(subscription);
		if(index == missions.size() - 1)
		{
			missions.add(item);
		}
		else
		{
			missions.add(index + 1, item);
		}
	}

	private static Boolean isLanviTecEntry(MissionItem item) {
		return item instanceof LanviTecPresenter;

	}

    private static Boolean isSuperMissionItem(MissionItem item) {
        return item instanceof SuperMissionItem;
    }

	private boolean hasSingleItem() {
		return missions.size() == 1;
	}

	private void addFirstItem() {
		// The placeholder goes in behind the single existing item.
		view.addMissionAdapterItem(1, new DefaultMissionItem());
	}

	@Nullable
	private MissionItem findItemForMission(List<MissionItem> items, Mission mission) {
		for(MissionItem item : items)
			if(item.getMission().equals(mission))
				return item;
		return null;
	}

	private void insertItemAt(int position, Mission mission) {
		insertMissionAt(position, mission);
	}

	public void insertMissionAt(int position, Mission mission) {
		// The mission is restarted on the io thread before it is shown. Only the adapter receives
		// the new item, at the given position.
		disposables.add(Single.<Mission>create(emitter -> reloadMission(mission, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(restarted -> showAddedMission(position, restarted), new FilteringErrorConsumer(this::onAddMissionError)));
	}

	private void reloadMission(Mission mission, SingleEmitter<Mission> emitter) throws Exception {
		emitter.onSuccess(missionsManager.restartMission(mission).getSecond());
	}

	private void showAddedMission(int position, Mission mission) throws Exception {
		view.addMissionAdapterItem(position, MissionItem.create(mission));
	}

	/**
	 * Gathers the missions of the given expired items, restarts them all in one manager call, and
	 * maps each restarted mission back to its item.
	 */
	private void checkRewardsClaimed(List<MissionItem> missions)
	{
		List<Mission> expiredList = new ArrayList<>();
		for(MissionItem item : missions)
		{
			expiredList.add(item.getMission());
		}

		disposables.add(Single.<List<Pair<Mission, Mission>>>create(emitter -> restartExpiredMissions(expiredList, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((restarted) -> onTimeOverUpdated(missions, restarted), new FilteringErrorConsumer(this::onTimeOverError)));
	}

	private void restartExpiredMissions(List<Mission> expiredList, SingleEmitter<List<Pair<Mission, Mission>>> emitter) throws Exception {
		emitter.onSuccess(missionsManager.restartMissions(expiredList));
	}

	private void onTimeOverUpdated(List<MissionItem> missions, List<Pair<Mission, Mission>> restorted) throws Exception {
		for(Pair<Mission, Mission> pair : restorted) {
			// Each pair's first element is the original mission and is used to find the item. The
			// second is the restarted mission that replaces it.
			MissionItem item = findItemForMission(missions, pair.getFirst());
			Mission restartedMission = pair.getSecond();
			view.updateMissionAdapterItem(item, MissionItem.create(restartedMission), MissionsListEvent.TIME_OVER);
		}
	}

	/**
	 * Runs inside map on the io thread, before any items are built. It relies on findIndexed
	 * locating the SUPER mission, and a completed one is replaced in the same list slot by its
	 * restarted copy.
	 */
	private List<Mission> restartCompletedSuperMission(List<Mission> expiredList) throws RestartMissionException {
		CollectionUtils.IndexedValue<Mission> indexed = CollectionUtils.findIndexed(expiredList, MissionsListPresenter::isSuperMission);
		Mission mission = indexed.getValue();
		if(mission.isCompleted()) {
			Mission restarted = missionsManager.restartMission(mission).getSecond();
			expiredList.set(indexed.getIndex(), restarted);
		}
		return expiredList;
	}

	private static Boolean isSuperMission(Mission item) {
		return item.getType() == MissionType.SUPER;
	}

	private void onReadyForComplete(MissionItem item) {
		applyItemAction(item, MissionsListEvent.READY_FOR_COMPLETE);
	}

	private void findEntityById(String uri, MaybeEmitter<Product> emitter) throws Exception {
		Product product = settings.getProduct(uri);
		// With no product, the Maybe completes empty, so startDailyDownload gets neither a success
		// nor an error and nothing happens.
		if(product != null) {
			emitter.onSuccess(product);
		} else {
			emitter.onComplete();
		}
	}

	private void completeMission(MissionItem item) {
		Mission mission = item.getMission();
		// An expired mission is restarted and shown again in its slot. Otherwise the manager
		// persists it and the item is removed. Both paths then notify subscribers with the
		// original mission.
		if(mission.isExpired())
			disposables.add(fetchMissionFromDb(mission)
					.subscribe(restarted -> onClaimRewardSaved(item, mission, restarted), new FilteringErrorConsumer(this::onClaimSaveError)));
		else
			disposables.add(saveMissionRx(mission)
					.subscribe(() -> onClaimRemoved(item, mission), new FilteringErrorConsumer(this::onRemoveError)));
	}

	private void onReadyForCompleteFocus(MissionItem item) {
		applyItemAction(item, MissionsListEvent.READY_FOR_COMPLETE);
	}

	private void showPendingList(List<MissionItem> pending) {
		checkRewardsClaimed(pending);
	}

	private void updateDailyDownloadState(boolean isDownloading) {
		DailyMissionItem item = findDailyItem();
		// No item, or a daily mission with isCompleted2 set, means no download state is shown.
		if(item == null || item.getMission().isCompleted2())
			return;
		item.setDownloading(isDownloading);
		refreshDownloadItem(item);
	}

	private void fetchNextMission(MaybeEmitter<Mission> emitter) throws Exception {
		// Uses getActiveMission. An empty result makes scheduleMissionTimer cancel the timer
		// instead of setting one.
		Mission mission = missionsManager.getActiveMission();
		if(mission != null)
			emitter.onSuccess(mission);
		else
			emitter.onComplete();
	}

	@Override
	public MissionsListState getMissionsListState() {
		return state;
	}

	private boolean isSubscriptionValid(LanviTecModel subscription) {
		// All three checks must pass, and a null state always fails.
		return lanviTec.hasEnoughProgress() && subscription != null && subscription.isPromoActive();
	}

	private Single<Mission> fetchMissionFromDb(Mission mission) {
		// Despite the name, this goes through loadMissionFromDb, which restarts the mission and
		// emits the restarted copy.
		return Single.<Mission>create(e -> loadMissionFromDb(mission, e))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private void loadMissionFromDb(Mission mission, SingleEmitter<Mission> emitter) throws Exception {
		emitter.onSuccess(missionsManager.restartMission(mission).getSecond());
	}

	@Override
	public void onNotEnoughStars() {
		// Loads the next level-up info, then shows the shop for it.
		disposables.add(mediaSource.getNextLevelUpInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onLevelUpCardReady));
	}

	private Completable saveMissionAsync(final Mission mission) {
		return Completable.create(e -> saveMission(mission, e))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Used by applyItemAction to store the changed mission before the item is redrawn.
	 */
	private void saveMission(Mission mission, CompletableEmitter completableEmitter) throws Exception {
		missionsManager.updateMission(mission);
		completableEmitter.onComplete();
	}

	private void onChangeProgress(MissionItem item) {
		applyItemAction(item, MissionsListEvent.CHANGE_PROGRESS);
	}

	private void onCurrentMissionFetched(Mission mission) throws Exception {
		// When the list is exactly [item, placeholder], the placeholder is slid out first
		// (TRANSLATE_OUT) and no mission is inserted.
		if (missions.size() == 2) {
			MissionItem oldItem = missions.get(1);
			if (oldItem instanceof DefaultMissionItem) {
				view.focusOnMission(oldItem, () -> onTranslateOut(oldItem));
				return;
			}
		}
		// The view scrolls to the computed index, and the restarted mission is inserted there once
		// the view is ready.
		int index = findInsertIndex(mission);
		view.focusOnPositionForAdd(index, () -> insertItemAt(index, mission));
	}

	private void onFetchMissionError(Throwable throwable) {
		view.showError();
	}

	// No new mission to show: keep the placeholder slot or unlock the list.
	private void onNoNewMission() throws Exception {
		// A lone item gets its placeholder back at position 1.
		if (hasSingleItem()) {
			view.focusOnPositionForAdd(1, () -> addFirstItem());
			return;
		}
		unlockList();
	}

	/**
	 * Ends the focus chain: refocus is allowed again, the list is unlocked and the timer is set
	 * for the active mission.
	 */
	private void unlockList() {
		needsRefocus = true;
		view.setIsLocked(false);
		scheduleMissionTimer();
	}

	private void fetchCurrentMission(MaybeEmitter<Mission> emitter) throws Exception {
		// Uses getLatestMission, which differs from the getActiveMission call that feeds the
		// timer.
		Mission mission = missionsManager.getLatestMission();
		if(mission != null)
			emitter.onSuccess(mission);
		else
			emitter.onComplete();
	}

	private void onTranslateOut(MissionItem item) {
		applyItemAction(item, MissionsListEvent.TRANSLATE_OUT);
	}

	private void fetchAndShowNext() {

		// There are three outcomes: a mission is inserted, an error is shown, or an empty result
		// goes to onNoNewMission.
		disposables.add(Maybe.<Mission>create(this::fetchCurrentMission)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(mission -> onCurrentMissionFetched(mission), new FilteringErrorConsumer(this::onFetchMissionError), () -> onNoNewMission()));
	}

	@Override
	public void scheduleMissionTimer() {
		disposables.add(Maybe.<Mission>create(this::fetchNextMission)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(mission -> loadOnFetchedMission(mission), new FilteringErrorConsumer(this::onFinishError), () -> cancelTimer()));
	}

	private void cancelTimer() {
		// Once the composite is disposed, the timer has already been disposed with it.
		if(timerDisposable != null && !disposables.isDisposed())
			timerDisposable.dispose();
	}

	/**
	 * A one-shot listener: both callbacks unregister it first, so later syncs do not run it again.
	 * On success the daily mission is saved and the download is retried with force.
	 */
	private class MonthlyPackListener implements PurchaseManager.ManagerListener {

		private DailyMission mission;

		private MonthlyPackListener(DailyMission mission) {
			this.mission = mission;
		}

		@Override
		public void onSuccess(PurchaseManager manager) {
			unregisterMarketListener();

			saveDailyMission(mission);
		}

		@Override
		public void onError(PurchaseManager manager, Throwable error) {
			unregisterMarketListener();

			view.showError();
		}
	}

	private void unregisterMarketListener() {
		// Safe to call more than once, because the field is cleared after removal.
		if(purchaseListener != null) {
			PurchaseManager.getInstance().removeListener(purchaseListener);
			purchaseListener = null;
		}
	}


	private void startDailyDownload(DailyMission dailyMission , boolean force) {
		String id = dailyMission.getPuzzleName();
		// There are three cases. A known puzzle name looks up the product and downloads it. A
		// missing name on a normal call syncs purchases. A missing name after a forced retry shows
		// an error.
		if (id != null) {
			disposables.add(Maybe.<Product>create((emitter) -> findEntityById(id, emitter))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(pack -> onMonthlyPackLoaded(dailyMission, pack), new FilteringErrorConsumer(this::onMonthlyError)));
		}
		else if(!force) {
			// Only one listener is registered at a time, so repeated taps while a sync runs do not
			// stack listeners or syncs.
			if(purchaseListener == null) {
				purchaseListener = new MonthlyPackListener(dailyMission);
				PurchaseManager.getInstance().addListener(purchaseListener);
				PurchaseManager.getInstance().startSync();
			}
		}
		else
		{
			view.showError();
		}
	}

	private void onMonthlyPackLoaded(DailyMission dailyMission, Product mpuzzlePackage) throws Exception {
		downloadMonthlyPack(dailyMission, mpuzzlePackage);
	}

	private void downloadMonthlyPack(Mission mission, Product product) {
		if (DeviceUtils.isOnline()) {
			// Set before the purchase starts, so progress events for this code pass the filter in
			// onDownloadProgress.
			lastMissionId = product.getCode();
			downloader.purchase(billingManager, product,
					DownloadRunnable.newRequest(product.getCode(), product.getName(), PurchaseType.FREE));
			GameAnalytics.getInstance().missionDlgAction("GetMonthlyPack", mission);
		} else {
			view.showError();
		}
	}

	private void saveDailyMission(DailyMission dailyMission) {
		// Saves the daily mission on the io thread, then retries the download through
		// onDailySaved.
		disposables.add(Completable.create(e -> saveDailyBlocking(dailyMission, e))
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(() -> onDailySaved(dailyMission), new FilteringErrorConsumer(this::onDailySaveError)));
	}

	private void saveDailyBlocking(DailyMission dailyMission, CompletableEmitter completableEmitter) throws Exception {
		missionsManager.saveDailyMission(dailyMission);
		completableEmitter.onComplete();
	}

	@Override
	public void onDownloadFinished(String packId, boolean success) {
		// Events for any other pack are ignored.
		if (!packId.equals(lastMissionId)) {
			return;
		}
		DailyMissionItem item = findDailyItem();
		if (item == null) {
			return;
		}
		DailyMission dailyMission = item.getMission();
		// On failure -1 is emitted, so onDailyCompleted runs on both outcomes. Only a successful
		// download registers the pack.
		disposables.add(Single.<Long>create(emitter -> { if (success) registerDailyPack(packId, dailyMission, emitter); else emitter.onSuccess(-1L); })
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(id -> onDailyCompleted(item, success, id), new FilteringErrorConsumer(this::onDailyError)));
	}

	// Stores the downloaded pack and links it to the daily mission.
	private void registerDailyPack(String packId, DailyMission dailyMission, SingleEmitter<Long> emitter) throws Exception {
		// The pack is stored only after a successful download. On failure, onDailyCompleted
		// resets the progress and shows the error.
		long id = database.getPuzzleIdByName(packId);
		// The id looked up by pack name is stored on the mission, which is then written back so
		// the next load sees it.
		dailyMission.setCompletedAt(id);
		missionsManager.updateMission(dailyMission);
		emitter.onSuccess(id);
	}

	@Override
	public void onDownloadProgress(String packId, int progress) {
		if (!packId.equals(lastMissionId)) {
			return;
		}
		DailyMissionItem item = findDailyItem();
		if (item != null) {
			// Every progress event marks the item as downloading. The item is updated even without
			// a view, but it is redrawn only when one is attached.
			item.setDownloading(true);
			item.setProgress(progress);
			if (hasView()) {
				refreshDownloadItem(item);
			}
		}
	}

	private void onLevelUpCardReady(LevelUpInfo packInfo) throws Exception {
		view.prepareLevelUpCard();
		navigator.showShop(packInfo);
	}

	private void loadMissionPuzzleInfo(DifficultyMission mission, SingleEmitter<GameModel> emitter) throws Exception {
		// A null result throws NoPuzzleInfoException, which onPuzzleLoadError turns into the
		// no-puzzle-info screen.
		Puzzle puzzleInfo = missionPuzzleLoader.getPackageForMission(mission);
		if(puzzleInfo == null)
			throw new NoPuzzleInfoException();
		Difficulty difficultyLevel = mission.getTrigger().getPuzzle();
		// A trigger without its own difficulty falls back to the global difficulty preference.
		if(difficultyLevel == null)
			difficultyLevel = GamePreferences.getInstance().getDifficultyLevel();
		// The puzzle's timestamp is set to the current time and saved before the game model is
		// built.
		puzzleInfo.setTimestamp(new Date().getTime());
		database.updatePuzzle(puzzleInfo);
		// Only puzzles that are not user puzzles are bound to the mission through their puzzle id.
		if(!puzzleInfo.isUserPuzzle())
		{
			mission.setStartedAt(puzzleInfo.getPuzzleId());
			missionsManager.updateMission(mission);
		}

		GameModel gameModel = puzzleInfoFactory.createPuzzle(puzzleInfo, difficultyLevel, mission.getTrigger().isFinished());
		emitter.onSuccess(gameModel);
	}

	private void loadMissionsFromDb(SingleEmitter<List<Mission>> emitter) throws Exception {
		List<Mission> list = missionsManager.getMissions();

		emitter.onSuccess(list);
	}

	@Override
	public void loadMissions(MissionsListState newState) {
		// Stored before the load so that applyStateTransition sees the new state when the list
		// arrives.
		state = newState;
		view.setLoadingVisibility(true);
		// The promo state subscription starts before the list load, and it is used when the loaded
		// items are built.
		subscribeSubscription();
		disposables.add(Single.<List<Mission>>create(this::loadMissionsFromDb)
				.map(this::restartCompletedSuperMission)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onMissionsLoaded, new FilteringErrorConsumer(this::onLoadListError)));
	}

	/**
	 * Shared by amount and secret puzzle clicks. The model is built on the io thread and opened on
	 * the main thread.
	 */
	private void loadAndShowPuzzle(Mission mission, Single<GameModel> observable) {
		disposables.add(observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(gameModel -> onPuzzleInfoLoaded(mission, gameModel), new FilteringErrorConsumer(this::onPuzzleLoadError)));
	}

	private void onPuzzleLoadError(Throwable throwable) {
		if (throwable instanceof NoPuzzleInfoException) {
			navigator.showNoPuzzleInfo();
		} else {
			view.showError();
		}
	}

	private void onPuzzleInfoLoaded(Mission mission, GameModel gameModel) throws Exception {
		Puzzle puzzle = gameModel.getPuzzleInfo();
		// User puzzles are opened by their source package id. Others are opened from the built
		// game model.
		if(puzzle.isUserPuzzle())
			navigator.showPuzzle(puzzle.getSource().getPackageId());
		else
			navigator.openPuzzle(gameModel);

		trackPlay(mission);
	}

	private void onLoadListError(Throwable throwable) {
		view.showError();
	}

	private void onSuperMissionClaimed(SuperMission mission, SuperMissionItem item, Mission remaining) throws Exception {
		// Back to OPENED, so a later reload runs the normal focus pass instead of showing the
		// reward again.
		state = MissionsListState.OPENED;

		if(mission.getReward() == RewardKind.STARS)
		{
			float delay = starsCounter.getStarsToReach(item.getMission().getPrize().getCount());

			view.animateSuperMissionStarsReward(item, delay);
		}
		else
		{
			view.animateSuperMissionCoinsReward(item);
		}
		// The claimed super item is replaced by the restarted mission, and subscribers receive the
		// claimed one.
		view.updateMissionAdapterItem(item, MissionItem.create(remaining), MissionsListEvent.CLAIM_REWARD);
		persistMission(mission);
	}

	private void refreshDownloadItem(MissionItem actual) {
		view.updateMissionAdapterItem(actual, MissionsListEvent.DOWNLOAD);
	}

	private void refreshVipItem(MissionItem item) {
		view.updateMissionAdapterItem(item, MissionsListEvent.VIP);
	}

	public void increaseSuperMissionProgress() {
		SuperMissionItem item = getSuperMissionItem();
		SuperMission mission = item.getMission();
		// applyReward with 1 adds a single progress step on the io thread. The item is then
		// redrawn with CHANGE_PROGRESS.
		disposables.add(Completable.create(e -> updateSuperMission(mission, e))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> onSuperProgressUpdated(item, mission), new FilteringErrorConsumer(this::onSuperError)));
	}

	private void updateSuperMission(SuperMission mission, CompletableEmitter completableEmitter) throws Exception {

		missionsManager.applyReward(mission, 1);
		completableEmitter.onComplete();
	}

	private void onSuperError(Throwable throwable) {
		view.showError();
	}


	private void onClaimSuperError(Throwable throwable) {
		view.showError();
	}

	@Override
	public void moveMedalToSuperMission(MissionItem item) {
		// Scrolls to the super item first. When the medal animation ends, progress is added and
		// the source item is completed.
		view.focusOnMission(getSuperMissionItem(), null);
		view.moveMedalToSuperMission(() -> onMedalMoved(item));
	}

	private void onMedalMoved(MissionItem item) {
		increaseSuperMissionProgress();
		// The two jobs are started one after the other but run independently, so their results can
		// arrive in either order.
		completeMission(item);
	}

	@Override
	public void checkSuperMissionCompleted() {
		SuperMissionItem item = getSuperMissionItem();
		if (item.getMission().isCompleted()) {
			// CLAIM_SUPER_REWARD makes applyStateTransition show the reward again after a reload.
			// The reward is granted at once.
			state = MissionsListState.CLAIM_SUPER_REWARD;
			grantReward(item.getMission());
			view.showSuperMissionReward(item, true);
		} else {
			updateMissionsView();
		}
	}

	@Override
	public void continueMissionsUpdate() {
		updateMissionsView();
	}

	@Override
	public void playSound(int sound) {
		MusicAndSoundManager.INSTANCE.playSoundById(sound);
	}

	@Override
	public void onClose() {
		GameAnalytics.getInstance().missionDlgEvent("Closed");
	}

	@com.squareup.otto.Subscribe
	public void onSubscribeSucceed(LongRequest event) {
		// Copied to a local because the list is null until the first load completes.
		List<MissionItem> missions = this.missions;
		if (missions != null) {
			for (MissionItem item : missions) {
				// Only current items are redrawn, with the VIP event.
				if (item.isCurrent()) {
					refreshVipItem(item);
				}
			}
		}
	}

	public void applyItemAction(MissionItem item, MissionsListEvent action) {
		Mission mission = item.getMission();

		// TRANSLATE_OUT only removes the item from the adapter and saves nothing.
		if(action == MissionsListEvent.TRANSLATE_OUT)
		{
			view.removeMissionAdapterItem(item, action);
		}
		else
		{
			switch(action)
			{
				// The cast holds because updateMissionsView sends CHANGE_PROGRESS only for
				// DifficultyMission items. Resetting the delta keeps the item from matching again.
				case CHANGE_PROGRESS:
					((DifficultyMission) mission).setProgress2(0);
					break;
				// The completed flag is cleared and the status becomes COMPLETED, so neither focus
				// pass picks the item up again.
				case READY_FOR_COMPLETE:
					mission.setCompleted(false);
					mission.setStatus(MissionStatus.COMPLETED);
					break;
			}
			// The item is redrawn only after the save has finished on the io thread.
			disposables.add(saveMissionAsync(mission).subscribe(() -> onStateUpdated(item, mission, action), new FilteringErrorConsumer(this::onStateError)));
		}
	}

	private void onStateUpdated(MissionItem item, Mission mission, MissionsListEvent action) throws Exception {
		view.updateMissionAdapterItem(item, MissionItem.create(mission), action);
	}

	/**
	 * Returns the slot after the last item whose mission is null or has a smaller default target.
	 * Example: targets 10, 30, 20 with a new target of 25 give 1 at i=0, no change at i=1 and 3 at
	 * i=2, so the insert goes at 3. When every target is at least as large, it returns 0.
	 */
	private int findInsertIndex(Mission mission) {
		int index = 0;
		for(int i = 0; i < missions.size(); ++i) {
			MissionItem item = missions.get(i);
			Mission otherMission = item.getMission();
			if(otherMission == null || mission.getDefaultTarget() > otherMission.getDefaultTarget())
				index = i + 1;
		}
		return index;
	}

	private void subscribeSubscription() {
		// Results are handled on the main thread, and no subscribeOn is set, so the source chooses
		// the upstream thread.
		disposables.add(lanviTec.getStateObservable()
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(this::onSubscriptionChanged));
	}

}
