/*
 * Carries out welcome-screen navigation through AppNavigator. The feed and the package selector
 * are placed as fragments described by FragmentParams, and the tutorial is opened from a
 * GameFragment start bundle. navigateBack asks the navigator to show loading for the target
 * fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.navigation.params.FragmentParams
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed

class WelcomeRouterImpl(
    private val targetFragment: Fragment,
    private val navigationListener: AppNavigator,
    private val activity: MainActivity
) : WelcomeRouter {

    override fun navigateBack() {
        navigationListener.showLoading(targetFragment)
    }

    override fun openDownloadsFeed() {
        // Opens the feed on its downloads tab and requests back-stack addition with animation.
        val bundle = FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.DOWNLOADS)

        val paramsBuilder = FragmentParams.FragmentParamsBuilder().apply {
            setFragmentClass(FragmentFeed::class.java)
            setBundle(bundle)
            setAddToBackStack(true)
            setAnimated(true)
        }

        navigationListener.placeFragment(paramsBuilder.build())
    }

    override fun startTutorialGame(tutorialGameModel: GameModel) {
        // Inside run, puzzleInfo is the receiver, so this and isNew come from puzzleInfo while
        // type, difficulty, rotation and mask come from the model; both false flags are passed
        // unchanged.
        val args = tutorialGameModel.puzzleInfo.run {
            GameFragment.createStartBundle(
                this,
                tutorialGameModel.typePuzzle,
                tutorialGameModel.difficulty,
                tutorialGameModel.rotation,
                isNew,
                false,
                tutorialGameModel.maskPath,
                false
            )
        }

        navigationListener.openWithArgs(args)
        // Synchronously flushes the activity's pending fragment transactions before this call
        // returns.
        activity.supportFragmentManager.executePendingTransactions()
    }

    override fun openPackageSelector() {
        val params = FragmentParams.FragmentParamsBuilder().apply {
            // The selector class comes from the activity; unlike the feed, no back-stack flag is
            // set and the transition is TRANSIT_NONE.
            setFragmentClass( activity.getPackageSelectorFragmentClass() )
            setTransit(FragmentTransaction.TRANSIT_NONE)
            setAnimated(true)
        }
        navigationListener.placeFragment( params.build() )
    }
}
