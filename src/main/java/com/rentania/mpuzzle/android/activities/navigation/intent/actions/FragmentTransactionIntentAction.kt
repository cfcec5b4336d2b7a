/*
 * On execute, forwards the FragmentParams fixed at construction to the navigator's placeFragment.
 * Unlike the dialog variant, this action reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import app.navigation.params.FragmentParams
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class FragmentTransactionIntentAction(
    private val fragmentTransactionParams: FragmentParams,
    private val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        navigationListener.placeFragment(fragmentTransactionParams)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
