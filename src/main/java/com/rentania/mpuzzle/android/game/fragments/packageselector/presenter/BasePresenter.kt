/*
 * Drives a package-selector screen: it keeps the open package, its id and the last selected
 * puzzle, and turns user actions into PackageNavigator calls. Repository, file and network work
 * runs on the RxJava io scheduler and its results reach the view on the Android main thread. Each
 * of those one-shot streams is kept in compositeDisposable so that detachView can drop them. The
 * cloud-download controls follow the DownloadImagesQueue through one long-lived subscription.
 * Unlocking a puzzle with coins chains a balance check before a spend request, and subclasses
 * supply reloadPackage and removePuzzleFromList to refresh their lists after a delete.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import device.DeviceUtils
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.exceptions.NotEnoughCoinsException
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorBaseView
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesPack
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.android.market.downloader.images.DownloadState
import com.rentania.mpuzzle.android.market.downloader.images.ImagesPackMerger
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.FileUtils
import com.rentania.utils.PuzzleFileUtils
import com.rentania.utils.maintenance.MaintenanceManager
import analytics.Location2
import analytics.PackageSubscribeParams
import analytics.SubscribeInfo
import app.adid.PuzzleUnlockPolicy
import app.ads.mopub.MopubAdApi
import app.config2.ContentPackage
import app.config2.PackageFiles
import app.config2.PackageSource
import app.daily.TutorialInteractor
import app.errors.RxErrorConsumer
import app.files.Puzzle
import app.imagedownload.PackDownloader
import app.navigation.PackageNavigator
import app.net.requests.IntRequest
import app.net.requests.Request
import app.request.params.ImageRequestParams
import app.user.PuzzleAccessChecker
import difficulty.Difficulty
import progress.PuzzleProgressStore
import vip.VipAccountStorage

/**
 * canDelete can be changed later through setCanDelete, and isPackageCompleted is recomputed from
 * currentPackage before a puzzle is opened or routed.
 */
