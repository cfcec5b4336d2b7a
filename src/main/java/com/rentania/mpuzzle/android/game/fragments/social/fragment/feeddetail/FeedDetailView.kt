/*
 * What FeedDetailPresenter drives on screen: loading, single-puzzle refresh, list delivery at a
 * page index, and removal.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

@JvmSuppressWildcards
interface FeedDetailView {
    fun setLoading(loading: Boolean)

    fun updatePuzzle(puzzle: SoPuzzle)

    fun onLoaded(reset: Boolean, puzzles: List<SoPuzzle>, page: Int)

    fun deletePuzzles(puzzles: List<SoPuzzle>)
}
