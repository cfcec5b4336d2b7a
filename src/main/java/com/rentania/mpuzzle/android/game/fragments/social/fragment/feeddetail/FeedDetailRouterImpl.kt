/*
 * Implements FeedDetailRouter on top of AppNavigator for one detail fragment: each call builds a
 * Bundle from the target screen's factory, wraps it in DialogParams where a dialog is needed, and
 * hands it to the navigator. It keeps no state beyond the three constructor references.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail

import androidx.fragment.app.Fragment
import app.navigation.params.DialogParams
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import screens.ScreenType

class FeedDetailRouterImpl(private val navigation: AppNavigator,
                           private val fragment: Fragment,
                           private val gameListener: PuzzleListener) : FeedDetailRouter {

    override fun showComments(puzzle: SoPuzzle, comment: String?) {
        val dialogArgs = FeedCommentsDialogFragment.create(puzzle, comment)
        // The comments dialog lives in fragment's own manager and reports back to fragment with
        // request code 11.
        val dialogParams = DialogParams.DialogParamsBuilder()
                .setDialogClass(FeedCommentsDialogFragment::class.java)
                .setBundle(dialogArgs)
                .setFragment(fragment)
                .setRequestCode(11)
                .setFragmentManager(fragment.fragmentManager)
                .build()
        navigation.placeDialog(dialogParams)
    }

    override fun showUserPuzzles(puzzle: SoPuzzle, isOwner: Boolean) {
        // Builds the same bundle as FeedPuzzlesRouter.openPuzzleOwner, so both screens open the
        // user's puzzles the same way.
        val bundle = FragmentUserPuzzles.createBundle(puzzle.userId, puzzle.user.name, isOwner)
        navigation.openSettings(bundle)
    }

    override fun goBack() {
        navigation.openSearch()
    }

    override fun showDeleteConfirm() {
        val bundle = DialogConfirmDelete.createBundle(true)
        // Uses the child manager, unlike showComments, so the confirmation belongs to the detail
        // fragment itself.
        val dialogParams = DialogParams.DialogParamsBuilder()
                .setDialogClass(DialogConfirmDelete::class.java)
                .setFragmentManager(fragment.childFragmentManager)
                .setBundle(bundle)
                .build()
        navigation.placeDialog(dialogParams)
    }

    override fun openPuzzleGame(packId: Long, puzzleId: Long, showPurchasePopup: Boolean, needSingIn: Boolean) {
        // Arguments pass through unchanged; ScreenType.FeedDetail marks where the game was started
        // from.
        navigation.startPuzzleGame(gameListener,
                packId,
                puzzleId,
                showPurchasePopup,
                needSingIn,
                ScreenType.FeedDetail,
                false)
    }

}