abstract class BasePresenter<T : PackageSelectorBaseView<*>>(
    protected val router: PackageNavigator,
    protected val dbPackagesRepository: PackagesRepository,
    private val subscribeManager: PuzzleAccessChecker,
    private val continueManager: PuzzleProgressStore,
    override var isPackageCompleted: Boolean,
    private val solneRoManager: DownloadImagesQueue,
    private val vipAccountStorage: VipAccountStorage,
    private val cloudInteractor: PackDownloader,
    private val adProvider: MopubAdApi,
    private val adInteractor: PuzzleUnlockPolicy,
    appSettings: GamePreferences,
    private val tutorialInteractor: TutorialInteractor,
    private var canDelete: Boolean,
) : ViewAttacher<T>(), PackageSelectorBasePresenter<T> {
    /**
     * Kept apart from compositeDisposable so that observeDownloads can test it for null and never
     * subscribe to the download queue twice.
     */
    private var downloadImagesDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Read through PackageSelectorHelper2.isUnsetPackageId: an unset id sends puzzle clicks to
     * reviews and keeps the delete button hidden.
     */
    protected var currentPackageId: Long = 0
        private set
    protected var currentPackage: ContentPackage? = null
        private set
    protected var selectedPuzzle: Puzzle? = null
        private set

    override fun attachView(view: T) {
        super.attachView(view)
        // The package list is cleared only after super has attached the view.
        router.clearPackageList()
    }

    override fun detachView() {
        hideTutorialView()
        super.detachView()
        // clear disposes every pending stream but leaves the container usable, so the presenter
        // can be attached again and keep adding to it.
        compositeDisposable.clear()
        router.refreshView()

        // Disposed and reset to null so that observeDownloads subscribes again after the next
        // attach.
        downloadImagesDisposable?.dispose()
        downloadImagesDisposable = null
    }

    override fun onBackPressed() {
        router.goBack()
    }

    override fun onCollectionOpen(packageId: Long) {
        router.openCollectionPackage(packageId)
    }

    override fun saveProgress() {
        // Without a current package, nothing is saved.
        currentPackage?.let { continueManager.savePuzzle(it) }
    }

    protected fun setCurrentPackageIdValue(packageId: Long) {
        currentPackageId = packageId
    }

    /**
     * Sets up the cloud controls for a package. A null package hides the cloud. If the package has
     * missing images and the queue already holds its pack, the progress bar is shown and the queue
     * is observed. If images are missing but no pack is queued, an enabled download button is
     * shown. For example, a package whose pack sits at 40 in the queue shows progress 40f, and its
     * delete button is disabled.
     */
    open fun updateCloudState(contentPackage: ContentPackage?) {
        val cloudVisible: Boolean
        val isDownloading: Boolean

        if (contentPackage != null) {
            cloudVisible = cloudInteractor.hasMissingImages(contentPackage)
            view.setCloudVisibility(cloudVisible)
            if (cloudVisible) {
                // The queue is searched by the package's order, the same key
                // onDownloadStateChanged compares against.
                val downloadImagesPack = solneRoManager.findPack(contentPackage.order)
                if (downloadImagesPack != null) {
                    view.setCloudDownloadBtnVisibility(false)
                    view.setCloudDownloadProgressVisibility(true)
                    view.setCloudDownloadProgress(downloadImagesPack.downloadProgress.toFloat())
                    observeDownloads()
                    isDownloading = true
                } else {
                    view.setCloudDownloadBtnVisibility(true)
                    view.setCloudDownloadEnabled(true)
                    view.setCloudDownloadProgressVisibility(false)
                    isDownloading = false
                }
            } else {
                isDownloading = false
            }
        } else {
            cloudVisible = false
            isDownloading = false
            view.setCloudVisibility(cloudVisible)
        }
        // Delete stays disabled only while this package's pack is in the queue.
        updateDeleteButtonEnabled(isDownloading)
    }

    override fun refreshCloudState() {
        updateCloudState(currentPackage)
    }

    override fun openGalleryPicker() {
        currentPackage?.let {
            router.openImagePicker(it.order, ImageSource.GALLERY)
        }
    }

    override fun openCameraPicker() {
        currentPackage?.let {
            router.openImagePicker(it.order, ImageSource.CAMERA)
        }
    }

    override fun onPuzzleSelected(puzzleInfo: Puzzle, showProfile: Boolean) {
        selectedPuzzle = puzzleInfo
    }

    open fun clearSelection() {
        selectedPuzzle = null
    }

    protected fun setSelectedPackage(contentPackage: ContentPackage?) {
        currentPackage = contentPackage
    }

    override fun onSubscribeClick() {
        if (vipAccountStorage.isVipAccount()) {
            // VIP accounts get the collection dialog for the current package, which may be null;
            // everyone else gets the filter dialog.
            router.openCollectionDialog(currentPackage)
        } else {
            router.openFilterDialog()
        }
    }

    override fun checkPuzzleAccess(puzzleInfo: Puzzle) {
        openPuzzleIfAccessible(puzzleInfo)
    }

    override fun onPuzzleUnlock(puzzleInfo: Puzzle) {
        // A missing package counts as not completed.
        isPackageCompleted = currentPackage?.isAllCompleted() ?: false
        if (subscribeManager.isLocked(puzzleInfo)) {
            router.openPackageWithFilter(puzzleInfo.parent.packageId, Location2.Unlock)
        } else {
            router.openPuzzleInfo(puzzleInfo)
        }
    }

    protected fun findStartedPuzzles(packages: List<ContentPackage>): List<Puzzle> {
        // Puzzles with the newest date come first.
        return dbPackagesRepository.getPuzzlesForPackages(packages).sortedByDescending { it.date }
    }

    protected abstract fun reloadPackage(packageId: String, unlockedPuzzleId: Long)

    protected abstract fun removePuzzleFromList(puzzleId: Long)

    /**
     * Puzzles with a timestamp of 0 or less are skipped, and onPuzzleOpened is what sets a real
     * timestamp. For timestamps 0, 5 and 9 the result is the puzzle with 9; if none is above 0,
     * the result is null.
     */
    protected fun ContentPackage.findLatestPuzzle(): Puzzle? {
        return puzzles
            .filter { it.timestamp > 0 }
            .maxByOrNull { it.timestamp }
    }

    override fun renamePuzzle(puzzleInfo: Puzzle, name: String) {
        // The new name is set on the object at once, so the list shows it before insertPuzzle
        // stores it on the io thread.
        puzzleInfo.name = name
        compositeDisposable.add(
            io.reactivex.Completable.create { emitter -> saveRenamedPuzzle(puzzleInfo, emitter) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    override fun onPuzzleDeleteConfirmed(puzzleId: Long) {
        deleteUserPuzzle(puzzleId)
    }

    override fun onDeleteHidden() {
        view.setDeleteBtnVisibility(false)
        // The cloud controls are also reset to hidden with zero progress.
        hideCloudControls()
    }

    override fun onResume() {
        continueManager.clearSavedPuzzle()
    }

    override fun onPuzzleClick(puzzleInfo: Puzzle, position: Int) {
        // An unset package id takes precedence: it opens reviews. Otherwise only puzzles of a
        // user-source package open their info, and any other click does nothing here.
        if (PackageSelectorHelper2.isUnsetPackageId(currentPackageId)) {
            router.openPackageReviews(puzzleInfo.id)
        } else if (isUserPackage(puzzleInfo.parent)) {
            router.openPackageInfo(puzzleInfo.id)
        }
    }

    override fun isDeleteAllowed(): Boolean {
        return canDelete
    }

    override fun setCanDelete(canDelete: Boolean) {
        this.canDelete = canDelete
    }

    protected val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onTutorialCheck(isTutorialShown: Boolean) {
        handleTutorial(isTutorialShown)
    }

    // region Cloud download
    private fun startCloudDownload(downloadImagesPack: DownloadImagesPack) {
        // observeDownloads runs before addPack, so the subscription is in place when the queue
        // starts reporting on the new pack.
        view.setCloudDownloadBtnVisibility(false)
        view.setCloudDownloadProgressVisibility(true)
        view.setCloudDownloadProgress(0f)

        observeDownloads()
        solneRoManager.addPack(downloadImagesPack)
    }

    override fun onCloudDownloadClick() {
        // With no network, daily puzzles are opened in place of a download.
        if (!DeviceUtils.isNetworkAvailable()) {
            router.openDailyPuzzles()
        } else {
            // Both buttons are disabled before the pack is loaded, so repeated taps cannot start a
            // second load; onCloudDownloadError re-enables only the download button.
            view.setCloudDownloadEnabled(false)
            updateDeleteButtonEnabled(true)

            currentPackage?.let { contentPackage ->
                compositeDisposable.add(
                    cloudInteractor
                        .loadDownloadPack(contentPackage)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            { startCloudDownload(it) },
                            RxErrorConsumer { e -> onCloudDownloadError(e) },
                        ),
                )
            }
        }
    }

    private fun onCloudDownloadError(throwable: Throwable) {
        view.showError()
        view.setCloudDownloadEnabled(true)
    }

    private fun hideCloudControls() {
        view.setCloudDownloadBtnVisibility(false)
        view.setCloudDownloadProgressVisibility(false)
        view.setCloudDownloadProgress(0f)
    }

    // endregion
    private fun hideTutorialView() {
        view.hideTutorial()
    }

    protected fun handleTutorial(isTutorialShown: Boolean) {
        // Runs only while the menu tutorial is pending, and passes false to setMenuTutorialShown.
        if (tutorialInteractor.isMenuTutorialPending()
        ) {
            tutorialInteractor.setMenuTutorialShown(false)
            if (isTutorialShown) {
                hideTutorialView()
            }
            // Delete visibility depends on whether a tutorial is running, so it is recomputed
            // here.
            updateDeleteButtonVisibility()
        }
    }

    override fun getCurrentScreen(): PopupQueueState {
        return router.getCurrentScreen()
    }

    /**
     * Recomputes delete visibility and the cloud state for the current package.
     */
    fun refreshButtons() {
        updateDeleteButtonVisibility()
        updateCloudState(currentPackage)
    }

    override fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long) {
        // The puzzle must belong to the current package; otherwise the method returns before the
        // loading indicator appears.
        val puzzleInfo = currentPackage?.puzzles?.firstOrNull { it.id == puzzleId } ?: return
        view.setLoadingVisibility(true)

        // andThen subscribes to the purchase only after syncCoins completes. A low balance
        // (NotEnoughCoinsException) or any request error skips the purchase and ends in
        // onUnlockError. After a purchase, access is checked again through openPuzzleIfAccessible.
        compositeDisposable.add(
            syncCoins()
                .andThen(createPurchaseCompletable(puzzleInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { onPuzzleUnlocked(puzzleInfo) },
                    RxErrorConsumer(::onUnlockError),
                ),
        )
    }

    private fun onPuzzleUnlocked(puzzleInfo: Puzzle) {
        view.setLoadingVisibility(false)
        openPuzzleIfAccessible(puzzleInfo)
    }

    private fun onUnlockError(throwable: Throwable) {
        view.setLoadingVisibility(false)
        view.showError()
    }

    private fun updateDeleteButtonVisibility() {
        // A null package counts as not user-source. All four conditions must hold: with canDelete
        // true but a USER package, the button is hidden.
        val isNotUserPackage = currentPackage?.sourceType != PackageSource.USER
        val noTutorialVisible = !tutorialInteractor.isTutorialRunning()
        val isCustomPackage = !PackageSelectorHelper2.isUnsetPackageId(currentPackageId)
        val visible = canDelete && isNotUserPackage && noTutorialVisible && isCustomPackage
        view.setDeleteBtnVisibility(visible)
    }

    private fun updateDeleteButtonEnabled(isDownloading: Boolean) {
        view.setDeleteBtnEnabled(!isDownloading)
    }

    private fun createPurchaseCompletable(puzzleInfo: Puzzle): io.reactivex.Completable {
        // Completable.create runs nothing until subscription, so the spend request goes out only
        // after the balance check has completed.
        return io.reactivex.Completable.create { emitter -> buyPuzzleWithCoins(puzzleInfo, emitter) }
    }

    private fun buyPuzzleWithCoins(puzzleInfo: Puzzle, emitter: io.reactivex.CompletableEmitter) {
        val params = ImageRequestParams(
            "buy_user_image",
            puzzleInfo.parent.packageId,
            puzzleInfo.puzzleId.toString(),
        )
        // The chain completes through onFailure, after the puzzle's progress is written as 2, and
        // ends with an error carrying the request's text through onSuccess.
        RequestManager.getInstance().enqueue(
            ServerCommand.COINS_SPEND,
            params.toBundle(),
            object : ResponseCallback {
                override fun onFailure(request: Request<*>?) {
                    // 2: puzzle unlocked by buying it for coins
                    dbPackagesRepository.updatePuzzleProgress(puzzleInfo, 2)
                    emitter.onComplete()
                }

                override fun onSuccess(request: Request<*>?) {
                    emitter.onError(Exception(request.toString()))
                }
            },
        )
    }

    private fun syncCoins(): io.reactivex.Completable {
        return io.reactivex.Completable.create { emitter -> checkCoinsBalance(emitter) }
    }

    /**
     * The chain continues only when the synced IntRequest data reaches the price: 200 completes,
     * 150 raises NotEnoughCoinsException. If the request is not an IntRequest, no terminal event
     * is sent.
     */
    private fun checkCoinsBalance(emitter: io.reactivex.CompletableEmitter) {
        val callback = object : ResponseCallback {
            override fun onSuccess(request: Request<*>?) {
                emitter.onError(Exception(request.toString()))
            }

            override fun onFailure(request: Request<*>?) {
                if (request is IntRequest) {
                    val userCoins = request.data
                    // price of unlocking a user puzzle, in coins
                    if (userCoins >= 190) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(NotEnoughCoinsException())
                    }
                }
            }
        }
        CoinsManager.getInstance().sync(callback)
    }

    private fun unlockUserPuzzle(puzzleInfo: Puzzle) {
        when {
            // Expired maintenance wins over the coin check and opens the categories.
            MaintenanceManager.getInstance().isExpired -> router.openCategories()
            // Unlike the confirmed path, this check uses the locally held total. For example, with
            // 250 coins the puzzle details open with the price 190, and with 100 coins the profile
            // opens.
            CoinsManager.getInstance().getTotalCoins() >= 190 -> router.openPuzzleDetailsAt(
                puzzleInfo.id,
                190,
            )

            else -> router.showProfile()
        }
    }

    /**
     * The order of the branches decides the route. A user-package puzzle without a variant goes to
     * coin unlocking. An expired puzzle or a VIP account runs the lock check off the main thread.
     * A user puzzle with premium unavailable gets nothing, and every remaining puzzle opens the
     * subscription offer.
     */
    private fun openPuzzleIfAccessible(puzzleInfo: Puzzle) {
        val isUserPackage = isUserPackage(puzzleInfo.parent)
        when {
            isUserPackage && !puzzleInfo.hasVariant() -> unlockUserPuzzle(puzzleInfo)
            puzzleInfo.isExpired || vipAccountStorage.isVipAccount() -> {
                compositeDisposable.add(
                    io.reactivex.Single.create<Boolean> { emitter -> emitter.onSuccess(subscribeManager.isLocked(puzzleInfo)) }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { onUnlockChecked(puzzleInfo, puzzleInfo, it) },
                )
            }

            puzzleInfo.isUserPuzzle && !subscribeManager.isPremiumAvailable -> {
                // nothing is offered in this case
            }
            else -> router.openMenuItem(SubscribeInfo(Location2.Unlock))
        }
    }

    private fun onUnlockChecked(
        puzzle: Puzzle,
        puzzleInfo: Puzzle,
        isUnlocked: Boolean,
    ) {
        // isUnlocked carries the checker's isLocked: a locked package gets its unlock offer, a
        // subscription-only puzzle of an open package the subscription offer for its additional
        // puzzles. Open puzzles open the selector with the ad-unlock requirement from adInteractor.
        if (isUnlocked) {
            if (!subscribeManager.isPackageUnlocked(puzzle.parent)) {
                router.openPackageWithFilter(puzzle.parent.packageId, Location2.Unlock)
            } else {
                router.openMenuItem(
                    PackageSubscribeParams(Location2.AdditionalPuzzles, puzzleInfo.parent.packageId),
                )
            }
        } else {
            isPackageCompleted = currentPackage?.isAllCompleted() ?: false
            // The view must implement PuzzleListener for this cast to succeed.
            router.openPuzzleSelector(
                view as PuzzleListener,
                puzzle.parent.order,
                puzzle.id,
                puzzle.isNew,
                adInteractor.requiresUnlock(puzzle),
                puzzle.isUserPuzzle,
            )
        }
    }

    private fun deleteUserPuzzle(puzzleId: Long) {
        // Only a current package with USER source is changed; otherwise the call is ignored.
        currentPackage?.takeIf { isUserPackage(it) }?.let { contentPackage ->
            compositeDisposable.add(
                io.reactivex.Single.just(contentPackage)
                    .map { removePuzzleFromPackage(puzzleId, it) }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { onPackageUpdated(puzzleId, it) },
            )
        }
    }

    /**
     * Runs on the io thread. An id not in the package leaves the package unchanged, but the
     * package is still returned and reloaded.
     */
    private fun removePuzzleFromPackage(puzzleId: Long, contentPackage: ContentPackage): ContentPackage {
        val puzzleInPackage = contentPackage.puzzles.firstOrNull { it.id == puzzleId }
        if (puzzleInPackage != null) {
            contentPackage.puzzles.remove(puzzleInPackage)
            PuzzleFileUtils.deletePuzzleFiles(puzzleInPackage)
            // The icon is rebuilt after the removal, so it reflects the remaining puzzles.
            PackageFiles.updatePackageIcon(contentPackage)
        }
        return contentPackage
    }

    private fun onPackageUpdated(puzzleId: Long, packageInfo: ContentPackage) {
        // The changed package becomes current before the subclass reloads it by its packageId.
        setSelectedPackage(packageInfo)
        reloadPackage(packageInfo.packageId, puzzleId)
    }

    override fun onPuzzleProgressDeleteConfirmed(puzzleId: Long) {
        // The lookup and the file cleanup run on the io thread; the puzzle leaves the list only
        // after the cleanup completes.
        compositeDisposable.add(
            io.reactivex.Single.fromCallable { dbPackagesRepository.findPuzzleById(puzzleId) }
                .flatMapCompletable { puzzleInfo -> createPuzzleCleanup(puzzleInfo) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { onProgressCleared(puzzleId) },
        )
    }

    private fun createPuzzleCleanup(puzzleInfo: Puzzle): io.reactivex.Completable {
        return io.reactivex.Completable.create { emitter -> cleanupPuzzle(puzzleInfo, emitter) }
    }

    private fun cleanupPuzzle(puzzleInfo: Puzzle, emitter: io.reactivex.CompletableEmitter) {
        clearPuzzleProgress(puzzleInfo)
        emitter.onComplete()
    }

    private fun onProgressCleared(puzzleId: Long) {
        removePuzzleFromList(puzzleId)
    }

    private fun clearPuzzleProgress(puzzleInfo: Puzzle) {
        // For each difficulty, both the high- and low-quality saves are deleted, their progress is
        // set to 0 and their save paths to null. The record is stored once per difficulty, so
        // three difficulties mean three saves.
        for (difficulty in Difficulty.values()) {
            val pathHq = puzzleInfo.progressRecord.getSave(difficulty, true)
            if (pathHq != null) {
                FileUtils.deleteFilePath(pathHq)
            }

            val pathLq = puzzleInfo.progressRecord.getSave(difficulty, false)
            if (pathLq != null) {
                FileUtils.deleteFilePath(pathLq)
            }
            puzzleInfo.progressRecord.apply {
                setProgress(difficulty, true, 0)
                setProgress(difficulty, false, 0)
                setSave(difficulty, true, null)
                setSave(difficulty, false, null)
            }
            dbPackagesRepository.savePuzzleRecord(puzzleInfo.progressRecord)
        }
    }

    override fun onPuzzleOpened(puzzleInfo: Puzzle) {
        compositeDisposable.add(
            io.reactivex.Completable.create { emitter -> saveTimestamp(puzzleInfo, emitter) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    private fun saveRenamedPuzzle(puzzleInfo: Puzzle, emitter: io.reactivex.CompletableEmitter) {
        dbPackagesRepository.insertPuzzle(puzzleInfo)
        emitter.onComplete()
    }

    private fun saveTimestamp(puzzleInfo: Puzzle, emitter: io.reactivex.CompletableEmitter) {
        // The timestamp is set on the shared object before the database update, which lets
        // findLatestPuzzle pick this puzzle at once.
        puzzleInfo.timestamp = System.currentTimeMillis()
        dbPackagesRepository.updatePuzzle(puzzleInfo)
        emitter.onComplete()
    }

    override fun onPlayOfflineClick() {
        router.openMenuItem(SubscribeInfo(Location2.PlayOfflinePack))
    }

    private fun observeDownloads() {
        // Both updateCloudState and startCloudDownload call this, and the null check keeps a
        // single subscription.
        if (downloadImagesDisposable != null) {
            return
        }
        downloadImagesDisposable = solneRoManager
            .downloadPacks
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { downloadImagesPack -> onDownloadStateChanged(downloadImagesPack) }
    }

    private fun onDownloadStateChanged(downloadImagesPack: DownloadImagesPack) {
        // Events are ignored when no package is selected or when they belong to another package's
        // order.
        val contentPackage = currentPackage ?: return
        if (downloadImagesPack.packageId != contentPackage.order) {
            return
        }

        when (downloadImagesPack.downloadState) {
            DownloadState.IN_PROGRESS -> {
                view.setCloudDownloadProgress(downloadImagesPack.downloadProgress.toFloat())
            }

            DownloadState.FINISHED -> {
                // After the merge, updateCloudState checks the missing images again: the cloud
                // hides once none remain, and delete is enabled again. States other than these two
                // are ignored.
                ImagesPackMerger.mergeFinishedPack(contentPackage, downloadImagesPack)
                updateCloudState(currentPackage)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * A package counts as a user package only by its sourceType.
         */
        private fun isUserPackage(contentPackage: ContentPackage): Boolean {
            return contentPackage.sourceType == PackageSource.USER
        }
    }
}
