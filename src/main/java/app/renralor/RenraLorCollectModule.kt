/*
 * Creates the collect dialog's presenter as a RenraLorCollectPresenterImpl wrapping the given
 * BonusStateController, a new instance per call.
 */
package app.renralor

import app.brarotix.BonusStateController
import com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectPresenter
import com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectPresenterImpl

class RenraLorCollectModule {
    fun createRenraLorCollectController(renraLorManager: BonusStateController): RenraLorCollectPresenter {
        return RenraLorCollectPresenterImpl(renraLorManager)
    }
}
