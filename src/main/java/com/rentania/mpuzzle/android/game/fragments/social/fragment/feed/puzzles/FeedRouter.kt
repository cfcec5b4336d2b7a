/*
 * Lists the navigation and screen actions that FeedPuzzlesPresenterImpl triggers. The presenter
 * chooses which to call based on the tab, the login state and the network state, and the
 * implementer carries them out.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles

import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.ViewRect

interface FeedRouter {

    fun openPuzzleOwner(selectedPuzzle: SoPuzzle, isOwnerPuzzle: Boolean)

    fun openLogin()

    fun openUploadScreen()

    fun showPuzzleActions()

    /**
     * The BEST tab omits position, so it stays 0; MY_PUZZLES passes the requested position.
     */
    fun showFeedImagePicker(friendsList: Boolean, position: Int = 0)

    fun showFilter(button: ViewRect, filter: DialogFeedFilter.FeedFilter)

    fun openPuzzleDetails(puzzle: SoPuzzle, isOwner: Boolean, hasGoods: Boolean)

    /**
     * position is the puzzle's index in the loader's list; userId is non-null only for a single
     * user's list.
     */
    fun openPuzzleShared(position: Int, isMyPuzzle: Boolean, isFriendsPuzzle: Boolean,
                         sharedElements: List<Any>, userId: String?, tabType: AdapterFeedTabs.FeedTab?,
                         filter: DialogFeedFilter.FeedFilter?)

    fun exitSelectionMode()

    fun showMessage(message: String)

}
