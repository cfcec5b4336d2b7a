/*
 * Defines the calls between the feed puzzle list view and its presenter. The view attaches through
 * ViewAttachable and then forwards user actions, such as open, delete, long click, load more and
 * filter. It also forwards data events, such as a finished load, progress changes and a newly
 * downloaded puzzle. markDirty only flags the list, and the next onPuzzlesLoaded reloads it.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.ViewRect
import app.files.Puzzle

interface FeedPuzzlesPresenter : ViewAttachable<FeedPuzzlesView> {
    fun openPuzzle(puzzle: SoPuzzle, sharedElements: List<Any>)

    fun reloadPuzzles()

    fun showMessage(message: String)

    fun onEmptyStateAction()

    fun markDirty()

    fun onFeedItemRequested(position: Int)
    fun deletePuzzles(puzzles: List<SoPuzzle>)
    fun onClickBtnFacebook()
    fun onClickUserAvatar(puzzle: SoPuzzle)
    fun onDestroy()
    fun onLoadMore()
    fun onLongClickPuzzle(puzzle: SoPuzzle)
    fun onPuzzleCompletenessChanged(puzzleInfo: Puzzle)

    fun onPuzzlesLoaded(refresh: Boolean)
    fun onPuzzleInfoUpdated(puzzleInfo: Puzzle)
    fun onDownloadedPuzzleAdded(puzzle: SoPuzzle)
    fun subscribe()
    fun applyFilter(button: ViewRect, filter: DialogFeedFilter.FeedFilter)
}
