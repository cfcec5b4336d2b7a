/*
 * Hands the daily id, which may be null, to the daily router's moveDailyWithAction. The action
 * reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter

class DailyIntentAction(
    private val dailyId: String?,
    private val dailyRouter: DailyRouter
) : IntentAction {

    override fun execute() {
        dailyRouter.moveDailyWithAction(dailyId)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
