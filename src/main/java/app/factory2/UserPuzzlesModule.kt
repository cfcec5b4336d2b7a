/*
 * Builds the same loader, router and presenter types as FeedPuzzlesModule, but fed from the
 * puzzles of a single user given by userId. createPresenter needs the router and loader from the
 * other two methods.
 */
package app.factory2

import androidx.fragment.app.FragmentManager
import app.drabera.SignedDataStore
import app.social.puzzles.PuzzleListLoader
import app.social.puzzles.PuzzleListLoader2
import app.social.puzzles.UserPuzzleFeedFactory
import social2.SocialSession
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedRouter
import com.rentania.mpuzzle.database.PackagesRepository

class UserPuzzlesModule(
    private val userId: String,
    private val isOwnProfile: Boolean,
    private val childFragmentManager: FragmentManager,
    private val gameListener: PuzzleListener
) {

    fun createFeedLoader(
        socialHelper: SocialSession,
        packagesRepository: PackagesRepository
    ): PuzzleListLoader2 {
        // The feed source depends only on userId and the SocialSession; no activity, filter or tab
        // is involved.
        val feedSource = UserPuzzleFeedFactory(userId, socialHelper).createFeedSource()
        return PuzzleListLoader(feedSource, packagesRepository)
    }


    fun createRouter(
        navigation: AppNavigator
    ): FeedRouter {
        // Passes null where FeedPuzzlesModule passes its parent fragment.
        return FeedPuzzlesRouter(
            navigation,
            childFragmentManager,
            gameListener,
            null
        )
    }

    fun createPresenter(
        router: FeedRouter,
        feedLoader: PuzzleListLoader2,
        packagesRepository: PackagesRepository,
        socialHelper: SocialSession,
        drabeRaStorage: SignedDataStore
    ): FeedPuzzlesPresenter {
        // The filter and tab slots are null; userId and isOwnProfile fill the third and fourth
        // arguments instead.
        return FeedPuzzlesPresenterImpl(
            null,
            null,
            userId,
            isOwnProfile,
            router,
            feedLoader,
            socialHelper,
            packagesRepository,
            drabeRaStorage
        )
    }
}
