/*
 * Presents either the puzzles of one package or the started puzzles of all visible packages as a
 * list of menu rows on a SolvedPuzzleSelectorView. onStartRequested picks the source, and
 * PackageElementsFactory builds the rows on the io scheduler. loadPuzzles then delivers them on
 * the main thread with the position to show, refreshes the buttons and checks the tutorial. The
 * loaded list is kept in items so that deletions can remove rows in place. Whenever the list would
 * have no puzzle rows, the router opens the store instead.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.adid.PuzzleUnlockPolicy
import app.ads.mopub.MopubAdApi
import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.config2.PackageSource
import app.daily.TutorialInteractor
import app.files.Puzzle
import app.imagedownload.PackDownloader
import app.navigation.PackageDeleteRouter
import app.navigation.PackageNavigator
import app.user.PuzzleAccessChecker
import vip.VipAccountStorage
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementsFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.SolvedPuzzleSelectorView
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.database.PackagesRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.menu.items.MenuItem
import ui.menu.items.PuzzleMenuItem
import progress.PuzzleProgressStore

/**
 * router, view, dbPackagesRepository, currentPackage, selectedPuzzle and compositeDisposable come
 * from BasePresenter. Only the dependencies kept here as private fields are used directly.
 */
class ListPuzzlePresenter(
    router: PackageNavigator,
    dbPackagesRepository: PackagesRepository,
    subscribeManager: PuzzleAccessChecker,
    continueManager: PuzzleProgressStore,
    private val puzzleItemsFactory: PackageElementsFactory,
    isVipAvailable: Boolean,
    solneRoManager: DownloadImagesQueue,
    vipAccountStorage: VipAccountStorage,
    private val cloudInteractor: PackDownloader,
    adProvider: MopubAdApi,
    private val collectEventManager: CollectEventController,
    adInteractor: PuzzleUnlockPolicy,
    appSettings: GamePreferences,
    private val tutorialInteractor: TutorialInteractor,
    private val packageDeleteRouter: PackageDeleteRouter,
    private val packagesDeleteManager: PackageDeleter,
    isLastPageVisible: Boolean
) : BasePresenter<SolvedPuzzleSelectorView>(
    router,
    dbPackagesRepository,
    subscribeManager,
    continueManager,
    isVipAvailable,
    solneRoManager,
    vipAccountStorage,
    cloudInteractor,
    adProvider,
    adInteractor,
    appSettings,
    tutorialInteractor,
    isLastPageVisible
), PackageSelectorContract {

    /**
     * Null until the first list has loaded; delete callbacks that arrive before that are ignored.
     */
    private var items: MutableList<MenuItem>? = null
    /**
     * Set by the last onPuzzleSelected and read by loadPuzzles: true when that puzzle was locked.
     */
    private var isSelectionDisabled: Boolean = false

    /**
     * Set when data refresh is requested while the view is attached; cleared on detach.
     */
    private var isRefreshPending: Boolean = false

    override fun reloadPackage(packageId: String, puzzleId: Long) {
        val items = items ?: return

        // Only PuzzleMenuItem rows are matched, so title, progress and button rows are never
        // removed.
        val index = items.indexOfFirst { it is PuzzleMenuItem && (it.puzzle.puzzleId == puzzleId) }
        if (index == -1) return

        // The item is removed before the view is told, so the index passed to the view is the
        // position it held before removal.
        val removed = items.removeAt(index)
        // Unlike removePuzzleFromList, this never opens the store, even when the last puzzle row
        // goes.
        view.onPuzzleDeleted(index, (removed as PuzzleMenuItem).puzzle)
    }

    override fun removePuzzleFromList(puzzleId: Long) {
        val items = items ?: return
        val index = items.indexOfFirst { it is PuzzleMenuItem && (it.puzzle.puzzleId == puzzleId) }
        if (index == -1) return

        val removed = items.removeAt(index)

        // When the last puzzle item is removed the store opens instead of a remove animation being
        // shown.
        val hasItems = items.find { it is PuzzleMenuItem }
        // For example, in a list of title, progress, one puzzle and shop, deleting that puzzle
        // leaves no puzzle row, so the store opens.
        if (hasItems != null) {
            view.onPuzzleProgressDeleted(index, (removed as PuzzleMenuItem).puzzle)
        } else {
            router.openStore()
        }
    }

    override fun onPuzzleSelected(puzzleInfo: Puzzle, unlocked: Boolean) {
        // The base class handles the selection first; the flag only records the lock state for the
        // next reload.
        super.onPuzzleSelected(puzzleInfo, unlocked)

        // A locked selection is kept so that the next reload can restore the position of that
        // puzzle.
        isSelectionDisabled = !unlocked
    }

    override fun onBackPressed() {
        // Loading is shown on back only if a refresh is pending and no puzzle is selected.
        if (isRefreshPending && selectedPuzzle == null) {
            router.showLoading()
        }
    }

    override fun onStartRequested(packId: Long) {
        // The unset id asks for started puzzles from all collection packs instead of one package.
        if (PackageSelectorHelper2.isUnsetPackageId(packId)) {
            // Both loaders end in loadPuzzles, so the selection and index rules there apply to
            // either source.
            loadStartedPuzzles()
        } else {
            loadPackagePuzzles(packId)
        }
    }

    override fun onDataRefresh() {
        // Only sets the flag: onBackPressed reads it, and nothing here reloads the list.
        isRefreshPending = true
    }

    override fun attachView(view: SolvedPuzzleSelectorView) {
        super.attachView(view)
        // Runs after the base attach, so the collect event update happens with the view already
        // attached.
        collectEventManager.update()
    }

    override fun onPackageDeleteRequested() {
        // Only routes to a delete screen chosen by deleteOwnedPackage; nothing is deleted here.
        val pack = currentPackage ?: return
        deleteOwnedPackage(pack)
    }

    fun getCloudInteractorRef(): PackDownloader {
        return cloudInteractor
    }

    override fun onPackageDeleteConfirmed(packId: Long) {
        val pack = currentPackage ?: return
        // The deletion runs on io, and the store then opens on the main thread.
        deletePackage(pack)
    }

    override fun onPuzzlesDeleteConfirmed(packId: Long) {
        val pack = currentPackage ?: return
        if (pack is DownloadablePackage) {
            // For downloadable packs the images are deleted on the io thread first, and the
            // package is reloaded only after that deletion succeeds.
            compositeDisposable.add(getCloudInteractorRef().deletePackImages(pack)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // pack.order is the id that loadPackagePuzzles looks up with getPackageById.
                    loadPackagePuzzles(pack.order)
                })
        } else {
            loadPackagePuzzles(pack.order)
        }
    }

    fun getTutorialInteractorRef(): TutorialInteractor {
        return tutorialInteractor
    }

    override fun detachView() {
        // The refresh flag is cleared before detaching so that a detached view is not refreshed.
        isRefreshPending = false
        super.detachView()

        isRefreshPending = false
    }

    private fun loadStartedPuzzles() {
        // Single.create runs the repository read on subscription, on the io scheduler set below.
        // The rows are built there too, and only onStartedPuzzlesLoaded runs on the main thread.
        compositeDisposable.add(Single.create<List<ContentPackage>> { emitter ->
            val collectionPackages = dbPackagesRepository.getPackages()
            emitter.onSuccess(filterPackages(collectionPackages))
        }
            .map { puzzleItemsFactory.createStartedItems(findStartedPuzzles(it)).toMutableList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onStartedPuzzlesLoaded(it) })
    }

    /**
     * Hidden packages (the secret-puzzles album) take no part in the started-puzzles list.
     */
    private fun filterPackages(packages: List<ContentPackage>): List<ContentPackage> =
        packages.filter { !(it is DownloadablePackage && it.isHidden) }

    /**
     * When there are no started puzzles the store opens instead of an empty list.
     */
    private fun onStartedPuzzlesLoaded(list: MutableList<MenuItem>) {
        // find stops at the first puzzle row; the title, count and shop rows that
        // createStartedItems always adds do not count.
        val items = list.find { it is PuzzleMenuItem }
        if (items != null) {
            // UNSET_PACKAGE_ID marks the started list, which loadPuzzles shows from the top unless
            // a locked selection is restored.
            loadPuzzles(PackageSelectorHelper2.UNSET_PACKAGE_ID, list)
        } else {
            router.openStore()
        }
    }

    private fun loadPackagePuzzles(id: Long) {
        // setSelectedPackage runs in the chain before the rows are built, so currentPackage is
        // already set when indexOfSelectedPuzzleInPackage reads it.
        compositeDisposable.add(Single.fromCallable { dbPackagesRepository.getPackageById(id) }
            .doOnSuccess { setSelectedPackage(it) }
            .map { puzzleItemsFactory.createPackageItems(it).toMutableList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadPuzzles(id, it) })
    }

    private fun loadPuzzles(packageId: Long, list: MutableList<MenuItem>) {
        // The position of the previous selection is restored only when that selection was locked.
        var selectedPuzzleId: Long? = null
        if (isSelectionDisabled) {
            val puzzle = selectedPuzzle
            if (puzzle != null) {
                selectedPuzzleId = puzzle.puzzleId
            }
        }

        // The view gets the locked puzzle id, or null, before the new rows arrive.
        view.setSolvedPuzzleId(selectedPuzzleId)

        // Selection is cleared before the package id and items are replaced.
        clearSelection()
        setCurrentPackageIdValue(packageId)
        items = list

        // Priority order: the locked puzzle, then the top of the list for started puzzles, then
        // the continue puzzle of the package. indexOfPuzzle returns -1 when the puzzle is gone.
        val index = if (selectedPuzzleId != null) {
            // For example, a locked puzzle at row 3 of the new list gives 3; if it is no longer
            // listed, -1 goes to the view.
            indexOfPuzzle(list, selectedPuzzleId)
        } else if (PackageSelectorHelper2.isUnsetPackageId(packageId)) {
            0
        } else {
            indexOfSelectedPuzzleInPackage(list)
        }
        // items and the view receive the same list object, so later removals change the rows the
        // view was given.
        view.onPuzzlesLoaded(list, index)

        refreshButtons()
        // Called on every load, so each reload adds another tutorial subscription to
        // compositeDisposable.
        subscribeTutorial()
    }

    private fun subscribeTutorial() {
        compositeDisposable.add(tutorialInteractor.hasNoCompletedPuzzlesObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTutorialAvailable(it) }
        )
    }

    private fun onTutorialAvailable(isAvailable: Boolean) {
        // The tutorial is shown once: it is marked shown right after it is displayed.
        if (isAvailable && getTutorialInteractorRef().isMenuTutorialPending()) {
            view.showTutorialPuzzleSelector()
            getTutorialInteractorRef().setMenuTutorialShown(false)
        }
    }

    private fun deletePackage(pack: ContentPackage) {
        compositeDisposable.add(packagesDeleteManager.deletePackage(pack)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { router.openStore() }
        )
    }

    /**
     * User albums use their own delete dialog; other packs are split into external and internal.
     */
    private fun deleteOwnedPackage(pack: ContentPackage) {
        // Each route receives pack.order as the package id, the same value that loadPackagePuzzles
        // accepts.
        if (pack.sourceType != PackageSource.USER) {
            val title = pack.titleText
            if (cloudInteractor.isExternalPackage(pack)) {
                packageDeleteRouter.showExternal(title, pack.order)
            } else {
                packageDeleteRouter.showInternal(title, pack.order)
            }
        } else {
            packageDeleteRouter.showUserAlbum(pack.order)
        }
    }

    private fun indexOfPuzzle(list: List<MenuItem>, puzzleId: Long): Int {
        // The result is a position in the full menu list, title and progress rows included, or -1
        // when the puzzle is absent.
        for ((index, item) in list.withIndex()) {
            if (item is PuzzleMenuItem && (item.puzzle.puzzleId == puzzleId)) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns 0 when there is no continue puzzle, and also when it is the first puzzle of the
     * package. It returns -1 when the puzzle is missing from the package or from the list.
     */
    private fun indexOfSelectedPuzzleInPackage(list: List<MenuItem>): Int {
        val selectedPuzzle = currentPackage?.findLatestPuzzle() ?: return 0
        val puzzles = currentPackage!!.puzzles

        // For example, if the continue puzzle is third in the package (index 2) and the list
        // starts with title and progress rows, the loop below returns 4.
        var index = puzzles.indexOfFirst { it.puzzleId == selectedPuzzle.puzzleId }

        // The index in the package is only a first test; the returned position is the index in the
        // menu list, which may hold items that are not puzzles.
        if (index > 0) {
            index = 0
            for (item in list) {
                if (item is PuzzleMenuItem && (item.puzzle.puzzleId == selectedPuzzle.puzzleId)) {
                    return index
                }
                index += 1
            }
            return -1
        }

        // For the first puzzle, 0 points at the top row of the list rather than at the puzzle row
        // itself.
        return index
    }
}
