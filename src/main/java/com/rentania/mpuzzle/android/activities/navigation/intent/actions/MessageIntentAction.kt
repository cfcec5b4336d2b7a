/*
 * On execute, asks the navigator to show the tab fragment at tabIndex and passes the optional
 * message unchanged. The action reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class MessageIntentAction(
    private val tabIndex: Int,
    private val message: String?,
    private val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        navigationListener.showTabFragment(tabIndex, message)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
