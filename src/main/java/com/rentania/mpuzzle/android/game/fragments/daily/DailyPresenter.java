/*
 * Drives the daily-puzzle screen by loading a list of monthly DailyDay entries, choosing which
 * month and day to show, and pushing that state into a DailyView. Months load on the io scheduler
 * through requestMonths and loadMonths, then onMonthsLoaded, onMonthsReady and selectInitialDay
 * pick the current month before showMonths draws it; if no pack exists, a market sync runs first
 * and the load is retried. Package purchase and download progress come in through onDownloadAction
 * and are tracked in downloadingIds and downloadProgress, while cloud image progress comes from
 * the DownloadImagesQueue stream. attachView must run before any call that adds to disposables,
 * and detachView disposes them. restoreState affects the month choice only if it runs before the
 * months finish loading.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.daily2.DailyDay;
import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;
import app.daily2.DailyPresenterState;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;

import app.download.PrepareInfo;

import app.errors.RxErrorConsumer;

import app.imagedownload.PackDownloader;

import app.level.LevelManager;

import analytics.Location2;

import api.request.RequestManager;

import behaviour.BehaviourManager;

import data.DataController;

import device.DeviceUtils;

import app.daily.DailyPictureGate;

import vip.VipAccountStorage;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesPack;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.market.downloader.images.ImagesPackMerger;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.BillingUtils;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.TimeUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class DailyPresenter extends ViewAttacher<DailyView> implements DailyContract {

    /**
     * Builds the month list, saves packs and picks the next day through pickBelviBex.
     */
    private DailyPackManager dailyRepository;
    /**
     * Used only for its isVip check in onCloudClick.
     */
    private VipAccountStorage connectionChecker;
    /**
     * Answers whether a package's cloud images are available or downloaded, and prepares or
     * removes them.
     */
    private PackDownloader cloudAvailability;
    private PackagesRepository packageDatabase;
    private PurchaseManager marketApi;
    /**
     * Starts package purchases with a callback; its isAvailable result decides whether a long
     * click enters delete mode.
     */
    private com.rentania.mpuzzle.android.market.downloader.PurchaseManager packageDownloader;
    private BillingSystem billingManager;
    private DailyPictureGate progressTracker;
    private DataController puzzleLoader;
    private CoinsManager coinWallet;
    private LevelManager userInfo;
    /**
     * Queue of cloud image packs, whose state stream feeds onImageDownloadState.
     */
    private DownloadImagesQueue imageDownloader;
    private GamePreferences puzzleSettings;
    private DailyNavigator navigator;
    private BehaviourManager levelProvider;

    /**
     * Replaced as a whole by loadMonths on the io thread, then read only from main-thread
     * callbacks.
     */
    private List<DailyDay> months = new ArrayList<>();
    /**
     * Null until onMonthsLoaded runs; most UI paths read it without a null check, so they assume
     * the months have loaded.
     */
    private DailyDay currentMonth;

    /**
     * Created in attachView and disposed in detachView, so subscriptions may only be added while a
     * view is attached.
     */
    private CompositeDisposable disposables;
    /**
     * Kept apart from disposables so subscribeCloudProgress subscribes at most once; detachView
     * disposes it and resets it to null.
     */
    private @Nullable Disposable cloudDownloadSubscription;
    private ApiListener apiListener;
    /**
     * When true, selectInitialDay first looks for the month whose entity is the selected product.
     */
    private final boolean preferLocal;

    /**
     * Empty means no saved month, so onMonthsLoaded falls back to the default index; restoreState
     * fills it.
     */
    private String startMonthId = "";
    /**
     * Month chosen by the caller; in selectInitialDay it wins over the month of the last started
     * day.
     */
    private @Nullable String preselectedMonthId;
    /**
     * Cleared after first use, so the preselected month opens its day dialog at most once.
     */
    private boolean autoSelectFirst;
    private int startYear;
    private int startMonth;
    /**
     * Left by the selectInitialDay loop at the index of the last month that has days.
     */
    private int currentMonthIndex;
    /**
     * Set from calcPageCount in onMonthsLoaded before getDefaultIndex reads it.
     */
    private int visibleMonthCount;
    /**
     * Stays -1 until restoreState or setDayIndex sets it.
     */
    private int dayIndex = -1;
    /**
     * True after attachView and after refreshMonth with a single month; updateInitialUi clears it,
     * after which showMonths uses its delayed path.
     */
    private boolean firstDisplay;
    /**
     * Restored from saved state; while set, showPuzzleInfo opens nothing, and initLayout consumes
     * it once.
     */
    private boolean deleteMode;

    /**
     * Package id from the latest progress update; updateDownloadProgress stores progress under
     * this key.
     */
    private String downloadingPackageId;
    /**
     * Set by restoreDoubleCardDialog and compared with the found day's state to decide whether its
     * month is redrawn.
     */
    private DailyElementStatus requestedState;
    /**
     * Ids with a package download in progress; onPuzzleChecked skips them, so repeated taps start
     * no second download.
     */
    private final Set<String> downloadingIds = new HashSet<>();
    /**
     * Latest progress per package id, so showMonths can restore the bar when the user returns to a
     * month.
     */
    private final HashMap<String, Integer> downloadProgress = new HashMap<>();
    /**
     * When set, openNextDay reopens the given day instead of picking the next one.
     */
    private boolean pendingRestore;
    /**
     * Set by requestDayClick or restoreState and consumed once in selectInitialDay to open a day
     * dialog.
     */
    private boolean awaitingDayClick;

    /**
     * Only stores collaborators and start options; nothing is loaded or subscribed until
     * attachView and requestMonths.
     */
    public DailyPresenter(DailyPackManager repository, DataController loader,
                          DailyNavigator navigator,
                          DownloadImagesQueue imageDownloader, PackDownloader availability,
                          VipAccountStorage connectionChecker, DailyPictureGate progressTracker,
                          PackagesRepository database, com.rentania.mpuzzle.android.market.downloader.PurchaseManager packageDownloader,
                          BillingSystem billingSystem, GamePreferences puzzleSettings, CoinsManager coins,
                          PurchaseManager manager, LevelManager userInfo, @Nullable String selectedId, boolean autoSelect,
                          int startYear, int startMonth, boolean preferLocal,
                          BehaviourManager levelProvider) {
        dailyRepository = repository;
        apiListener = new ApiListener();
        this.puzzleLoader = loader;
        this.navigator = navigator;
        this.imageDownloader = imageDownloader;
        cloudAvailability = availability;
        this.connectionChecker = connectionChecker;
        this.progressTracker = progressTracker;
        packageDatabase = database;
        this.packageDownloader = packageDownloader;
        billingManager = billingSystem;
        this.puzzleSettings = puzzleSettings;
        coinWallet = coins;
        marketApi = manager;
        this.userInfo = userInfo;
        preselectedMonthId = selectedId;
        autoSelectFirst = autoSelect;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.preferLocal = preferLocal;
        this.levelProvider = levelProvider;
    }

    /**
     * Runs off the main thread through Single.create. When no pack is found, it signals
     * LoadAbortedException so that onLoadMonthsError syncs with the market and retries.
     */
    private void loadMonths(SingleEmitter<List<DailyDay>> e) throws Exception {
        // A non-null result from getPackOrLast serves only as the gate; the built list is stored
        // in months on the io thread before it is emitted.
        List<Product> purchased = puzzleLoader.getProducts();
        if(dailyRepository.getPackOrLast(purchased) != null) {
            months = dailyRepository.buildPackList(purchased, puzzleLoader, startYear, startMonth, levelProvider.getBehaviour());
            e.onSuccess(months);
        } else {
            e.onError(new LoadAbortedException());
        }
    }

    /**
     * The sync listener is registered before startSync, so ApiListener can catch its result and
     * call requestMonths again; each further missing-pack load triggers another sync.
     */
    private void onLoadMonthsError(Throwable e) {
        if(e instanceof LoadAbortedException) {
            marketApi.addListener(apiListener);
            marketApi.startSync();
        } else {
            view.showServerError();
        }
    }

    /**
     * Products with a billing purchase type go to a package download; all others are paid for in
     * coins, and a null buyPack result sends the user to the coins screen.
     */
    private void onPuzzleChecked(Product puzzle) throws Exception {
        String id = puzzle.getCode();
        if(downloadingIds.contains(id)) {
            return;
        }
        PurchaseType type = BillingUtils.getPurchaseType(puzzle);
        if(type != null) {
            PrepareInfo info = DownloadRunnable.newRequest(id, puzzle.getName(), type);
            startPackageDownload(puzzle, info);
            return;
        }
        if(coinWallet.buyPack(RequestManager.getInstance(), id, puzzle.getCoins()) == null) {
            showDownloadBlocked();
        } else {
            view.startDownload();
        }
    }

    /**
     * Runs inside Completable.create on the io scheduler; completes only after deletePackFiles
     * returns.
     */
    private static void deleteMonthFiles(DailyDay day, io.reactivex.CompletableEmitter e) throws Exception {
        PuzzleFileUtils.deletePackFiles(day.getPackage());
        e.onComplete();
    }

    /**
     * Unbinds the package first so the redraw and the change notice show the month without it.
     */
    private void onMonthDeleted(DailyDay month) throws Exception {
        month.bindPackage(null);
        showMonths();
        view.notifyMonthChanged(month);
    }

    /**
     * Compares by reference, so only the same Product instance as the month's entity matches.
     */
    private static Boolean matchesPuzzle(Product purchased, DailyDay m) {
        return m.entity == purchased;
    }

    /**
     * Runs after the 125 ms timer from showMonths, on the main thread.
     */
    private void onPostDelay(Long aLong) throws Exception {
        updateInitialUi();
    }

    /**
     * Opens the next day with showfinished true, once the view has closed the previous dialog.
     */
    private void onFreeDayResult(DailyItem nextDay) {
        showPuzzleInfo(nextDay,false, true);
    }

    /**
     * IN_ORDER disables the queued month, IN_PROGRESS updates the bar only when the state's
     * package matches the current month's order, and FINISHED merges the images, re-enables the
     * month and refreshes the cloud controls.
     */
    private void onImageDownloadState(DownloadImagesPack state) throws Exception {
        DailyDay item;
        switch (state.getDownloadState()) {
            case IN_ORDER:
                item = DailyPackManager.findById(months, state.getPackageId());
                if(item != null) {
                    item.setEnabled(false);
                    refreshMonth(item, -1);
                }
                break;
            case IN_PROGRESS:
                ContentPackage month = currentMonth.getPackage();
                if(month != null && state.getPackageId() == month.getOrder())
                    view.setCloudDownloadProgress(state.getDownloadProgress());
                break;
            case FINISHED:
                item = DailyPackManager.findById(months, state.getPackageId());
                if(item == null) {
                    return;
                }
                ContentPackage pack = item.getPackage();
                if(pack != null) {
                    ImagesPackMerger.mergeFinishedPack(pack, state);
                    item.setEnabled(true);
                    refreshMonth(item, -1);
                    updateCloudVisibility();
                }
                break;
        }
    }

    /**
     * With a single month it sets firstDisplay so the next showMonths runs updateInitialUi at
     * once; a day of -1 leaves currentMonth unchanged.
     */
    private void refreshMonth(DailyDay item, int day) {
        view.notifyMonthChanged(item);
        if(months.size() == 1) {
            firstDisplay = true;
            if(day != -1) {
                currentMonth = months.get(day);
            }
        }
    }

    /**
     * One-shot listener that unregisters itself on either outcome, so a later sync cannot call
     * requestMonths again.
     */
    private class ApiListener implements PurchaseManager.ManagerListener {
        @Override
        public void onError(PurchaseManager manager, Throwable t) {
            marketApi.removeListener(apiListener);
            view.showServerError();
        }

        @Override
        public void onSuccess(PurchaseManager manager) {
            marketApi.removeListener(apiListener);
            requestMonths();
        }
    }

    /**
     * Marker that tells onLoadMonthsError to sync with the market rather than show a server error.
     */
    private static class LoadAbortedException extends Exception {
    }

    /**
     * Clears this package's progress, then waits for its database entry so onPuzzleDownloaded can
     * bind it, and saves the packs.
     */
    private void onPackageDownloadFinished(String id) {
        downloadProgress.remove(id);
        downloadingPackageId = null;
        disposables.add(packageDatabase
                .observePackage(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPuzzleDownloaded));
        saveSelection();
    }

    /**
     * The bar updates only while the current month's product code is in downloadingIds; the value
     * is scaled by 100 first, so 5 becomes 500.
     */
    private void onPackageDownloadUpdate(String id, int progressVal) {
        downloadingPackageId = id;
        downloadingIds.add(id);
        downloadProgress.put(id, progressVal);
        if(!isCurrentDownloading()) {
            return;
        }
        updateDownloadProgress(false, progressVal *100);
    }

    /**
     * Clears the auto-download mark for the current month's package before refreshing the cloud
     * controls.
     */
    private void prepareDisplay() {
        progressTracker.clearAutoDownloadedProduct(currentMonth.packageId);
        updateCloudVisibility();
    }

    /**
     * Package-private so PackageCallback can report failures; the null check keeps a failure that
     * arrives without an attached view from reaching it.
     */
    final void onPackageDownloadFailed(String id) {
        downloadingIds.remove(id);
        if(view != null) {
            view.packageDownloadFail();
        }
    }

    /**
     * Order of choice: the local product match, the month holding the last started free day, the
     * preselected month, and a replacement for a month without an id; only then is a day dialog
     * opened for the found day.
     */
    private void selectInitialDay(Product selected) {
        if(preferLocal) {
            DailyDay localMonth = CollectionUtils.find(months, m -> matchesPuzzle(selected, m));
            if(localMonth != null) {
                if(localMonth.getItems() != null) {
                    // The day of the month serves as a size bound and day - 1 as the index: on day
                    // 15 the month needs at least 16 items, and item 14 opens.
                    int day = TimeUtils.getDayOfMonth();
                    if(localMonth.getItems().size() > day) {
                        showPuzzleInfo(localMonth.getItems().get(day - 1), false, false);
                    }
                }
                currentMonth = localMonth;
                return;
            }
        }
        DailyItem selectItem = null;
        int freeId = 0;
        // Id of the last started free puzzle, matched against each day's mFreePuzzleId.
        long level = puzzleSettings.getDailyLastStartedDayId();
        // Local copies: the list shadows the field, and inside the loop currentMonth is local, so
        // this.currentMonth sets the field.
        List<DailyDay> months = this.months;
        int count = months.size();
        for(int i = 0; i < count; i++) {
            DailyDay currentMonth = months.get(i);
            List<DailyItem> days = currentMonth.items;
            if(days == null || days.isEmpty()) {
                continue;
            }
            if(selectItem == null) {
                for(DailyItem day : currentMonth.items) {
                    if(day.mFreePuzzleId == level) {
                        selectItem = day;
                        this.currentMonth = currentMonth;
                        break;
                    }
                }
            }
            // Records the index of the month holding the found day; for example, a match in month
            // 2 of 5 gives freeId 2, and it then stays fixed.
            if(selectItem != null && freeId == 0) {
                freeId = i;
            }
            // Months without days are skipped, so with 4 months whose last is empty this ends at
            // 2.
            currentMonthIndex = i;
        }
        // This branch returns whether or not a dialog opened, so the awaitingDayClick handling
        // below does not run for a preselected month.
        if(preselectedMonthId != null) {
            for(int i = 0; i < months.size(); i++) {
                DailyDay month = months.get(i);
                if(preselectedMonthId.equals(month.packageId)) {
                    currentMonth = month;
                    if(autoSelectFirst && month.items != null) {
                        int day = TimeUtils.getDayOfMonth();
                        if(month.getItems().size() > day) {
                            showPuzzleInfo(month.getItems().get(day - 1), false, false);
                        }
                        autoSelectFirst = false;
                    }
                    return;
                }
            }
        }

        // A month with no package id is replaced. When currentMonthIndex is 0, getDefaultIndex is
        // used, clamped to 0 when visibleMonthCount >= size.
        if(currentMonth.packageId == null || currentMonth.packageId.isEmpty()) {
            if(selectItem == null) {
                currentMonth = months.get(currentMonthIndex == 0 ? Math.max(0, getDefaultIndex()) : currentMonthIndex);
                return;
            }
            // A day was found, so the month that holds it replaces the one without an id.
            currentMonth = months.get(freeId);
        }
        if(selectItem != null) {
            // True only when a restore asked for a state that differs from the day's current
            // state; the month is then redrawn, and the flag is passed on to the dialog.
            boolean changed = requestedState != null && selectItem.mState != requestedState;
            if(changed) {
                view.notifyMonthChanged(currentMonth);
            }
            if(awaitingDayClick) {
                awaitingDayClick = false;
                // Bonus states open the dialog when the day has extra content and the next day
                // otherwise; states not listed open nothing.
                switch (selectItem.mState) {
                    case SolvedFreeLockedBonus:
                    case SolvedFreeUnlockedBonus:
                        if(selectItem.mHasExtra) {
                            showPuzzleInfo(selectItem, changed, false);
                        } else {
                            openNextDay(selectItem, changed);
                        }
                        break;
                    case AvailableFree:
                        showPuzzleInfo(selectItem, changed, false);
                        break;
                    case UnavailablePast:
                    case UnavailableFuture:
                    case SolvedBoth:
                        openNextDay(selectItem, changed);
                        break;
                }
            }
        }
    }

    /**
     * Runs on the io scheduler without being added to disposables, so detachView does not cancel
     * it.
     */
    private void saveSelection() {
        dailyRepository.savePacksAsync().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * On first display the initial UI is set up at once; later it waits 125 ms on a timer held in
     * disposables, so detachView cancels a pending one.
     */
    private void showMonths() {
        view.showMonth(months, firstDisplay, currentMonth, dayIndex);
        if(firstDisplay) {
            updateInitialUi();
        } else {
            disposables.add(Observable.timer(125L, TimeUnit.MILLISECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(this::onPostDelay));
        }
        // Restores the saved progress of the current month's package, or hides the bar when none
        // is recorded.
        if(downloadProgress.containsKey(currentMonth.packageId)) {
            updateDownloadProgress(false, downloadProgress.get(currentMonth.packageId));
        } else {
            view.hideDownloadProgress();
        }
    }

    /**
     * Progress is stored under downloadingPackageId even when another month is shown; it is
     * displayed only when that id matches the current month, with loading true when the month has
     * no days.
     */
    private void updateDownloadProgress(boolean saveResult, int progress) {
        if(currentMonth == null) {
            return;
        }
        downloadProgress.put(downloadingPackageId, progress);
        if(!currentMonth.packageId.equals(downloadingPackageId)) {
            return;
        }
        boolean hasItems = currentMonth.items != null && !currentMonth.items.isEmpty();
        boolean downloading = downloadingIds.contains(currentMonth.entity.getCode());
        view.displayDownloadProgress(saveResult, !hasItems, downloading, progress);
    }

    private int getDefaultIndex() {
        // Example: 10 months and 3 visible give index 6. Callers guard against negative results
        // with Math.max.
        return months.size() - visibleMonthCount - 1;
    }

    /**
     * A single subscription is shared by all callers; it lives outside disposables and is released
     * in detachView.
     */
    private void subscribeCloudProgress() {
        if(cloudDownloadSubscription != null) {
            return;
        }
        cloudDownloadSubscription = imageDownloader.getDownloadPacks()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onImageDownloadState);
    }

    /**
     * Without a pending restore the repository picks the next day from the current month's
     * position; with one, the given day reopens, is saved as last started and the flag clears.
     */
    private void openNextDay(DailyItem current, boolean refresh) {
        if(!pendingRestore) {
            DailyItem next = dailyRepository.pickBelviBex(months,
                    months.indexOf(currentMonth), currentMonthIndex);
            if(next != null) {
                showPuzzleInfo(next, false, false);
            }
        } else {
            showPuzzleInfo(current, refresh, false);
            puzzleSettings.setDailyLastStartedDayId(current.mFreePuzzleId);
            pendingRestore = false;
        }
    }

    /**
     * Reached when buyPack returns null.
     */
    private void showDownloadBlocked() {
        navigator.openCoins();
    }

    /**
     * An inactive month hides the cloud controls, and an active month without a package leaves
     * them as they are. When cloud images are available, an already queued pack shows its progress
     * and is subscribed to; otherwise an enabled download button is shown.
     */
    private void updateCloudVisibility() {
        if(currentMonth.isActive()) {
            ContentPackage month = currentMonth.getPackage();
            if(month == null) {
                return;
            }

            boolean available = cloudAvailability.isCloudAvailable(month);
            view.setCloudVisibility(available);
            if(available) {
                DownloadImagesPack progress = imageDownloader.findPack(month.getOrder());
                if(progress != null) {
                    view.setCloudDownloadBtnVisibility(false);
                    view.setCloudDownloadProgressVisibility(true);
                    view.setCloudDownloadProgress(progress.getDownloadProgress());
                    subscribeCloudProgress();
                } else {
                    view.setCloudDownloadBtnVisibility(true);
                    view.setCloudDownloadEnabled(true);
                    view.setCloudDownloadProgressVisibility(false);
                }
            }

        } else {
            view.setCloudVisibility(false);
        }
    }

    /**
     * If startMonthId matches no month, currentMonth keeps its earlier value, which is null on the
     * first load.
     */
    private void onMonthsLoaded(List<DailyDay> months) {
        visibleMonthCount = dailyRepository.calcPageCount(startYear, startMonth);
        if(startMonthId.isEmpty()) {
            int index = getDefaultIndex();
            // For example, 2 months with 3 visible give 2 - 3 - 1 = -2, which clamps to index 0.
            currentMonth = months.get(Math.max(0, index));
        } else {
            for(int i = 0; i < months.size(); i++) {
                DailyDay m = months.get(i);
                if(m.packageId != null && m.packageId.equals(startMonthId)) {
                    currentMonth = months.get(i);
                    break;
                }
            }
        }

        // The current pack is looked up on the io scheduler; onMonthsReady receives it on the main
        // thread.
        disposables.add(Maybe.fromCallable(DailyPackManager::getCurrentPack)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(current -> onMonthsReady(months, current)));
    }

    /**
     * hasDownloadedProduct is true when the current month is not active; firstDisplay is passed
     * before it is cleared, and the bar is reset with a progress of 0.
     */
    private void updateInitialUi() {
        prepareDisplay();

        boolean hasDownloadedProduct = !currentMonth.isActive();
        boolean isSingleMonth = months.size() == 1;
        view.displayInitialUiElements(hasDownloadedProduct, firstDisplay,
                currentMonth, isSingleMonth);

        firstDisplay = false;
        updateDownloadProgress(false, 0);
    }

    /**
     * False when there is no current month or entity, so callers skip progress updates before the
     * months load.
     */
    private boolean isCurrentDownloading() {
        if(currentMonth != null && currentMonth.entity != null) {
            return downloadingIds.contains(currentMonth.entity.getCode());
        }
        return false;
    }

    /**
     * Recomputes the state of every day in every month, skipping months with no day list.
     */
    @Override
    public void resetDays() {
        if(months == null) {
            return;
        }
        for (DailyDay month: months) {
            List<DailyItem> days = month.items;
            if(days == null) {
                continue;
            }
            for (DailyItem day: days) {
                day.updateState();
            }
        }
    }

    /**
     * A fresh CompositeDisposable is needed on each attach because a disposed one disposes
     * anything added to it later.
     */
    @Override
    public void attachView(DailyView view) {
        super.attachView(view);
        disposables = new CompositeDisposable();
        firstDisplay = true;
        progressTracker.markDailyPictureShown();
    }

    /**
     * Also unregisters the sync listener, so a sync still running cannot call back into a detached
     * presenter.
     */
    @Override
    public void detachView() {
        super.detachView();
        disposables.dispose();
        marketApi.removeListener(apiListener);
        if(cloudDownloadSubscription != null) {
            cloudDownloadSubscription.dispose();
            cloudDownloadSubscription = null;
        }
    }

    /**
     * Called after the 3300 ms timer; the product code is marked as downloading before the
     * purchase starts, and PackageCallback reports failure by that code.
     */
    private void downloadPackage(Product puzzle, PrepareInfo info, Long aLong) throws Exception {
        String id = puzzle.getCode();
        downloadingIds.add(id);
        packageDownloader.purchaseWithCallback(billingManager, puzzle, info, new PackageCallback(this, id));
    }

    /**
     * Shows the bar at zero and subscribes to progress before the pack is queued.
     */
    private void startImageDownload(DownloadImagesPack pack) throws Exception {
        view.setCloudDownloadBtnVisibility(false);
        view.setCloudDownloadProgressVisibility(true);
        view.setCloudDownloadProgress(0F);
        subscribeCloudProgress();
        imageDownloader.addPack(pack);
    }

    /**
     * Re-enables the button that startCloudDownload disabled.
     */
    private void onCloudDownloadError(Throwable e) {
        view.showError();
        view.setCloudDownloadEnabled(true);
    }

    /**
     * The selection runs first because initMonths and showMonths read currentMonth and dayIndex.
     */
    private void onMonthsReady(List<DailyDay> months, Product selected) throws Exception {
        selectInitialDay(selected);
        view.initMonths(months, dayIndex, userInfo.getLevel());
        showMonths();
        saveSelection();
    }

    /**
     * A downloaded package opens the game, any other opens the package dialog, and a month with no
     * package does nothing.
     */
    @Override
    public void openMonth(DailyDay month) {
        // The order id is read only once the package is known to be bound.
        ContentPackage pack = month.getPackage();
        if (pack != null) {
            long id = pack.getOrder();
            boolean available = cloudAvailability.isDownloaded(pack);
            if(available) {
                navigator.openPackageGame(pack.getTitleText(), id);
            } else {
                navigator.openPackageDialog(pack.getTitleText(), id);
            }
        }
    }

    /**
     * An index out of range and the month already shown are both no-ops, so no redraw happens.
     */
    @Override
    public void selectMonth(int pos) {
        if(pos < 0 || pos >= months.size()) {
            return;
        }
        DailyDay newMonth = months.get(pos);
        if(currentMonth == newMonth) {
            return;
        }
        currentMonth = months.get(pos);
        showMonths();
    }

    /**
     * Fetches the current month's product on the io scheduler and passes it to onPuzzleChecked on
     * the main thread.
     */
    @Override
    public void downloadCurrentMonth() {
        disposables.add(puzzleLoader.getProductSingle(currentMonth.packageId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPuzzleChecked));
    }

    /**
     * Only VIP accounts reach the package info; the others get the VIP offer, and a month without
     * a package does nothing.
     */
    @Override
    public void onCloudClick() {
        ContentPackage month = currentMonth.getPackage();
        if(month != null) {
            if(connectionChecker.isVip()) {
                navigator.openPackageInfo(month);
            } else {
                navigator.showVipOffer();
            }
        }
    }

    /**
     * Inactive months are ignored; delete mode is entered only when packageDownloader reports the
     * pack as not available.
     */
    @Override
    public void onMonthLongClick(int pos) {
        DailyDay clicked = months.get(pos);
        if(!clicked.isActive()) {
            return;
        }

        String puzzleId = clicked.getPackage().getPackId();
        if (!packageDownloader.isAvailable(puzzleId)) {
            view.enterDeleteMode();
        }
    }

    /**
     * Consumed by the next selectInitialDay, which then opens a dialog for the found day.
     */
    @Override
    public void requestDayClick() {
        awaitingDayClick = true;
    }

    /**
     * Files are deleted on the io scheduler; the month is unbound and redrawn on the main thread
     * once deletion completes.
     */
    @Override
    public void deleteMonth(long id) {
        DailyDay month = DailyPackManager.findById(months, id);
        if(month == null) {
            return;
        }
        disposables.add(io.reactivex.Completable.create(e -> deleteMonthFiles(month, e))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> onMonthDeleted(month)));
    }

    /**
     * The package is cast to DownloadablePackage; the cloud controls are refreshed after the
     * images are removed.
     */
    @Override
    public void removeCloudImages(long id) {
        DailyDay month = DailyPackManager.findById(months, id);
        if(month == null) {
            return;
        }
        ContentPackage pack = month.getPackage();
        if(pack == null) {
            return;
        }

        disposables.add(cloudAvailability.removeImages((DownloadablePackage) pack)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateCloudVisibility));
    }

    /**
     * The button stays disabled while the download is prepared; a failure reaches
     * onCloudDownloadError, which turns it back on.
     */
    private void startCloudDownload() {
        if(!DeviceUtils.isOnline()) {
            navigator.showNoConnection();
            return;
        }

        ContentPackage pack = currentMonth.getPackage();
        if(pack == null) {
            return;
        }

        view.setCloudDownloadEnabled(false);
        disposables.add(cloudAvailability.prepareDownload(pack)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::startImageDownload,
                        new RxErrorConsumer(this::onCloudDownloadError)));
    }

    /**
     * Only a YES answer acts: request code 3 starts the cloud download, 4 opens offline play, and
     * other codes are ignored.
     */
    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        if(result != ConfirmPopupFragment.ConfirmResult.YES) {
            return;
        }
        switch (requestCode) {
            case 3:
                startCloudDownload();
                break;
            case 4:
                playOfflinePack();
                break;
        }
    }

    private void playOfflinePack() {
        navigator.openLocation(Location2.PlayOfflinePack);
    }

    /**
     * Nothing happens when there is no next day or it is the puzzle just finished; otherwise the
     * day is refreshed and opens after the view closes.
     */
    private void showNextOnFreeDone(long id, DailyView.CloseCallback callback) {
        DailyItem next = dailyRepository.pickBelviBex(months,
                months.indexOf(currentMonth), currentMonthIndex);
        if(next == null || next.mFreePuzzleId == id) {
            return;
        }
        if(view != null) {
            view.refreshDay(next);
            callback.closeWithCallback(() -> onFreeDayResult(next));
        }
    }

    /**
     * Scans from the last month and binds only the first month whose id matches the package, then
     * removes its product code from downloadingIds; the redraw runs only if that month is shown.
     */
    private void onPuzzleDownloaded(ContentPackage pack) {
        for (int i = months.size() - 1; i >= 0; i--) {
            DailyDay m = months.get(i);
            if(m.packageId == null) {
                continue;
            }
            if(m.packageId.equals(pack.getPackId())) {
                downloadingIds.remove(m.entity.getCode());
                m.bindPackage(pack);
                refreshMonth(m, i);
                if (m == currentMonth) {
                    showMonths();
                }
                break;
            }
        }
    }

    /**
     * The download UI appears at once, while the purchase starts after 3300 ms on a timer held in
     * disposables, so detaching first cancels it.
     */
    private void startPackageDownload(Product puzzle, PrepareInfo info) {
        view.startDownload();
        disposables.add(Observable.timer(3300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(aLong -> downloadPackage(puzzle, info, aLong)));
    }

    /**
     * Opens nothing in delete mode, so every path that opens a day is blocked there.
     */
    @Override
    public void showPuzzleInfo(DailyItem day, boolean playAllowed, boolean showfinished) {
        if(deleteMode) {
            return;
        }
        navigator.openDay(day, playAllowed, showfinished);
    }

    /**
     * Both values are read later by selectInitialDay and openNextDay.
     */
    @Override
    public void restoreDoubleCardDialog(DailyElementStatus state) {
        pendingRestore = true;
        requestedState = state;
    }

    /**
     * startMonthId is read only in onMonthsLoaded, so this must run before the months load to pick
     * the saved month.
     */
    @Override
    public void restoreState(DailyPresenterState state) {
        startMonthId = state.getCurrentMonthId();
        dayIndex = state.getCurrentDailyElement();
        deleteMode = state.getPackageMode() == ActionMode.DELETE;
        awaitingDayClick = state.getAutoOpenDailyDialog();
    }

    @Override
    public void setDayIndex(int id) {
        this.dayIndex = id;
    }

    /**
     * Always saves NORMAL as the action mode and an empty month id when no month is selected yet.
     */
    @Override
    public DailyPresenterState getState() {
        String monthId = currentMonth == null ? "" : currentMonth.packageId;
        return new DailyPresenterState(dayIndex, ActionMode.NORMAL, monthId, awaitingDayClick);
    }

    /**
     * Errors go to onLoadMonthsError, where a missing pack leads to a market sync and another
     * load.
     */
    @Override
    public void requestMonths() {
        disposables.add(Single.create(this::loadMonths)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onMonthsLoaded, new RxErrorConsumer(this::onLoadMonthsError)));
    }

    @Override
    public void showNextIfNeed(long id, DailyView.CloseCallback callback) {
        showNextOnFreeDone(id, callback);
    }

    /**
     * A restored delete mode is handed to the view once, then cleared.
     */
    @Override
    public void initLayout() {
        if(deleteMode) {
            deleteMode = false;
            view.enterDeleteMode();
        }
        view.initMonthLayout(visibleMonthCount, months.indexOf(currentMonth));
    }

    /**
     * The start action scales progress by 100 and sets the save flag, the level-sync action
     * refreshes the top bar, and unknown actions are ignored.
     */
    @Override
    public void onDownloadAction(String action, String packageId, int progress) {
        switch (action) {
            case "com.ximad.mpuzzle.action.DOWNLOAD_START":
                updateDownloadProgress(true, progress*100);
                break;
            case "com.ximad.mpuzzle.action.DOWNLOAD_UPDATE":
                onPackageDownloadUpdate(packageId, progress);
                break;
            case "com.ximad.mpuzzle.action.FAIL_DOWNLOAD":
                onPackageDownloadFailed(packageId);
                break;
            case "com.ximad.mpuzzle.action.DOWNLOAD_FINISH":
                onPackageDownloadFinished(packageId);
                break;
            case "com.ximad.mpuzzle.action.LEVEL_SYNC_FINISHED":
                TopBarFragment.update();
                break;
        }
    }
}
