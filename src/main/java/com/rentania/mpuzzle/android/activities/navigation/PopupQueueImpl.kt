/*
 * Shows queued dialogs one at a time, highest priority first, through the FragmentNavigator.
 * enqueue adds an entry and starts display only when nothing is current. A fragment lifecycle
 * observer matches created and destroyed fragments against the current entry's dialog class and
 * reports them to the listener. Each reported destruction clears current and then either shows the
 * next entry or signals an empty queue, so the chain advances by itself. getState and restoreState
 * carry current and pending entries across activity recreation.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.params.DialogParams
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import java.util.concurrent.PriorityBlockingQueue

class PopupQueueImpl(
	private val router: FragmentNavigator,
	private val activity: FragmentActivity,
) : PopupQueue {

	private var current: QueuedPopup? = null
	private var listener: DialogCallbacks? = null
	/**
	 * The capacity of 5 is only an initial size, since the queue grows; compareByPriority puts
	 * higher priorities at the head.
	 */
	override val queue: PriorityBlockingQueue<QueuedPopup> = PriorityBlockingQueue(5, ::compareByPriority)

	init {
		// recursive = true also observes child fragment managers, so dialogs placed through a
		// childFragmentManager are matched as well.
		activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
			object : FragmentManager.FragmentLifecycleCallbacks() {
				override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
					// Matching is by exact class, so any fragment of the current dialog's class
					// counts, not one particular instance.
					if (f::class.java == current?.params?.getDialogClass()) {
						dispatchDialogCreated((f as BaseDialogFragment).fragmentTag)
					}
				}

				override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
					// Destruction during a configuration change is ignored, so rotation neither
					// reports a close nor advances the queue.
					if (f::class.java == current?.params?.getDialogClass() && !activity.isChangingConfigurations) {
						f as BaseDialogFragment
						dispatchDialogDestroyed(f.fragmentTag, f.isActionAccepted)
					}
				}
			},
			/* recursive = */ true
		)
	}

	override fun getCurrent() = current
	override fun setListener(listener: DialogCallbacks?) {
		this.listener = listener
	}

	override fun enqueue(params: DialogParams, priority: Int) {
		queue.put(QueuedPopup(params, priority))
		// If a popup is already showing, the new one waits until dispatchDialogDestroyed advances
		// the queue.
		if (current == null) {
			showNextPopup()
		}
	}

	override fun clear() {
		// Drops pending entries only; current stays set and its dialog keeps showing.
		queue.clear()
	}

	override fun getState(): PopupQueueState {
		val list = mutableListOf<QueuedPopup>()
		// The copy is built through the queue's iterator, so the list is not in priority order.
		list.addAll(queue)
		return PopupQueueState(current, list)
	}

	override fun restoreState(state: PopupQueueState?) {
		if (state != null) {
			// Sets current without placing a dialog, so restored entries wait until a destruction
			// is dispatched or, if current is null, until the next enqueue.
			current = state.current
			state.items?.let { queue.addAll(it) }
		}
	}

	fun getListener() = listener
	fun setCurrent(popup: QueuedPopup?) {
		this.current = popup
	}

	class QueuedPopup constructor(
		val params: DialogParams,
		val priority: Int
	) {
		override fun toString(): String {
			return javaClass.simpleName + " " + priority
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is QueuedPopup) return false

			// Equality depends on DialogParams.equals, and hashCode combines the same two fields.
			if (params != other.params) return false
			if (priority != other.priority) return false

			return true
		}

		override fun hashCode(): Int {
			var result = params.hashCode()
			result = 31 * result + priority
			return result
		}
	}

	fun showNextPopup() {
		// poll takes the highest-priority entry; among equal priorities the order is not defined
		// by PriorityBlockingQueue.
		val next = queue.poll()
		if (next != null) {
			setCurrent(next)
			// When placeDialog reports false, the entry is closed as not accepted right away, so
			// the queue still moves on.
			if (!router.placeDialog(next.params)) {
				// The dialog was not shown: resolve its tag via the static getFragmentTag(Class) and treat it as closed
				val tag = next
					.params
					.getDialogClass()
					.getMethod("getFragmentTag", Class::class.java)
					.invoke(null, next.params.getDialogClass()) as String

				dispatchDialogDestroyed(tag, acceptAction = false)
			}
		}
	}

	companion object {
		/**
		 * The order is inverted: priorities 10 and 3 give -1, so 10 is polled first.
		 */
		private fun compareByPriority(lhs: QueuedPopup, rhs: QueuedPopup): Int {
			val lhsPriority = lhs.priority
			val rhsPriority = rhs.priority
			return if (lhsPriority > rhsPriority) {
				-1
			} else if (lhsPriority < rhsPriority) {
				1
			} else {
				0
			}
		}
	}


	private fun dispatchDialogCreated(dialogTag: String) {
		listener?.onDialogCreated(dialogTag = dialogTag)
	}

	/**
	 * The listener hears of the close before current is cleared. A failed placement in
	 * showNextPopup comes back through here, so each failed entry adds one level of recursion.
	 */
	private fun dispatchDialogDestroyed(dialogTag: String, acceptAction: Boolean) {
		listener?.onDialogDestroyed(dialogTag = dialogTag, actionAccepted = acceptAction)

		setCurrent(null)
		if (queue.isEmpty()) {
			listener?.onQueueEmpty()
		} else {
			showNextPopup()
		}
	}
}
