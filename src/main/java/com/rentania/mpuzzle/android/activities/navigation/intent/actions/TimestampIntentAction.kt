/*
 * On execute, passes the stored timestamp and flag unchanged to the navigator's openCategory. The
 * action reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class TimestampIntentAction(
    private val timestamp: Long,
    private val flag: Boolean,
    private val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        navigationListener.openCategory(timestamp, flag)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
