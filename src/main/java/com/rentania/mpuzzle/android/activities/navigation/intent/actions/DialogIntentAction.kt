/*
 * On execute, forwards the DialogParams fixed at construction to the navigator's placeDialog.
 * Unlike the fragment variant, this action reports itself as non-blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import app.navigation.params.DialogParams
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class DialogIntentAction(
    private val dialogTransactionParams: DialogParams,
    private val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        navigationListener.placeDialog(dialogTransactionParams)
    }

    override fun isBlocking(): Boolean {
        return false
    }
}
