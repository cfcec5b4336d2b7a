/*
 * Sends each top bar action to its handler. The bonus state goes to the BonusListener router,
 * notifications and missions go to the AppNavigator, and the coins shop is placed as a
 * BuyCoinsFragment dialog.
 */
package topbarnavigation

import app.brarotix.BonusListener
import app.navigation.params.DialogParams
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment
import renralor.BonusItemState

/**
 * The cross bonus goes through its own router (which picks the screen for the bonus state); the
 * other buttons open their screens through the app navigator.
 */
class TopBarNavigatorImpl(
    private val navigation: AppNavigator,
    private val coinsRouter: NavigationActions,
    private val renraLorRouter: BonusListener
) : TopBarNavigator {

    override fun openRenraLor(bonusItemState: BonusItemState) {
        renraLorRouter.onBonusChanged(bonusItemState)
    }

    override fun openNotifications() {
        navigation.openNotifications()
    }

    override fun openMissions() {
        // Missions open the navigator's levels screen.
        navigation.openLevels()
    }

    override fun openCoinsShop() {
        // The dialog is described only by its fragment class, set through the DialogParams
        // builder.
        navigation.placeDialog(DialogParams.Builder().setClass(BuyCoinsFragment::class.java).build())
    }
}
