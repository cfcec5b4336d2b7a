package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * onBack and onClose open the register screen (the coins bank) rather than going back or closing
 * a dialog: every caller of onBack is short of coins (a pack, puzzle or card it cannot pay).
 */
class NavigationActionsImpl(private val navigationListener: AppNavigator) : NavigationActions {
    override fun onBack() {
        navigationListener.openRegister()
    }

    override fun onClose() {
        navigationListener.openRegister()
    }
}
