/*
 * Turns feed actions into navigation calls on AppNavigator: each method packs its arguments into a
 * Bundle through the target screen's createBundle or ConfirmPopupArgsBuilder, wraps it in
 * DialogParams or FragmentParams, and hands it to placeDialog, placeFragment, openSettings or
 * startPuzzleGame. Feed dialogs go into childFragmentManager, while the filter dialog goes into
 * the host fragment's own manager with that fragment as result target. The router keeps no state
 * beyond its constructor references.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.params.DialogParams
import app.navigation.params.FragmentParams
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogConfirmDelete
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ViewRect
import screens.ScreenType

/**
 * fragment may be null, but showFilter needs it non-null and showFeedImagePicker uses it as the
 * result target when the picker is not opened from the feed.
 */
class FeedPuzzlesRouter(
        private val navigation: AppNavigator,
        private val childFragmentManager: FragmentManager,
        private val gameListener: PuzzleListener,
        private val fragment: Fragment?) : FeedRouter {

    override fun openPuzzleOwner(puzzle: SoPuzzle, isOwner: Boolean) {
        val bundle = FragmentUserPuzzles.createBundle(puzzle.userId, puzzle.user.name, isOwner)
        navigation.openSettings(bundle)
    }

    override fun openLogin() {
        navigation.openSearch()
    }

    override fun openUploadScreen() {
        val bundle = ConfirmPopupArgsBuilder()
                .setTitle(ResourceUtils.getInstance().getString(R.string.feed_confirm_delete))
                .build()
        val dialogParams = DialogParams.DialogParamsBuilder()
                .setDialogClass(ConfirmPopupFragment::class.java)
                .setBundle(bundle)
                .setFragmentManager(childFragmentManager)
                .build()
        navigation.placeDialog(dialogParams)
    }

    override fun showPuzzleActions() {
        // Placed in childFragmentManager, the manager exitSelectionMode searches; a dialog placed
        // in another manager would not be found there.
        val bundle = DialogConfirmDelete.createBundle(true)
        val dialogParams = DialogParams.DialogParamsBuilder()
                .setDialogClass(DialogConfirmDelete::class.java)
                .setFragmentManager(childFragmentManager)
                .setBundle(bundle)
                .build()
        navigation.placeDialog(dialogParams)
    }

    override fun showFeedImagePicker(fromFeed: Boolean, requestCode: Int) {
        val bundle = FragmentFeedImagePicker.createBundle(fromFeed)

        val fragmentParams = FragmentParams.FragmentParamsBuilder()
                .setFragmentClass(FragmentFeedImagePicker::class.java)
                .setAddToBackStack(true)
                .setBundle(bundle)
        // Only a picker opened from outside the feed reports back: for fromFeed false and
        // requestCode 5 the result returns to fragment with code 5, while from the feed there is
        // no target and requestCode is ignored.
        if (!fromFeed) {
            fragmentParams.setTargetFragment(fragment)
            fragmentParams.setRequestCode(requestCode)
        }

        navigation.placeFragment(fragmentParams.build())
    }

    override fun showFilter(viewRect: ViewRect, filter: DialogFeedFilter.FeedFilter) {
        val bundle = DialogFeedFilter.createBundle(viewRect.x,
                viewRect.y,
                viewRect.width,
                viewRect.height,
                filter)
        // The result comes back to fragment under request code 1111, and the dialog lives in
        // fragment's own manager rather than childFragmentManager; fragment!! throws if the router
        // was built with a null fragment.
        val dialogParams = DialogParams.DialogParamsBuilder()
                .setDialogClass(DialogFeedFilter::class.java)
                .setBundle(bundle)
                .setFragment(fragment)
                .setRequestCode(1111)
                .setFragmentManager(fragment!!.fragmentManager)
                .build()
        navigation.placeDialog(dialogParams)
    }

    override fun openPuzzleDetails(puzzle: SoPuzzle, isOwner: Boolean, isLocked: Boolean) {
        // Starts the game tagged with ScreenType.FeedDownloads, passing isOwner and isLocked
        // straight through in that order.
        navigation.startPuzzleGame(gameListener,
                puzzle.packId,
                puzzle.puzzleId,
                isOwner,
                isLocked,
                ScreenType.FeedDownloads,
                false)
    }

    override fun openPuzzleShared(page: Int, useCache: Boolean, isOwner: Boolean, sharedElements: List<Any>, userId: String?, tab: AdapterFeedTabs.FeedTab?, filter: DialogFeedFilter.FeedFilter?) {
        val dialogArgs = DetailFeedFragment.createBundle(null, page, useCache, isOwner, userId, tab, filter)
        // sharedElements must contain only Views, since the list is cast to MutableList<View>, and
        // gameListener must be a Fragment or null; the detail screen opens with paired
        // shared-element and enter/exit transitions.
        val fragmentParams = FragmentParams.FragmentParamsBuilder()
                .setFragmentClass(DetailFeedFragment::class.java)
                .setAddToBackStack(true)
                .setBundle(dialogArgs)
                .setSharedElements(sharedElements as MutableList<android.view.View>)
                .setTargetFragment(gameListener as Fragment?)
                .setSharedEnterAnim(R.transition.feed_detail_shared_enter)
                .setSharedExitAnim(R.transition.feed_detail_shared_exit)
                .setEnterAnim(R.transition.feed_detail_enter)
                .setExitAnim(R.transition.feed_detail_exit)

        navigation.placeFragment(fragmentParams.build())
    }

    override fun exitSelectionMode() {
        // Selection mode is the delete bar placed by showPuzzleActions; a back press would leave the
        // feed instead.
        (childFragmentManager.findFragmentByTag(DialogConfirmDelete::class.java.name) as DialogConfirmDelete?)?.dismiss()
    }

    override fun showMessage(message: String) {
        navigation.showMessageDialog(null, message)
    }

}
