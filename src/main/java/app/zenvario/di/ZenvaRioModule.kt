/*
 * Builds the parts of the info-filling dialog. The presenter factory takes a validator and a
 * router, which the other two factories can supply as a ResidentIdCardValidator and an
 * InfoFillingRouterImpl wrapping the navigator. The module keeps no state, so each call returns a
 * new object.
 */
package app.zenvario.di

import zenvario.ZenvaRioManager
import zenvario.IdCardValidator
import zenvario.ResidentIdCardValidator
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingRouterImpl

class ZenvaRioModule {

    fun createInfoFillingPresenter(
        idCardNumberValidator: IdCardValidator,
        addictionManager: ZenvaRioManager,
        router: InfoFillingRouter
    ): InfoFillingPresenter {
        return InfoFillingPresenterImpl(idCardNumberValidator, addictionManager, router)
    }

    fun createRouter(navigationListener: AppNavigator): InfoFillingRouter {
        return InfoFillingRouterImpl(navigationListener)
    }

    fun createIdCardNumberValidator(): IdCardValidator {
        return ResidentIdCardValidator()
    }
}
