/*
 * Meets the comments router's login request by calling the app navigator's openSearch.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class FeedCommentsRouterImpl(
        private val navigation: AppNavigator
) : FeedCommentsRouter {

    override fun openLogin() {
        navigation.openSearch()
    }
}
