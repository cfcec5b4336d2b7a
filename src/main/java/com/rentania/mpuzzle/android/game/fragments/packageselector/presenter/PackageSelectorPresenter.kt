/*
 * Keeps a cache of carousel puzzle icons grouped by package id and pushes slices of it to the
 * view. The started-puzzles list lives in the same map under a fixed key, so removing a package or
 * puzzle also strips its icons from that list. loadPackages fills the cache off the main thread,
 * and selectPackage returns without doing anything until that has finished. Selection state lives
 * in the base presenter and is mirrored into a SelectedPackage store, which is handed to the icon
 * builder on every build or rebuild.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import vip.VipAccountStorage
import app.adid.PuzzleUnlockPolicy
import app.ads.mopub.MopubAdApi
import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.daily.TutorialInteractor
import app.files.Puzzle
import app.imagedownload.PackDownloader
import app.navigation.PackageNavigator
import app.user.PuzzleAccessChecker
import carousel.PackageCarouselItem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.packageselector.CarouselItemsBuilder
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectedPackage
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.StartedPuzzleSelectorView
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.android.opengl.carousel.PuzzleCarouselItem
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.Callback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import progress.PuzzleProgressStore

class PackageSelectorPresenter(
    router: PackageNavigator,
    dbPackagesRepository: PackagesRepository,
    subscribeManager: PuzzleAccessChecker,
    continueManager: PuzzleProgressStore,
    private val carouselPuzzleIconsFactory: CarouselItemsBuilder,
    isOffline: Boolean,
    solneRoManager: DownloadImagesQueue,
    vipAccountStorage: VipAccountStorage,
    cloudInteractor: PackDownloader,
    adProvider: MopubAdApi,
    adInteractor: PuzzleUnlockPolicy,
    appSettings: GamePreferences,
    val tutorialInteractor: TutorialInteractor,
    isRestricted: Boolean
) : BasePresenter<StartedPuzzleSelectorView>(
    router, dbPackagesRepository, subscribeManager,
    continueManager, isOffline, solneRoManager, vipAccountStorage,
    cloudInteractor, adProvider, adInteractor, appSettings, tutorialInteractor, isRestricted
), PackageSelectorPresenterInterface {
    // Puzzle icons keyed by package id; the started puzzles list is stored under STARTED_PUZZLES_KEY
    private var startedPuzzles: MutableMap<String, MutableList<PuzzleCarouselItem>>? = null
    /**
     * Updated on every selection change and passed to groupByPackage and buildPackageItems, so
     * icons built later are given the current selection.
     */
    private val puzzleStateStore = SelectedPackage()

    override fun clearSelection() {
        super.clearSelection()
        // Resets the store after the base presenter clears its selection, so the two stay in step.
        puzzleStateStore.resetPackageId()
    }

    override fun onPuzzleSelected(puzzleInfo: Puzzle, isSelectedPuzzle: Boolean) {
        super.onPuzzleSelected(puzzleInfo, isSelectedPuzzle)

        // When the flag is true the stored id is reset. Otherwise setPackageId receives the
        // puzzle's puzzleId.
        if (isSelectedPuzzle) puzzleStateStore.resetPackageId() else puzzleStateStore.setPackageId(puzzleInfo.puzzleId)
    }

    override fun completeTutorialStep() {
        if (tutorialInteractor.isMenuTutorialPending()) {
            tutorialInteractor.setMenuTutorialShown(false)
        }
    }

    override fun loadPackages(selectedPackageOrder: Long, packagesInfo: List<ContentPackage>, onFinish: Callback) {
        compositeDisposable.add(
            Single.create<MutableMap<String, MutableList<PuzzleCarouselItem>>> { emitter ->
                val puzzlesInfo = findStartedPuzzles(packagesInfo)
                // The builder's result is copied into mutable lists and a mutable map so
                // updatePackage, removePackage and reloadPackage can edit the cache in place.
                emitter.onSuccess(carouselPuzzleIconsFactory.groupByPackage(packagesInfo, puzzlesInfo, puzzleStateStore, tutorialInteractor.isTutorialActive())
                    .mapValues { it.value.toMutableList() }.toMutableMap())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cache ->
                    setCurrentPackageIdValue(selectedPackageOrder)
                    var selectedPackageInfo: ContentPackage? = null
                    // An order of 0 or an unset id leaves selectedPackageInfo null, so
                    // setSelectedPackage(null) runs and no package is selected.
                    if (selectedPackageOrder != 0L && !PackageSelectorHelper2.isUnsetPackageId(selectedPackageOrder)) {
                        selectedPackageInfo = packagesInfo.firstOrNull { packageCarousel -> packageCarousel.order == selectedPackageOrder }
                    }
                    setSelectedPackage(selectedPackageInfo)
                    // The cache is assigned only after the selection has been set, and onFinish
                    // runs on the main thread after that.
                    startedPuzzles = cache
                    onFinish.call()
                })
    }

    override fun updatePackage(packageInfo: ContentPackage?) {
        startedPuzzles?.let {
            if (packageInfo != null) {
                // Replaces only this package's icon list; the started-puzzles list is left as it
                // is. Does nothing while the cache is still null.
                it[packageInfo.packageId] = carouselPuzzleIconsFactory.buildPackageItems(packageInfo, puzzleStateStore, tutorialInteractor.isTutorialActive()).toMutableList()
            }
        }
    }

    override fun selectPackage(selectedPackage: ContentPackage?) {
        // Before loadPackages completes there is no cache, so the view is not refreshed.
        if (startedPuzzles == null) {
            return
        }
        setSelectedPackage(selectedPackage)
        // A null package stores NO_PACKAGE_ORDER (-2) as the current id.
        setCurrentPackageIdValue(selectedPackage?.order ?: NO_PACKAGE_ORDER)
        updatePuzzlesView()
    }

    private fun removeStartedPuzzleIcons(puzzleInfo: Puzzle) {
        // Matches icons by equality between their wrapped Puzzle and puzzleInfo; icons whose item
        // is not a PackageCarouselItem are always kept.
        getStartedPuzzles()?.removeAll { icon ->
            val scene = icon.item
            scene is PackageCarouselItem && scene.item == puzzleInfo
        }
    }

    private fun getStartedPuzzles(): MutableList<PuzzleCarouselItem>? {
        return startedPuzzles?.get(STARTED_PUZZLES_KEY)
    }

    override fun removePackage(packageInfo: ContentPackage?) {
        if (packageInfo != null) {
            // Drops the package's own list, then removes each of its puzzles from the
            // started-puzzles list.
            startedPuzzles?.remove(packageInfo.packageId)
            for (puzzle in packageInfo.items) {
                removeStartedPuzzleIcons(puzzle)
            }
        }
    }

    override fun releasePuzzleIcons() {
        startedPuzzles?.let {
            for (icons in it.values) {
                for (icon in icons) {
                    // Resets every cached icon, the started-puzzles list included. The map entries
                    // themselves stay in place.
                    icon.reset()
                }
            }
        }
    }

    override fun reloadPackage(packageId: String, puzzleId: Long) {
        val puzzles = startedPuzzles?.get(packageId) ?: return
        // Returns quietly if the package is not cached or no icon wraps puzzleId.
        val puzzleIcon = puzzles.firstOrNull { (it.item as? PackageCarouselItem)?.item?.puzzleId == puzzleId } ?: return
        val iconView = puzzleIcon.item as PackageCarouselItem
        val removeAt = puzzles.indexOf(puzzleIcon)
        // The view is told the index before removal. For example, an icon at index 3 gives
        // onPuzzleDeleted(3, puzzle), the list shrinks by one, and onPuzzlesLoaded(list, 3)
        // follows.
        view.onPuzzleDeleted(removeAt, iconView.item)
        puzzles.remove(puzzleIcon)
        removeStartedPuzzleIcons(iconView.item)
        view.onPuzzlesLoaded(puzzles, removeAt)
    }

    override fun onPackageStateChanged(id: Long) {
        // Only unset ids are handled: the selection is cleared when the selected puzzle's source
        // is a DownloadablePackage that is not downloaded.
        if (PackageSelectorHelper2.isUnsetPackageId(id)) {
            val selectedPackage = selectedPuzzle?.source
            if (selectedPackage is DownloadablePackage && !selectedPackage.isDownloaded()) {
                clearSelection()
            }
        }
    }

    private fun updatePuzzlesView() {
        refreshButtons()
        val selectedPackage = currentPackage
        // With no package, the started-puzzles list is shown at position 0, but only when the
        // current id is unset; any other id leaves the puzzle list untouched.
        if (selectedPackage == null) {
            if (PackageSelectorHelper2.isUnsetPackageId(currentPackageId)) {
                view.onPuzzlesLoaded(getStartedPuzzles() ?: emptyList(), 0)
            }
            return
        }
        // Scrolls to the selected puzzle, else to the package's latest puzzle. If neither is found
        // in items, the default position is used.
        val currentPuzzle = selectedPuzzle ?: selectedPackage.findLatestPuzzle()
        var position = -1
        if (currentPuzzle != null) {
            position = selectedPackage.items.indexOfFirst { it.puzzleId == currentPuzzle.puzzleId }
        }
        if (position < 0) {
            position = calculateInitialScrollPosition()
        }
        view.onPuzzlesLoaded(startedPuzzles?.get(selectedPackage.packageId) ?: emptyList(), position)
    }

    private fun calculateInitialScrollPosition(): Int {
        val puzzles = currentPackage?.items?.size
        var position = 0
        // A package with 4 or more items starts at position 2; fewer items, or no package, give 0.
        if (puzzles != null && puzzles >= 4) {
            position = 2
        }
        return position
    }

    override fun removePuzzleFromList(puzzleId: Long) {
        // Only the started-puzzles list is searched. The index is taken before removal and
        // reported after the view has been refreshed.
        val puzzles = getStartedPuzzles() ?: return
        val puzzleIcon = puzzles.firstOrNull { (it.item as? PackageCarouselItem)?.item?.puzzleId == puzzleId } ?: return
        val removeAt = puzzles.indexOf(puzzleIcon)
        puzzles.remove(puzzleIcon)
        updatePuzzlesView()
        val puzzleIconView = puzzleIcon.item
        if (puzzleIconView is PackageCarouselItem) {
            view.onPuzzleProgressDeleted(removeAt, puzzleIconView.item)
        }
    }

    override fun onPuzzleSolved(position: Int, packageOrder: Long) {
        val currentPuzzle = selectedPuzzle
        // With no selection, or a puzzle that already has a completed record, the animation ends
        // at once.
        if (currentPuzzle == null || currentPuzzle.progressRecord.hasAnyCompleted()) {
            clearSelection()
            view.onPuzzleSolveAnimationFinished()
            return
        }

        val isStartedPuzzles = PackageSelectorHelper2.isUnsetPackageId(packageOrder)
        // In the started list the next index is always used, so position 5 gives 6. In a package,
        // the next index is used only if that puzzle is unsolved; otherwise the result is -1.
        val belviBexPosition = if (isStartedPuzzles) position + 1 else findNextUnsolvedPosition(position)

        if (belviBexPosition >= 0) {
            if (isStartedPuzzles) {
                selectedPuzzle?.let { view.onStartedPuzzleSolved(it) }
                // After 1500 ms the started list is reloaded at belviBexPosition - 1, which is the
                // solved puzzle's original position.
                view.postDelayed({ view.onPuzzlesLoaded(getStartedPuzzles() ?: emptyList(), belviBexPosition - 1) }, 1500)
            }

            // The scroll runs after 500 ms; the selection is cleared and the animation ends 300 ms
            // later.
            view.postDelayed({
                view.scrollPuzzlesToPosition(belviBexPosition)
                view.postDelayed({
                    clearSelection()
                    view.onPuzzleSolveAnimationFinished()
                }, 300)
            }, 500)
        } else {
            clearSelection()
            view.onPuzzleSolveAnimationFinished()
        }
    }

    private fun findNextUnsolvedPosition(puzzleIdx: Int): Int {
        val selectedPackage = currentPackage ?: return -1
        val nextPosition = puzzleIdx + 1
        // For a package with 6 items and puzzleIdx 5, nextPosition is 6, which is not below 6, so
        // the result is -1.
        return if (nextPosition < selectedPackage.items.size
            && !selectedPackage.items[nextPosition].progressRecord.hasAnyCompleted()
        ) nextPosition else -1
    }

    companion object {
        /**
         * Map key for the started-puzzles list, kept apart from the package-id keys.
         */
        private const val STARTED_PUZZLES_KEY = "started_puzzles"
        /**
         * Current id stored when selectPackage receives a null package.
         */
        private const val NO_PACKAGE_ORDER = -2L
    }
}
