/*
 * Contract with two members: a blocking flag and a no-argument execute step.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

interface IntentAction {

    fun isBlocking(): Boolean
    fun execute()
}
