/*
 * Base listener with empty open and close hooks, so a subclass must implement only onQueueEmpty.
 */
package com.rentania.mpuzzle.android.activities.navigation

abstract class DialogCallbacksAdapter : DialogCallbacks {
	override fun onDialogCreated(dialogTag: String) {}
	override fun onDialogDestroyed(dialogTag: String, actionAccepted: Boolean) {}
}
