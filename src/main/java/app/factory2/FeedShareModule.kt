/*
 * Creates the router and presenter for sharing one puzzle, given its path and share source.
 * createPresenter needs the router that createRouter returns.
 */
package app.factory2

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedSharePresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedSharePresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedShareRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedShareRouterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker

class FeedShareModule(
    private val puzzlePath: String,
    private val shareSource: FragmentFeedImagePicker.ShareSource,
    private val targetFragment: Fragment
) {

    fun createRouter(
        navigation: AppNavigator
    ): FeedShareRouter {
        // The router is tied to targetFragment, while the presenter gets the puzzle path and share
        // source.
        return FeedShareRouterImpl(navigation, targetFragment)
    }

    fun createPresenter(
        router: FeedShareRouter
    ): FeedSharePresenter {
        return FeedSharePresenterImpl(
            puzzlePath,
            shareSource,
            router
        )
    }
}
