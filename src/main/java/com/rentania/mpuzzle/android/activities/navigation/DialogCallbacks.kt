/*
 * Callbacks the popup queue fires as queued dialogs open, close and run out.
 */
package com.rentania.mpuzzle.android.activities.navigation

interface DialogCallbacks {
	fun onDialogCreated(dialogTag: String)
	fun onDialogDestroyed(dialogTag: String, actionAccepted: Boolean)
	fun onQueueEmpty()
}
