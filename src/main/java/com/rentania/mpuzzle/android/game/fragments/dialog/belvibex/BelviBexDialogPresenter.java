/*
 * Drives the next-puzzle dialog. It keeps the candidate list, the selected card, the difficulty
 * and the rotation. It turns clicks, back presses and bus events into calls on the card list view
 * and the dialog view, and it loads a chosen puzzle into a GameModel off the main thread. A puzzle
 * is either played at once or first selected, then started after an ad, coin or download step.
 * attachView must run before any load, because it creates the disposables that detachView
 * disposes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.GameModel;
import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextDailyPuzzle;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.NextSocialPuzzle;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.Callback;
import com.rentania.utils.maintenance.MaintenanceManager;

import app.errors.RxErrorConsumer;
import app.drabera.SignedDataStore;
import app.imagedownload.PackDownloader;
import app.net.requests.LongRequest;

import api.request.RequestManager;

import downloader.PuzzleDownloader;
import b8.PuzzleRepository;
import app.files.Puzzle;
import difficulty.Difficulty;
import download.DownloadMessage;
import download.Downloader;
import events.BusProvider;
import puzzles.PuzzleDataUpdate;
import reward.PlayAction;
import reward.PlayMode;
import reward.RewardInfo;

import java.util.List;

public class BelviBexDialogPresenter extends ViewAttacher<BelviBexListView> implements BelviBexPresenter {

    private PuzzleFactory puzzleFactory;
    private PackagesRepository packagesRepository;
    private DailyUnlockRepository dailyUnlockRepository;
    private PackDownloader packDownloader;
    private BelviBexDialogView dialogView;
    /**
     * Null when nothing is selected; in that case startSelected and loadPuzzleData return without
     * doing any work.
     */
    private @Nullable
    BelviBex selectedPuzzle;
    private Difficulty difficulty;
    private boolean rotation;
    private List<BelviBex> puzzles;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private BelviBexDialogState state;
    private SignedDataStore signedDataStore;

    public BelviBexDialogPresenter(BelviBexDialogState state,
                                     List<BelviBex> puzzles,
                                     @Nullable String puzzleId,
                                     Difficulty difficulty,
                                     boolean rotation,
                                     BelviBexDialogView dialogView,
                                     PuzzleFactory puzzleFactory,
                                     DailyUnlockRepository dailyUnlockRepository,
                                     PackagesRepository packagesRepository,
                                     PackDownloader packDownloader,
                                     SignedDataStore signedDataStore) {
        this.state = state;
        this.puzzles = puzzles;
        this.difficulty = difficulty;
        this.rotation = rotation;
        this.dialogView = dialogView;
        this.puzzleFactory = puzzleFactory;
        this.dailyUnlockRepository = dailyUnlockRepository;
        // Runs after puzzles is assigned, because the lookup iterates that list. A null or unknown
        // puzzleId leaves nothing selected.
        this.selectedPuzzle = findPuzzleById(puzzleId);
        this.packagesRepository = packagesRepository;
        this.packDownloader = packDownloader;
        this.signedDataStore = signedDataStore;
    }

    private boolean isDirectlyPlayable(BelviBex puzzle) {
        // A social puzzle also needs a puzzle id before it can start; without one it goes through
        // selection instead.
        if (puzzle instanceof NextSocialPuzzle) {
            return puzzle.hasPuzzleId() && puzzle.isAvailable();
        } else {
            return puzzle.isAvailable();
        }
    }

    private void deselectSelectedPuzzle(@Nullable Callback callback) {
        BelviBex puzzle = selectedPuzzle;
        // When nothing is selected the callback is never invoked, so callers that must continue
        // check selectedPuzzle first, as onBackPressed does.
        if (puzzle != null) {
            selectedPuzzle = null;
            view.setInteractive(false);
            view.deselectBelviBexCard(puzzle, callback);
        }
    }

    private BelviBex findPuzzleById(String id) {
        for (BelviBex puzzle : puzzles) {
            // If ids repeat, the first match wins.
            if (puzzle.getId().equals(id)) {
                return puzzle;
            }
        }
        return null;
    }

    /**
     * Picks the reward mode from the concrete model type: social is checked before daily, and any
     * other type maps to UNKNOWN.
     */
    private PlayMode getPlayMode(BelviBex puzzle) {
        if (puzzle instanceof NextSocialPuzzle) {
            return PlayMode.SOCIAL_PUZZLE;
        } else if (puzzle instanceof NextDailyPuzzle) {
            return PlayMode.PLAY_DAILY_PUZZLE;
        }
        return PlayMode.UNKNOWN;
    }

    private void hideAndClose() {
        view.setTitleVisibility(false, true);
        // The dialog closes only in this callback, after the cards have been hidden.
        view.hideNextPuzzles(() -> closeDialog());
    }

    private void enableInteraction() {
        view.setInteractive(true);
    }

    private void closeDialog() {
        dialogView.close();
    }

    private void onNextPuzzlesShown() {
        view.setInteractive(true);
        view.startCardsPulsation();
    }

    /**
     * Called once the select animation finishes: input comes back, but the other cards stay
     * unselectable.
     */
    private void enableAndLockSelection() {
        view.setInteractive(true);
        view.setNextPuzzlesSelectable(false);
    }

    /**
     * Runs on the io scheduler from startPuzzle. It builds the model with this dialog's difficulty
     * and rotation, and any exception reaches onDataError through the Single's error path.
     */
    private void loadPuzzle(long packId, io.reactivex.SingleEmitter emitter) throws Exception {
        Puzzle puzzle = packagesRepository.getPuzzleById(packId);
        emitter.onSuccess(puzzleFactory.createPuzzle(puzzle, difficulty, rotation));
    }

    private void onPuzzleLoaded(boolean isAd, GameModel gameModel) throws Exception {
        dialogView.startGame(gameModel, isAd);
    }

    private void onPuzzleDataUpdated(PuzzleDataUpdate puzzleDataUpdate) throws Exception {
        view.setLoadingVisibility(selectedPuzzle, false);
        // Once the unlock data has arrived, the selected puzzle starts as a normal, non-ad game.
        startSelected(false);
    }

    private void onDataError(Throwable e) {
        view.setLoadingVisibility(selectedPuzzle, false);
        dialogView.showError();
    }

    private void selectPuzzle(BelviBex puzzle) {
        // A second selection is ignored until the first is cleared, and input stays off during the
        // select animation.
        if (selectedPuzzle == null) {
            selectedPuzzle = puzzle;
            view.setInteractive(false);
            view.selectBelviBexCard(puzzle, true, () -> enableAndLockSelection());
        }
    }

    private void showRewardAd(BelviBex puzzle) {
        RewardInfo rewardInfo = new RewardInfo(PlayAction.PLAY, getPlayMode(puzzle));
        dialogView.showPopupAdLoader(rewardInfo);
    }

    private void startPuzzle(BelviBex puzzle, boolean isAd) {
        long packId = puzzle.getPuzzleId();
        // Added to disposables so that detachView cancels a load still in flight; the result and
        // any error are delivered on the main thread.
        disposables.add(io.reactivex.Single.<GameModel>create(emitter -> loadPuzzle(packId, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(gameModel -> onPuzzleLoaded(isAd, gameModel),
                        new RxErrorConsumer(e -> onDataError(e))));
    }

    private void startSelected(boolean isAd) {
        BelviBex puzzle = selectedPuzzle;
        if (puzzle != null) {
            startPuzzle(puzzle, isAd);
        }
    }

    @Override
    public void loadPuzzleData() {
        // With no selection there is no puzzle id to unlock, so nothing is shown or loaded.
        if (selectedPuzzle == null) {
            return;
        }
        view.setLoadingVisibility(selectedPuzzle, true);
        // Loads the unlocked pack on io. Success starts the selected puzzle; failure hides the
        // spinner and shows an error.
        disposables.add(dailyUnlockRepository.loadUnlockedPack(selectedPuzzle.getPuzzleId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(puzzleDataUpdate -> onPuzzleDataUpdated(puzzleDataUpdate),
                        new RxErrorConsumer(e -> onDataError(e))));
    }

    @Override
    public void onWatchAdClick() {
        // Starts the same selected puzzle, but tells startGame that it came from an ad.
        startSelected(true);
    }

    @Override
    public void attachView(BelviBexListView belviBexView) {
        super.attachView(belviBexView);
        // Each attach needs a fresh composite, because detachView disposed the previous one, and a
        // disposed composite immediately disposes anything added to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registering here lets handlePuzzleDownload and onSubscribeSucceed receive events while
        // the view is attached.
        BusProvider.getInstance().register(this);
        RequestManager.getInstance().registerListener(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        BusProvider.getInstance().unregister(this);
        RequestManager.getInstance().unregisterListener(this);
        // Cancels pending loads so their callbacks do not reach a detached view.
        disposables.dispose();
    }

    @com.squareup.otto.Subscribe
    public void handlePuzzleDownload(DownloadMessage msg) {
        // Only puzzle downloads are handled; messages from other downloaders are ignored.
        if (msg.getDownloader() instanceof PuzzleDownloader) {
            Downloader loader = (PuzzleDownloader) msg.getDownloader();
            if (msg.getType() == DownloadMessage.MessageType2.UPDATE_STATE) {
                switch (loader.getState()) {
                    case IN_PROGRESS:
                        if (selectedPuzzle != null) {
                            view.onStarBelviBexDownload(selectedPuzzle);
                        }
                        break;
                    case SUCCEEDED:
                        if (selectedPuzzle != null) {
                            view.onStopBelviBexDownload(selectedPuzzle);
                            // After a download, a puzzle that is still unavailable goes to the
                            // reward ad, and an available one starts directly.
                            if (!selectedPuzzle.isAvailable()) {
                                showRewardAd(selectedPuzzle);
                            } else {
                                startSelected(false);
                            }
                        }
                        break;
                    case FAILED:
                        if (selectedPuzzle != null) {
                            view.onStopBelviBexDownload(selectedPuzzle);
                        }
                        // The error is shown even when no puzzle is selected.
                        dialogView.showError();
                        break;
                    default:
                        break;
                }
            } else if (msg.getType() == DownloadMessage.MessageType2.UPDATE_PROGRESS) {
                view.updateBelviBexDownloadProgress(selectedPuzzle,
                        msg.getDownloader().getProgress());
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onSubscribeSucceed(LongRequest event) {
        // Any LongRequest event on the bus starts the selected puzzle, if there is one.
        startSelected(false);
    }

    @Override
    public void onViewReady() {
        // The cards are rebuilt for every view, whatever state the dialog is in.
        view.initNextPuzzles(puzzles, signedDataStore.isSignedDataValid());
        switch (state) {
            // First showing: input stays off until the cards finish appearing; onNextPuzzlesShown
            // then enables it and starts the pulse.
            case INIT:
                view.setInteractive(false);
                view.setTitleVisibility(true, true);
                view.showNextPuzzles(() -> onNextPuzzlesShown());
                // Set immediately, so a view recreated mid-animation takes the OPENED branch and
                // skips the entry animation.
                state = BelviBexDialogState.OPENED;
                break;
            // Restoring a view: the title and any selection are shown without animation, and a
            // restored selection again locks the other cards.
            case OPENED:
                view.setTitleVisibility(true, false);
                view.startCardsPulsation();
                if (selectedPuzzle != null) {
                    view.selectBelviBexCard(selectedPuzzle, false, null);
                    view.setNextPuzzlesSelectable(false);
                }
                break;
        }
    }

    @Override
    public void playSelectedPuzzle() {
        startSelected(false);
    }

    @Override
    public void onBackPressed() {
        // Input is turned off at once so that no click lands during the closing animations.
        view.setInteractive(false);
        if (selectedPuzzle != null) {
            // The selected card is deselected first, and the dialog hides only after that
            // animation ends.
            deselectSelectedPuzzle(() -> hideAndClose());
        } else {
            hideAndClose();
        }
    }

    @Override
    public BelviBexDialogState getState() {
        return state;
    }

    @Override
    public void onPuzzleClick(BelviBex puzzle) {
        // For example, an available daily puzzle starts immediately with isAd false, while a
        // social puzzle without a puzzle id is only selected.
        if (isDirectlyPlayable(puzzle)) {
            startPuzzle(puzzle, false);
        } else {
            selectPuzzle(puzzle);
        }
    }

    @Override
    public void onPuzzleDeselect() {
        deselectSelectedPuzzle(() -> enableInteraction());
    }

    @Override
    public void onBuyButtonClick() {
        // An expired maintenance state blocks purchases before any shop screen opens.
        if (MaintenanceManager.getInstance().isExpired()) {
            dialogView.showServiceUnavailable();
        } else {
            dialogView.showBuyPuzzle();
        }
    }

    @Override
    public void onCoinsButtonClick() {
        if (MaintenanceManager.getInstance().isExpired()) {
            dialogView.showServiceUnavailable();
        } else if (dailyUnlockRepository.hasEnoughCoins()) {
            // With enough coins, the buy-coins screen opens for an amount of 100; otherwise the
            // not-enough-coins message is shown.
            dialogView.showBuyCoins(100);
        } else {
            dialogView.showNotEnoughCoins();
        }
    }

    @Override
    public void onPuzzleBuyClick(BelviBex puzzle) {
        // A puzzle with an id goes to the reward ad. A social puzzle without an id is downloaded,
        // and handlePuzzleDownload continues once the download state changes. Any other puzzle
        // without an id is ignored.
        if (puzzle.hasPuzzleId()) {
            showRewardAd(puzzle);
        } else if (puzzle instanceof NextSocialPuzzle) {
            NextSocialPuzzle socialPuzzle = (NextSocialPuzzle) puzzle;
            PuzzleRepository.getInstance().download(socialPuzzle.getPuzzle());
        }
    }

    @Override
    public void onPuzzlePlayClick(BelviBex puzzle) {
        // Follows the same split as onPuzzleBuyClick, except that a puzzle with an id starts
        // without an ad.
        if (puzzle.hasPuzzleId()) {
            startPuzzle(puzzle, false);
        } else if (puzzle instanceof NextSocialPuzzle) {
            NextSocialPuzzle socialPuzzle = (NextSocialPuzzle) puzzle;
            PuzzleRepository.getInstance().download(socialPuzzle.getPuzzle());
        }
    }

    @Override
    public String getSelectedPuzzleId() {
        // Never returns null.
        return selectedPuzzle != null ? selectedPuzzle.getId() : "";
    }
}
