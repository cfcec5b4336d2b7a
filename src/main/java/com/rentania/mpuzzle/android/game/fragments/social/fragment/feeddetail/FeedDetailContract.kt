/*
 * Operations FeedDetailPresenter implements for the feed detail screen: comments, likes, owner
 * puzzles, deletion, play, paging and outside updates to comments or progress, plus attaching a
 * FeedDetailView through ViewAttachable.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import app.files.Puzzle
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface FeedDetailContract : ViewAttachable<FeedDetailView> {
    fun showComments(puzzle: SoPuzzle, comment: String?)

    fun likePuzzle(puzzle: SoPuzzle)

    fun showUserPuzzles(puzzle: SoPuzzle)

    fun onDeleteRequested()

    fun removePuzzles(puzzles: List<SoPuzzle>)

    fun playPuzzle(puzzle: SoPuzzle)

    fun onLoadMore()

    fun onPuzzleCommentsChanged(puzzle: SoPuzzle)

    fun onPuzzleCompletenessChanged(puzzle: Puzzle)
}
