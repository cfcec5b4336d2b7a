package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * onClose opens the register screen rather than closing a dialog.
 */
class NavigationActionsImpl(private val navigationListener: AppNavigator) : NavigationActions {
    override fun onBack() {
        navigationListener.navigateBack()
    }

    override fun onClose() {
        navigationListener.openRegister()
    }
}
