/*
 * Opens reward dialogs through AppNavigator and hosts each one in the parent fragment. The card
 * reward probability dialog and the level-up album are placed in the parent's child fragment
 * manager. The ad loader popup is shown with the parent fragment as the target for its result.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import app.navigation.params.DialogParams
import app.level.LevelUpInfo
import reward.RewardInfo

class FragmentRewardDialogRouter(
    private val navigation: AppNavigator,
    private val parentFragment: Fragment,
    activity: MainActivity
    ) : RewardDialogRouter {

    override fun showCardRewardDialog() {
        val builder = DialogParams.DialogParamsBuilder().apply {
            setDialogClass(DialogCardRewardProbability::class.java)
            // Using the child fragment manager ties the dialog to the parent fragment rather than
            // to the activity.
            setFragmentManager(parentFragment.childFragmentManager)
        }
        navigation.placeDialog(builder.build())
    }

    override fun showLevelUpDialog(levelUpInfo: LevelUpInfo, level: Int) {
        navigation.openAlbum(levelUpInfo, level, parentFragment.childFragmentManager)
    }

    override fun showPopupAdLoader(rewardInfo: RewardInfo) {
        navigation.showFragmentWithResult(parentFragment, rewardInfo)
    }
}
