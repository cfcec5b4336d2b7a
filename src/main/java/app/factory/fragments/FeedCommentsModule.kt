/*
 * Builds the presenter and router for a puzzle's comment feed, holding the puzzle, its optional
 * name and a callback from construction.
 */
package app.factory.fragments

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouterImpl
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import social2.SocialSession

class FeedCommentsModule(
    private val puzzle: SoPuzzle,
    private val puzzleName: String?,
    private val commentsCallback: FeedCommentsPresenter.FeedCommentsCallback,
    ) {

    /**
     * Creates a new presenter on each call, combining the stored puzzle, name and callback with
     * the router and social session; a null puzzleName passes through unchanged.
     */
    fun createPresenter(
        router: FeedCommentsRouter,
        socialHelper: SocialSession): FeedCommentsPresenter {
        return FeedCommentsPresenterImpl(puzzle, puzzleName, commentsCallback, router, socialHelper)
    }

    fun createRouter(
        navigation: AppNavigator,
        ): FeedCommentsRouter {
        return FeedCommentsRouterImpl(navigation)
    }
}
