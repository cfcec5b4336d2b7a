/*
 * Callbacks the feed puzzles screen implements so the feed logic can drive loading state,
 * placeholders, refresh, friends visibility, list contents and selection or deletion of puzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

@JvmSuppressWildcards
interface FeedPuzzlesView {
    fun setLoading(loading: Boolean)

    fun showLoadPlaceholders(show: Boolean)

    fun setSwipeRefreshEnabled(enabled: Boolean)

    fun setFriendsVisibility(visible: Boolean)

    fun showPuzzles(puzzles: List<SoPuzzle>)

    fun onLoaded(reset: Boolean, puzzles: List<SoPuzzle>)

    fun unselectAllPuzzles()

    fun deleteSelectedPuzzles()

    fun deleteDownloadsTab()
}
