/*
 * Builds the parts of a feed detail screen from state fixed at construction: a router tied to the
 * fragment and game listener, a puzzle list loader, and a presenter that takes the router and
 * loader. Which loader is chosen depends on the tab, items and feed id given here. The presenter
 * receives the same items list, position, loading flag, gold-only flag and feed id. Callers create
 * the router and loader first and pass them to createPresenter.
 */
package feedscreen

import androidx.fragment.app.Fragment
import app.drabera.SignedDataStore
import social2.SocialSession
import app.social.puzzles.EmptyPuzzleListLoader
import app.social.puzzles.PuzzleFeedFactory
import app.social.puzzles.PuzzleListLoader
import app.social.puzzles.PuzzleListLoader2
import app.social.puzzles.PuzzleListSource
import app.social.puzzles.UserPuzzleFeedFactory
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailContract
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.FeedDetailRouterImpl
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.PackagesRepository

class FeedDetailFactory(
    private val fragment: Fragment,
    private val gameListener: PuzzleListener,
    private val tabListener: AdapterFeedTabs.FeedTab?,
    private val filterListener: DialogFeedFilter.FeedFilter?,
    private val feedId: String?,
    private val goldOnly: Boolean,
    private val items: MutableList<SoPuzzle>,
    private val position: Int,
    private val loading: Boolean
) {
    fun createPresenter(
        router: FeedDetailRouter, feedLoader: PuzzleListLoader2,
        socialHelper: SocialSession,
        drabeRaStorage: SignedDataStore
    ): FeedDetailContract? {
        // filterListener and tabListener are not passed to the presenter; they only affect which
        // loader createFeedLoader picks.
        return FeedDetailPresenter(
            router,
            feedLoader,
            goldOnly,
            items,
            position,
            loading,
            feedId,
            socialHelper,
            drabeRaStorage
        )
    }

    fun createRouter(navigation: AppNavigator): FeedDetailRouter? {
        return FeedDetailRouterImpl(navigation, fragment, gameListener)
    }

    fun createFeedLoader(
        activity: MainActivity,
        packagesRepository: PackagesRepository,
        socialHelper: SocialSession
    ): PuzzleListLoader2? {
        val loader: PuzzleListLoader2
        // Items handed in without a tab are shown as they are; otherwise load a tab feed or a single user's feed
        loader = if (tabListener == null && items.isNotEmpty()) {
            EmptyPuzzleListLoader()
        } else {
            // Reached when a tab is given or the items are empty. With no feedId the tab feed is
            // built, and tabListener!! throws when the tab is null and the list is empty.
            if (feedId == null) {
                val feedSource: PuzzleListSource =
                    PuzzleFeedFactory(activity, filterListener, tabListener!!, packagesRepository)
                        .createFeedSource()
                PuzzleListLoader(feedSource, packagesRepository)
            } else {
                // A non-null feedId takes precedence over the tab: the feed comes from that user's
                // source via the social session, even if tabListener is set.
                val feedSource: PuzzleListSource =
                    UserPuzzleFeedFactory(feedId, socialHelper).createFeedSource()
                PuzzleListLoader(feedSource, packagesRepository)
            }
        }
        return loader
    }
}
