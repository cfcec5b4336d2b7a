/*
 * Builds the router, puzzle-list loader and presenter for the puzzle feed from fragment state held
 * in the constructor. createFeedLoader asks PuzzleFeedFactory for a feed source and wraps it in a
 * PuzzleListLoader. createPresenter takes the router and loader as arguments, so createRouter and
 * createFeedLoader have to run first. filterListener and currentTab go both into the feed source
 * and into the presenter, so the loaded list and the presenter see the same filter and tab.
 */
package app.factory2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.drabera.SignedDataStore
import app.social.puzzles.PuzzleFeedFactory
import app.social.puzzles.PuzzleListLoader
import app.social.puzzles.PuzzleListLoader2
import social2.SocialSession
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs.FeedTab
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter.FeedFilter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedRouter
import com.rentania.mpuzzle.database.PackagesRepository

class FeedPuzzlesModule(
    private val filterListener: FeedFilter?,
    private val currentTab: FeedTab,
    private val childFragmentManager: FragmentManager,
    private val gameListener: PuzzleListener,
    private val parentFragment: Fragment
) {

    fun createRouter(
        navigation: AppNavigator
    ): FeedRouter {
        // Passes parentFragment, which is non-null here; UserPuzzlesModule passes null in this
        // slot.
        return FeedPuzzlesRouter(
            navigation,
            childFragmentManager,
            gameListener,
            parentFragment
        )
    }

    fun createFeedLoader(
        activity: MainActivity,
        packagesRepository: PackagesRepository
    ): PuzzleListLoader2 {
        // A new factory is made on each call and dropped once it has returned the feed source.
        val feedSource = PuzzleFeedFactory(
            activity,
            filterListener,
            currentTab,
            packagesRepository
        ).createFeedSource()
        return PuzzleListLoader(feedSource, packagesRepository)
    }

    fun createPresenter(
        router: FeedRouter,
        feedLoader: PuzzleListLoader2,
        packagesRepository: PackagesRepository,
        socialHelper: SocialSession,
        drabeRaStorage: SignedDataStore
    ): FeedPuzzlesPresenter {
        // The two nulls fill the slots where UserPuzzlesModule passes userId and isOwnProfile,
        // while that module passes null for the filter and tab given here.
        return FeedPuzzlesPresenterImpl(
            filterListener,
            currentTab,
            null,
            null,
            router,
            feedLoader,
            socialHelper,
            packagesRepository,
            drabeRaStorage
        )
    }
}
