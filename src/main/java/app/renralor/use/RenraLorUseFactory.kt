/*
 * Creates the RenraLorUse presenter and a top bar coins presenter, building new objects on every
 * call. Neither method keeps any state.
 */
package app.renralor.use

import app.brarotix.BonusStateController
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUsePresenter
import com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUsePresenterImpl
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.game.fragments.TopBarCoinsPresenter

class RenraLorUseFactory{
    fun createRenraLorUse(
            renraLorManager: BonusStateController,
            topBarHelper: CoinsCounter,
            coinsManager: CoinsManager
    ): RenraLorUsePresenter{
        // The three arguments pass straight through in the same order.
        return RenraLorUsePresenterImpl(renraLorManager, topBarHelper, coinsManager)
    }

    fun createTopBarHelper(mActivity: MainActivity): CoinsCounter {
        // The second argument is fixed at 0 for every activity.
        return TopBarCoinsPresenter(mActivity, 0)
    }
}
