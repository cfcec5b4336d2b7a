/*
 * Maps each bonus state change to one navigation target, checked in a fixed order.
 */
package app.brarotix

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import renralor.BonusItemState

class BonusNavigator(private val navigation: AppNavigator) : BonusListener {
    override fun onBonusChanged(bonus: BonusItemState?) {
        if (bonus?.isAvailable() == true) {
            navigation.openGallery()
            return
        }
        if (bonus?.isPending() == true) {
            navigation.openMainScreen()
            return
        }
        // Reached for a null bonus or one neither available nor pending.
        navigation.openFriends()
    }
}
