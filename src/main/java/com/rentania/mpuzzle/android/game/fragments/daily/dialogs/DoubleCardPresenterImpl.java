/*
 * Drives the double-card dialog for one DailyItem: it shows the item when a view attaches, unlocks
 * the bonus puzzle through DailyUnlockRepository, starts either puzzle through the navigator and
 * updates completion flags as puzzles are solved. setPuzzle must run before attachView and before
 * the actions, since most methods read the item's fields. attachView creates the
 * CompositeDisposable that holds each Rx subscription and detachView disposes it; background work
 * runs on the io scheduler and results arrive on the main thread.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import analytics.Location2;
import app.ads.mopub.MopubAdApi;
import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;
import puzzles.PuzzleDataUpdate;
import device.DeviceUtils;
import app.errors.RxErrorConsumer;
import app.files.Puzzle;
import app.drabera.SignedDataStore;
import app.net.requests.Timestamp;
import app.adid.PuzzleUnlockPolicy;
import app.user.PuzzleAccessChecker;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.maintenance.MaintenanceManager;

public class DoubleCardPresenterImpl extends ViewAttacher<DoubleCardView>
		implements DoubleCardPresenter {

	private MopubAdApi unlockChecker;
	private DailyItem puzzle;
	private PackagesRepository puzzleDao;
	private SignedDataStore timeProvider;
	private PuzzleUnlockPolicy resourceHelper;
	private io.reactivex.disposables.CompositeDisposable disposable;
	private DailyUnlockRepository puzzleRepository;
	private DoubleCardNavigator navigator;

	public DoubleCardPresenterImpl(
			DoubleCardNavigator navigator,
			DailyUnlockRepository puzzleRepository,
			MopubAdApi unlockChecker,
			PackagesRepository puzzleDao,
			SignedDataStore timeProvider,
			PuzzleUnlockPolicy resourceHelper) {
		this.navigator = navigator;
		this.puzzleRepository = puzzleRepository;
		this.unlockChecker = unlockChecker;
		this.puzzleDao = puzzleDao;
		this.timeProvider = timeProvider;
		this.resourceHelper = resourceHelper;
	}

	private boolean canUnlock() {
		return unlockChecker.isInitialize();
	}

	private void onLoadingFailed() {
		view.setLoadingVisibility(false);
		navigator.closeDialog();
	}

	/**
	 * Failure path of the unlock request: hides the loading indicator and closes the dialog on the
	 * UI thread, and does nothing once the view is detached.
	 */
	private void onError(Throwable throwable) {
		if (hasView()) {
			view.doOnUiThread(this::onLoadingFailed);
		}
	}

	/**
	 * Runs on the main thread after the unlock request succeeds: posts a Timestamp event for the
	 * package, marks the bonus unlocked with the returned data and sets SolvedFreeUnlockedBonus.
	 * The item changes even with no view attached, so a later attachView passes the unlocked item
	 * to showData.
	 */
	private void onPuzzleUnlocked(long packageId, PuzzleDataUpdate puzzleDataUpdate) throws Exception {
		events.BusProvider.getInstance().post(new Timestamp(packageId));
		puzzle.mBonusSettings.setUnlocked(true);
		puzzle.mBonusSettings.setUnlockData(puzzleDataUpdate);
		puzzle.mState = DailyElementStatus.SolvedFreeUnlockedBonus;

		if (hasView()) {
			view.setLoadingVisibility(false);
			view.onExtraPuzzleUnlocked(puzzle, puzzleDataUpdate);
		}
	}

	@Override
	public void loadExtraPuzzle() {
		if (MaintenanceManager.getInstance().isExpired()) {
			navigator.showMaintenance();
			return;
		}
		// Without bonus settings there is nothing to unlock, and without a view there is nowhere
		// to show progress, so both are required.
		if (puzzle.mBonusSettings != null && hasView()) {
			view.setLoadingVisibility(true);
			long packageId = puzzle.mPictureId;
			String imageUri = String.valueOf(puzzle.mBonusSettings.getPackId());
			String title = puzzle.mBonusSettings.getImage();

			// The request runs on the io scheduler and both callbacks run on the main thread;
			// holding it in the disposable lets detachView cancel it.
			disposable.add(puzzleRepository.buyExtraImage(packageId, imageUri, title)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(
							confirmData -> onPuzzleUnlocked(packageId, confirmData),
							new RxErrorConsumer(this::onError)));
		}
	}

	private void startPuzzleGame(PuzzleListener puzzleListener,
								 long updatedPuzzleId,
								 Puzzle puzzleInfo) throws Exception {
		navigator.openDoubleCard(puzzleListener,
				puzzle.mPackageDbId,
				updatedPuzzleId,
				resourceHelper.requiresUnlock(puzzleInfo),
				puzzleInfo.isNew()
		);
		// Close the dialog after starting the puzzle
		view.close();
	}

	@Override
	public void startGame(PuzzleListener puzzleListener, boolean isBonus) {
		if (isBonus && puzzle.mBonusSettings == null) {
			return;
		}
		// The free puzzle id is recorded as the last started day even when the bonus puzzle is
		// chosen.
		GamePreferences.getInstance().setDailyLastStartedDayId(puzzle.mFreePuzzleId);
		long updatedPuzzleId = isBonus ? puzzle.mBonusPuzzleId : puzzle.mFreePuzzleId;
		disposable.add(puzzleDao.observePuzzle(updatedPuzzleId)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(puzzleInfo -> startPuzzleGame(puzzleListener, updatedPuzzleId, puzzleInfo))
		);
	}

	@Override
	public void setPuzzle(DailyItem puzzle) {
		this.puzzle = puzzle;
	}

	@Override
	public void unlockExtraPuzzle() {
		if (!hasView()) {
			return;
		}

		// Runs the item's updateState and reports an unlock to the view with a PuzzleDataUpdate
		// built here; unlike loadExtraPuzzle, no repository request is made and the bonus settings
		// are left unchanged.
		puzzle.updateState();
		PuzzleDataUpdate puzzleDataUpdate = new PuzzleDataUpdate(5);
		view.onExtraPuzzleUnlocked(puzzle, puzzleDataUpdate);
	}

	@Override
	public void attachView(DoubleCardView view) {
		super.attachView(view);
		// A fresh container on each attach, because detachView disposes the previous one and a
		// disposed CompositeDisposable disposes anything later added to it.
		disposable = new io.reactivex.disposables.CompositeDisposable();
		boolean unlock = canUnlock() && DeviceUtils.isSupported();
		boolean premiumAvailable = PuzzleAccessChecker.getInstance().isPremiumAvailable();
		this.view.showData(puzzle, unlock, premiumAvailable, timeProvider.isSignedDataValid());
	}

	@Override
	public void onPlayClick() {
		if (MaintenanceManager.getInstance().isExpired()) {
			navigator.showMaintenance();
			return;
		}
		if (puzzleRepository.hasEnoughCoins()) {
			navigator.showDialogPage(100);
		} else {
			navigator.showSubscribe();
		}
	}

	@Override
	public void onCloseClick() {
		if (MaintenanceManager.getInstance().isExpired()) {
			navigator.showMaintenance();
			return;
		}
		Location2 location2 = puzzle.isUnavailable()
				? Location2.DailyDate
				: Location2.ExtraPuzzles;
		navigator.navigateTo(location2);
		view.close();
	}

	@Override
	public void onPuzzleSolved(long solvePuzzleId, boolean restoreState) {
		// A solved id counts as the free puzzle when it is the free id, or when the item has no
		// extra and it is the bonus id. Example: free 10, bonus 20, mHasExtra false; solving 20
		// makes both flags true and the free branch below wins, so mIsFreeCompleted is set. With
		// mHasExtra true, the same id completes only the bonus.
		boolean isFreeSolved = solvePuzzleId == puzzle.mFreePuzzleId || (!puzzle.mHasExtra && solvePuzzleId == puzzle.mBonusPuzzleId);
		boolean isBonusSolved = solvePuzzleId == puzzle.mBonusPuzzleId;
		if (!isFreeSolved && !isBonusSolved) {
			return;
		}
		boolean wasIncomplete;

		// wasIncomplete is true only on the first completion, which lets the view tell a first
		// solve from a repeat.
		if (isFreeSolved) {
			wasIncomplete = !puzzle.mIsFreeCompleted;
			puzzle.mIsFreeCompleted = true;
		} else {
			wasIncomplete = !puzzle.mIsBonusCompleted;
			puzzle.mIsBonusCompleted = true;
		}

		// After a free solve, while the bonus is unfinished and not yet unlocked, restoreState
		// picks between the unlocked and locked bonus states.
		if (isFreeSolved && !puzzle.mIsBonusCompleted && puzzle.mState != DailyElementStatus.SolvedFreeUnlockedBonus) {
			puzzle.mState = restoreState
					? DailyElementStatus.SolvedFreeUnlockedBonus
					: DailyElementStatus.SolvedFreeLockedBonus;
		}

		view.updateSolvedCard(puzzle,
				isFreeSolved,
				wasIncomplete,
				canUnlock(),
				timeProvider.isSignedDataValid());
	}

	@Override
	public void detachView() {
		super.detachView();
		disposable.dispose();
	}
}
