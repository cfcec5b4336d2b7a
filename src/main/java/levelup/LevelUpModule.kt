/*
 * Holds the activity and one level-up's info, so each level-up needs its own module. Every call
 * builds a new LevelUpPresenter, with a new TopBarCoinsPresenter around the activity and the
 * LevelManager passed in.
 */
package levelup

import app.level.LevelManager
import app.level.LevelUpInfo
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.TopBarCoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpContract
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpPresenter

/**
 * Builds the level-up dialog's presenter for one level-up; coins fly into the activity's top bar.
 */
class LevelUpModule(
    private val activity: FragmentLikeActivity,
    private val levelUpInfo: LevelUpInfo
) {
    fun provideLevelUpPresenter(levelManager: LevelManager): LevelUpContract =
        LevelUpPresenter(levelUpInfo, TopBarCoinsPresenter(activity), levelManager)
}
