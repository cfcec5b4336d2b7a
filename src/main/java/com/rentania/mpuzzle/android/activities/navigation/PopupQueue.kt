/*
 * Contract of a priority queue of dialogs shown one at a time, with a listener for their lifecycle
 * and a snapshot and restore of current and pending entries.
 */
package com.rentania.mpuzzle.android.activities.navigation

import app.navigation.params.DialogParams
import java.util.concurrent.PriorityBlockingQueue

interface PopupQueue {
	fun getCurrent(): PopupQueueImpl.QueuedPopup?
	fun setListener(listener: DialogCallbacks?)
	fun enqueue(params: DialogParams, priority: Int)
	fun clear()
	val queue: PriorityBlockingQueue<PopupQueueImpl.QueuedPopup>
	fun getState(): PopupQueueState
	fun restoreState(state: PopupQueueState?)
}
