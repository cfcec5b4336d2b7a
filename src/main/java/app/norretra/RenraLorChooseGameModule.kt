package app.norretra

import app.brarotix.BonusStateController
import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGamePresenter
import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGamePresenterImpl

class RenraLorChooseGameModule {

    /**
     * Callers depend only on the RenraLorChooseGamePresenter type, while the instance built is
     * always RenraLorChooseGamePresenterImpl, sharing the one controller passed in.
     */
    fun provideChooseGame(
        renraLorManager: BonusStateController):
            RenraLorChooseGamePresenter {
        return RenraLorChooseGamePresenterImpl(
            renraLorManager
        )
    }
}
