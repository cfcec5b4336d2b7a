/*
 * Sends reward-screen requests to the Navigator: a dialog of class DialogCardRewardProbability, a
 * reward-info screen shown from the parent fragment, and caller-built dialog params. The two
 * dialog methods go through the same Navigator.showDialog, while reward info uses showCardReward
 * with the parent fragment. Only showWhenReady checks the activity's fragment manager state and,
 * when that state is already saved, holds the request until the activity next resumes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.Navigator
import com.rentania.mpuzzle.android.activities.dialog.DialogParams
import reward.RewardInfo

class CardRewardRouterImpl(
        val navigation: Navigator,
        private val parentFragment: Fragment,
        val activity: MainActivity
) : CardRewardRouter {

    override fun showProbabilityDialog() {
        val dialogParams = DialogParams.Builder()
                .setDialogClass(DialogCardRewardProbability::class.java)
                .setFragmentManager(parentFragment.a7())
                .build()
        navigation.showDialog(dialogParams)
    }

    override fun showRewardInfo(rewardInfo: RewardInfo) {
        navigation.showCardReward(parentFragment, rewardInfo)
    }

    override fun showWhenReady(params: DialogParams) {
        val fragmentManager = activity.supportFragmentManager
        // Shows at once only while the activity's fragment manager has not saved its state;
        // otherwise the params are kept in the observer below.
        if (!fragmentManager.isStateSaved) {
            navigation.showDialog(params)
        }
        else {
            // State already saved: wait for the next resume before navigating
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // The observer removes itself before showing, so the dialog appears on the
                    // first resume only and not on each later one.
                    activity.lifecycle.removeObserver(this)
                    navigation.showDialog(params)
                }
            })
        }
    }
}
