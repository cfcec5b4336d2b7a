package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * Named back, but opens the shop list (the navigator's openHome).
 */
class BackIntentAction(
    private val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        navigationListener.openHome()
    }

    override fun isBlocking(): Boolean = true
}
