/*
 * Declares routing to a daily screen by name, with an optional back control and completion
 * callback.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

interface DailyRouter {
    fun moveDailyWithAction(screen: String?, showBack: Boolean = false, callback: (() -> Unit)? = null)
    fun moveDaily(screen: String? = null, showBack: Boolean = false)
}
