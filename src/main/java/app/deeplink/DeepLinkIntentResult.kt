/*
 * Holds one deep-link navigation plan: the stack flags, an optional fragment class, and the intent
 * actions in the order they were given.
 */
package app.deeplink

import com.rentania.mpuzzle.android.activities.navigation.intent.actions.IntentAction
import com.rentania.mpuzzle.android.game.fragments.BaseFragment

open class DeepLinkIntentResult(
    val isClearStack: Boolean,
    val isAddToStack: Boolean,
    val fragmentClass: Class<out BaseFragment>?,
    vararg val actions: IntentAction
)
