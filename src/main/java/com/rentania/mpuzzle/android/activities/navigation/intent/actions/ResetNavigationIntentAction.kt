/*
 * On execute, calls the navigator's openDetails with a null argument, so no target is passed. The
 * action reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class ResetNavigationIntentAction(private val navigationListener: AppNavigator) : IntentAction {

    override fun execute() {
        navigationListener.openDetails(null)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
