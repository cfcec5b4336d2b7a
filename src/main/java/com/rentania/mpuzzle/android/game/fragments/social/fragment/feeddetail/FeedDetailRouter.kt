/*
 * Navigation actions FeedDetailPresenter calls; FeedDetailRouterImpl implements them with
 * AppNavigator, so the presenter itself touches no fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface FeedDetailRouter {
    fun showComments(puzzle: SoPuzzle, comment: String?)

    fun showUserPuzzles(puzzle: SoPuzzle, isOwner: Boolean)

    fun goBack()

    fun showDeleteConfirm()

    fun openPuzzleGame(packId: Long, puzzleId: Long, showPurchasePopup: Boolean, needSingIn: Boolean)
}
