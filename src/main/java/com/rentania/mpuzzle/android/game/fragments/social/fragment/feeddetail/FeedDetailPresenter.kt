/*
 * Drives the feed detail screen: it keeps items, the puzzles shown, fills them from
 * PuzzleListLoader2 or the constructor list, and sends user actions to FeedDetailRouter or the
 * server. attachView registers the profile listener and delivers or loads the first page;
 * detachView removes the listener and resets the loader. Likes, loader results and outside comment
 * or progress changes edit SoPuzzle objects in items and then reach the view through updatePuzzle
 * or onLoaded, which are skipped while no view is attached.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import io.reactivex.android.schedulers.AndroidSchedulers
import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import api.request.SocialRequests
import api.request.SoPuzzleCache
import app.files.Puzzle
import app.drabera.SignedDataStore
import app.net.requests.ContactListRequest
import app.net.requests.ErrorRequest
import app.net.requests.Request
import app.social.puzzles.PuzzleListLoader2
import social2.ProfileListener
import social2.SocialSession
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import social.params.FacebookUserParams

class FeedDetailPresenter(private val router: FeedDetailRouter,
                          private val loader: PuzzleListLoader2,
                          private val useCache: Boolean,
                          private var items: MutableList<SoPuzzle>,
                          private val page: Int,
                          private val isOwner: Boolean,
                          private val userId: String?,
                          private val socialHelper: SocialSession,
                          private val drabeRaStorage: SignedDataStore) : ViewAttacher<FeedDetailView>(), FeedDetailContract {

    private val socialListener: ProfileListener

    init {
        // On reset the list is emptied before appending, so a reload replaces items; the view
        // receives only the new batch and its index.
        socialListener = DetailFeedPresenterFactory(this)
        loader.setCallback(object : PuzzleListLoader2.PuzzleListCallback {
            override fun onLoaded(reset: Boolean, data: List<SoPuzzle>, index: Int) {
                if (reset) {
                    items.clear()
                }
                items.addAll(data)
                deliverLoaded(reset, data, index)
            }

            override fun setLoading(loading: Boolean) {
                view?.setLoading(loading)
            }
        })
    }

    override fun showComments(puzzle: SoPuzzle, comment: String?) {
        if (!hasSocialId(puzzle))
            return

        router.showComments(puzzle, comment)
    }

    override fun likePuzzle(puzzle: SoPuzzle) {
        if (!hasSocialId(puzzle))
            return

        // Without authorization no like is sent and the router is asked to go back; an already
        // liked puzzle is left unchanged, so a like is never counted twice.
        if (!socialHelper.isAuthorized) {
            router.goBack()
        } else if (!puzzle.isLiked) {
            val params = FacebookUserParams()
            params.withIdentifier(puzzle.identifier)
                    .withUserId(puzzle.userId)
                    .withSrc(SocialRequests.resolveScope(puzzle.shareSettings, userId))

            RequestManager.getInstance().enqueue(ServerCommand.SO_PUZZLE_LIKE, params.toBundle(), object : ResponseCallback {
                override fun onSuccess(event: Request<*>) {
                    if (event is ErrorRequest) {
                        // The revert is posted to the main thread so the view update it makes runs
                        // there and not in the network callback.
                        AndroidSchedulers.mainThread().scheduleDirect { unlikePuzzle(puzzle) }
                    }
                }

                override fun onFailure(event: Request<*>) {
                    if (event is ContactListRequest) {
                        val error = event.data.firstOrNull()
                        if (error?.isError == true) {
                            AndroidSchedulers.mainThread().scheduleDirect { unlikePuzzle(puzzle) }
                        }
                    }
                }
            })
            // Show the like right away; it is reverted if the server reports an error
            puzzle.setLiked(true)
            // For 4 likes the view shows 5 at once; unlikePuzzle brings it back to 4.
            puzzle.setLikesCount(puzzle.likesCount + 1)
            view?.updatePuzzle(puzzle)
        }
    }

    private fun unlikePuzzle(puzzle: SoPuzzle) {
        puzzle.setLiked(false)
        puzzle.setLikesCount(puzzle.likesCount - 1)
        view?.updatePuzzle(puzzle)
    }

    override fun showUserPuzzles(puzzle: SoPuzzle) {
        // Opens the owner's puzzles only when the presenter was built without a userId.
        if (userId == null) {
            router.showUserPuzzles(puzzle, isOwner)
        }
    }

    override fun onDeleteRequested() {
        router.showDeleteConfirm()
    }

    override fun attachView(view: FeedDetailView) {
        super.attachView(view)
        socialHelper.addProfileListener(socialListener)
        if (useCache) {
            // The cache path reuses the loader's list and treats page as an index into it: with 3
            // cached puzzles, page 2 is delivered at once, while page 3 triggers loadPuzzles(true,
            // 4).
            items = loader.puzzles
            if (items.isNotEmpty() && page <= items.size - 1) {
                deliverLoaded(true, items, page)
            } else {
                loader.loadPuzzles(true, page + 1)
            }
        } else {
            deliverLoaded(true, items, page)
        }
    }

    private fun hasSocialId(puzzle: SoPuzzle): Boolean {
        return puzzle.shareSettings != null
    }

    private fun deliverLoaded(reset: Boolean, list: List<SoPuzzle>, index: Int) {
        // Loading is switched off after every delivery, cached or loaded.
        view?.onLoaded(reset, list, index)
        view?.setLoading(false)
    }

    /**
     * Each puzzle is marked deleted in SoPuzzleCache and unshared on the server, then the view
     * removes them all in one call.
     */
    override fun removePuzzles(puzzlesToDelete: List<SoPuzzle>) {
        puzzlesToDelete.forEach {
            SoPuzzleCache.applyPuzzleUpdate(it, SoPuzzleCache.PuzzleUpdateType.delete)
            SocialRequests.unsharePuzzle(it.identifier)
        }

        view?.deletePuzzles(puzzlesToDelete)
    }

    override fun playPuzzle(puzzle: SoPuzzle) {
        // Unavailable puzzles are ignored; an owner with an unpurchased puzzle gets
        // showPurchasePopup true, and invalid signed data sets needSingIn.
        if (puzzle.isAvailable) {
            val isPurchased = puzzle.isPurchased
            val ownerNotPurchased = isOwner && !isPurchased
            val needSignIn = !drabeRaStorage.isSignedDataValid
            router.openPuzzleGame(puzzle.packId, puzzle.puzzleId, ownerNotPurchased, needSignIn)
        }
    }

    override fun onLoadMore() {
        loader.setLoading2(false)
    }

    override fun onPuzzleCommentsChanged(puzzle: SoPuzzle) {
        // Matches by identifier ignoring case and stops at the first match.
        for (item in items) {
            if (item.identifier.equals(puzzle.identifier, ignoreCase = true)) {
                item.setComments(puzzle.comments)
                view?.updatePuzzle(item)
                break
            }
        }
    }

    override fun onPuzzleCompletenessChanged(puzzleInfo: Puzzle) {
        // Matches by puzzleId, stores the new progress in SoPuzzleCache as an update, and stops at
        // the first match.
        for (puzzle in items) {
            if (puzzle.puzzleId == puzzleInfo.puzzleId) {
                puzzle.updateProgress(puzzleInfo)
                SoPuzzleCache.applyPuzzleUpdate(puzzle, SoPuzzleCache.PuzzleUpdateType.updated)
                view?.updatePuzzle(puzzle)
                break
            }
        }
    }

    override fun detachView() {
        super.detachView()
        socialHelper.removeProfileListener(socialListener)
        loader.reset()
    }
}
