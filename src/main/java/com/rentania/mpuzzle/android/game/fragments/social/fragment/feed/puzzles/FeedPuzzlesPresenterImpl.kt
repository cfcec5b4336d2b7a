/*
 * Presents one feed puzzle list, set up either for a tab or for a single user's puzzles. It drives
 * a PuzzleListLoader2, whose callback pushes pages and loading state to the attached view, and it
 * sends navigation to FeedRouter. The loader's puzzle list is the shared state: opening,
 * reloading, deleting and progress updates all read or change it. The constructor registers the
 * loader callback and subscribe adds the profile listener. detachView resets the loader and
 * disposes pending local deletes, and onDestroy removes the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.ViewRect
import device.DeviceUtils
import io.reactivex.disposables.CompositeDisposable
import app.files.Puzzle
import app.drabera.SignedDataStore
import app.social.puzzles.PuzzleListLoader2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import api.request.SoPuzzleCache
import api.request.SocialRequests
import io.reactivex.schedulers.Schedulers
import social2.ProfileListener
import social2.SocialSession

/**
 * A non-null userId means a single user's list, which bypasses the tab branches in openPuzzle,
 * isOwnPuzzlesTab and updateSwipeRefresh. In that mode openPuzzle needs a non-null friendsFlag.
 */
class FeedPuzzlesPresenterImpl internal constructor(private val filter: DialogFeedFilter.FeedFilter?,
                                                    private val tab: AdapterFeedTabs.FeedTab?,
                                                    private val userId: String?,
                                                    private val friendsFlag: Boolean?,
                                                    private val router: FeedRouter,
                                                    private var loader: PuzzleListLoader2,
                                                    private val socialHelper: SocialSession,
                                                    private val packagesRepository: PackagesRepository,
                                                    private val drabeRaStorage: SignedDataStore) : ViewAttacher<FeedPuzzlesView>(), FeedPuzzlesPresenter {

    /**
     * Set by markDirty, checked in onPuzzlesLoaded and cleared by resetLoader.
     */
    private var needsReload: Boolean = false

    private val loaderCallback = object : PuzzleListLoader2.PuzzleListCallback {
        override fun onLoaded(needCleaning: Boolean, puzzleList: List<SoPuzzle>, downloadsCount: Int) {
            view?.onLoaded(needCleaning, puzzleList)
        }

        override fun setLoading(isLoading: Boolean) {
            // Placeholders appear only while loading an empty list: loading with 0 puzzles shows
            // them, while loading with 12 puzzles shows only the loading state.
            view?.showLoadPlaceholders(isLoading && loader.puzzles.isEmpty())
            view?.setLoading(isLoading)
        }
    }

    /**
     * Holds the Downloads delete subscriptions. Once detachView disposes it, RxJava disposes any
     * later addition immediately.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    init {
        loader.setCallback(loaderCallback)
    }

    override fun openPuzzle(puzzle: SoPuzzle, sharedElements: List<Any>) {
        // The index in the loader's list is the position handed to the shared-puzzle screen.
        val position = loader.puzzles.indexOf(puzzle)
        if (hasUserId()) {
            router.openPuzzleShared(position, false, friendsFlag!!, sharedElements, userId, tab, filter)
        } else {
            when (tab) {
                AdapterFeedTabs.FeedTab.DOWNLOADS -> {
                    val hasGoods = puzzle.isPurchased
                    // isOwner is true only for an own puzzle that has not been purchased.
                    router.openPuzzleDetails(puzzle, puzzle.isOwnPuzzle && !hasGoods, !drabeRaStorage.isSignedDataValid)
                }
                // For BEST isMyPuzzle is false and for MY_PUZZLES it is true; the friends flag is
                // true only on FRIENDS.
                AdapterFeedTabs.FeedTab.BEST, AdapterFeedTabs.FeedTab.MY_PUZZLES, AdapterFeedTabs.FeedTab.FRIENDS ->
                    router.openPuzzleShared(position, isOwnPuzzlesTab(), tab == AdapterFeedTabs.FeedTab.FRIENDS, sharedElements, null, tab, filter)
                else -> {}
            }

        }
    }

    override fun reloadPuzzles() {
        resetLoader()
    }

    override fun showMessage(message: String) {
        router.showMessage(message)
    }

    override fun onEmptyStateAction() {
        router.openUploadScreen()
    }

    override fun markDirty() {
        needsReload = true
    }

    private val socialListener = object : ProfileListener {
    }

    private fun hasUserId(): Boolean {
        return userId != null
    }

    override fun onFeedItemRequested(position: Int) {
        // Only BEST and MY_PUZZLES react, and both send an unauthorized user to login; only
        // MY_PUZZLES passes the position.
        when (tab) {
            AdapterFeedTabs.FeedTab.BEST -> if (socialHelper.isAuthorized) {
                router.showFeedImagePicker(true)
            } else {
                router.openLogin()
            }
            AdapterFeedTabs.FeedTab.MY_PUZZLES -> if (socialHelper.isAuthorized) {
                router.showFeedImagePicker(false, position)
            } else {
                router.openLogin()
            }
            else -> {}
        }
    }

    override fun deletePuzzles(puzzles: List<SoPuzzle>) {
        when (tab) {
            AdapterFeedTabs.FeedTab.MY_PUZZLES -> {
                // When offline nothing is deleted, and the selection is cleared and exited.
                if (!DeviceUtils.isNetworkAvailable()) {
                    view?.unselectAllPuzzles()
                    router.exitSelectionMode()
                } else {
                    view?.deleteSelectedPuzzles()
                    val puzzleIds: ArrayList<String> = ArrayList()
                    for (puzzle in puzzles) {
                        puzzleIds.add(puzzle.id)
                        // Entries leave the loader's list before the unshare request is sent, so
                        // later reads of loader.puzzles no longer see them.
                        loader.puzzles.remove(puzzle)
                    }
                    SocialRequests.unsharePuzzles(puzzleIds)
                }
            }
            AdapterFeedTabs.FeedTab.DOWNLOADS -> {
                view?.deleteSelectedPuzzles()
                // Local data is removed in the background, the tab is updated on the main thread
                disposables.add(Completable.create { emitter -> deletePuzzlesInBackground(puzzles, emitter) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { onDeleteCompleted() })
            }
            else -> {}
        }
    }

    private fun onDeleteCompleted() {
        // The Downloads tab is removed only when the loader holds no puzzles after the delete.
        if (loader.puzzles.isEmpty()) {
            view?.deleteDownloadsTab()
        }
    }

    private fun deletePuzzlesInBackground(puzzles: List<SoPuzzle>, emitter: CompletableEmitter) {
        packagesRepository.removeSocialPuzzles(puzzles)
        for (puzzle in puzzles) {
            // Progress is cleared in the cache after the repository removal, and completion is
            // signalled only after every puzzle is handled.
            SoPuzzleCache.applyPuzzleUpdate(puzzle, SoPuzzleCache.PuzzleUpdateType.delete_progress)
        }
        emitter.onComplete()
    }

    private fun isOwnPuzzlesTab(): Boolean {
        // A single user's list never counts as own, whatever the tab.
        if (hasUserId()) return false
        return tab === AdapterFeedTabs.FeedTab.MY_PUZZLES || tab === AdapterFeedTabs.FeedTab.DOWNLOADS
    }

    override fun onClickBtnFacebook() {
        socialHelper.clearCache()
    }

    override fun onClickUserAvatar(puzzle: SoPuzzle) {
        when (tab) {
            // The owner flag is true on every tab except BEST.
            AdapterFeedTabs.FeedTab.DOWNLOADS, AdapterFeedTabs.FeedTab.MY_PUZZLES, AdapterFeedTabs.FeedTab.FRIENDS -> router.openPuzzleOwner(puzzle, true)
            AdapterFeedTabs.FeedTab.BEST -> router.openPuzzleOwner(puzzle, false)
            else -> {}
        }
    }


    override fun onDestroy() {
        socialHelper.removeProfileListener(socialListener)
    }

    override fun onLoadMore() {
        // Passes false, whereas resetLoader passes true right after a reset.
        loader.setLoading2(false)
    }

    override fun onLongClickPuzzle(puzzle: SoPuzzle) {
        if (isOwnPuzzlesTab()) router.showPuzzleActions()
    }

    override fun onPuzzleCompletenessChanged(puzzleInfo: Puzzle) {
        updatePuzzleCompleteness(puzzleInfo)
    }

    override fun onPuzzlesLoaded(refresh: Boolean) {
        // The view is assumed attached here, because of the !! calls.
        if (tab == AdapterFeedTabs.FeedTab.FRIENDS) view!!.setFriendsVisibility(socialHelper.isAuthorized)
        updateSwipeRefresh()
        view!!.showPuzzles(loader.puzzles)
        // Since && binds before ||, a reset happens if the list is empty, or a refresh arrives
        // while the loader is loading, or the list was marked dirty. For example, refresh with 5
        // puzzles, loading false and not dirty shows the list without a reset.
        if (loader.puzzles.isEmpty() || refresh && loader.isLoading() || needsReload) {
            resetLoader()
        }
    }

    private fun updatePuzzleCompleteness(puzzleInfo: Puzzle) {
        // Matches on puzzleId, so every entry with that id is updated and published to the cache.
        for (puzzle in loader.puzzles) {
            if (puzzle.puzzleId == puzzleInfo.puzzleId) {
                puzzle.updateProgress(puzzleInfo)
                SoPuzzleCache.applyPuzzleUpdate(puzzle, SoPuzzleCache.PuzzleUpdateType.updated)
            }
        }
    }

    override fun onPuzzleInfoUpdated(puzzleInfo: Puzzle) {
        updatePuzzleCompleteness(puzzleInfo)
    }

    override fun onDownloadedPuzzleAdded(puzzle: SoPuzzle) {
        if (tab === AdapterFeedTabs.FeedTab.DOWNLOADS) {
            // The single puzzle goes to the view as a load with needCleaning false; other tabs
            // ignore it.
            val puzzleList = ArrayList<SoPuzzle>()
            puzzleList.add(puzzle)
            view?.onLoaded(false, puzzleList)
        }
    }

    override fun subscribe() {
        if (hasUserId()) {
            // A single user's list is cleared on every subscribe.
            loader.clear()
        }
        socialHelper.addProfileListener(socialListener)
    }

    override fun detachView() {
        super.detachView()
        loader.reset()
        disposables.dispose()
    }

    override fun applyFilter(button: ViewRect, filter: DialogFeedFilter.FeedFilter) {
        router.showFilter(button, filter)
    }

    private fun resetLoader() {
        loader.reset()
        loader.setLoading2(true)
        // Clearing the flag here means one reload satisfies any pending markDirty.
        needsReload = false
    }

    private fun updateSwipeRefresh() {
        if (hasUserId()) {
            view!!.setSwipeRefreshEnabled(true)
        } else {
            // A tab-based list must have a tab. This when has no else branch, so it covers every
            // FeedTab value, and a new value needs a branch here.
            val enable = when (tab!!) {
                AdapterFeedTabs.FeedTab.BEST -> true
                AdapterFeedTabs.FeedTab.MY_PUZZLES, AdapterFeedTabs.FeedTab.FRIENDS -> socialHelper.isAuthorized
                AdapterFeedTabs.FeedTab.DOWNLOADS -> false
            }
            view!!.setSwipeRefreshEnabled(enable)
        }
    }
}
