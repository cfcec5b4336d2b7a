/*
 * Holds the values a checkpoint dialog is opened with and builds its collaborators from them.
 * createPresenter joins those stored values with services passed in by the caller to make a
 * CheckpointPresenterImpl. createRewardPresenter builds a RewardDialog from the activity and the
 * same coin count. The two factories share only the constructor values, so they can be called in
 * any order.
 */
package app.checkpoint.di

import androidx.annotation.StringRes
import app.ads.mopub.MopubAdApi
import app.drabera.SignedDataStore
import app.user.RewardCalculator
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.CheckpointPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.CheckpointPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialog
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import vip.VipAccountStorage

class GameCheckpointModule(
    private val fragmentActivity: FragmentLikeActivity,
    private val coins: Int,
    @StringRes private val stars: Int,
    private val width: Int,
    private val height: Int,
    private val shineEnabled: Boolean,
    private val offsetX: Float,
    private val offsetY: Float,
    private val animated: Boolean
)
{

    fun createPresenter(
        adProvider: MopubAdApi,
        topBarHelper: CoinsCounter,
        coinsManager: CoinsManager,
        vipAccountStorage: VipAccountStorage,
        drabeRaStorage: SignedDataStore,
        rewardCalculator: RewardCalculator
    ): CheckpointPresenter {
        return CheckpointPresenterImpl(
            coins,
            stars,
            width,
            height,
            adProvider,
            topBarHelper,
            coinsManager,
            vipAccountStorage,
            drabeRaStorage,
            shineEnabled,
            offsetX,
            offsetY,
            animated,
            rewardCalculator
        )
    }

    /**
     * Returns a new RewardDialog, typed as CoinsCounter, on each call.
     */
    fun createRewardPresenter(): CoinsCounter {
        return RewardDialog(fragmentActivity, coins)
    }
}
