/*
 * On execute, passes the product id and the place string, in that order, to the navigator's
 * showTextDialog. The action reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class PlaceProductIntentAction(
    private val productId: String,
    private val place: String,
    private val navigationListener: AppNavigator
) : IntentAction {

    override fun execute() {
        navigationListener.showTextDialog(productId, place)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
