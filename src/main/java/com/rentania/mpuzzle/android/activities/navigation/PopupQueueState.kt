/*
 * Snapshot of the popup queue's current entry and pending entries, with save and restore that
 * carry it through a Bundle. save turns each QueuedPopup into a ParcelableItem under the keys
 * currentItem and items. restore turns them back into DialogParams and takes the fragment manager
 * and host fragment from the given fragment, because those live objects are not parcelled. The
 * same fragment should be passed to both calls so the child-manager flag maps to the same manager.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueImpl.QueuedPopup
import app.navigation.params.DialogParams

class PopupQueueState(
	val current: QueuedPopup?,
	val items: List<QueuedPopup>?,
) {
	companion object {
		private fun toQueuedPopup(item: ParcelableItem, fragment: Fragment): QueuedPopup {
			// The flag records whether the original manager was this fragment's
			// childFragmentManager; otherwise the fragment's own fragmentManager is used.
			val fragmentManager =
				if (item.isUseChildFragmentManager) fragment.childFragmentManager
				else fragment.fragmentManager
			// isCancelable feeds setKeepOnBack and isAllowDismiss feeds setModal, while
			// toParcelableItem reads the params' isCancelable and isAllowDismiss getters.
			val params = DialogParams.DialogParamsBuilder()
				.setDialogClass(item.clazz)
				.setKeepOnBack(item.isCancelable)
				.setBundle(item.bundle)
				.setRequestCode(item.requestCode)
				.setModal(item.isAllowDismiss)
				.setCancelOnTouch(item.isCancelOnTouch)
				.setEnterAnim(item.enterAnim)
				.setExitAnim(item.exitAnim)
				.setPopEnterAnim(item.popEnterAnim)
				.setPopExitAnim(item.popExitAnim)
				.setFragmentManager(fragmentManager)
				.setFragment(
					item.fragmentClass?.let {
						// The host is the last fragment in that manager whose class matches
						// exactly, or null when none matches.
						fragmentManager!!.fragments.lastOrNull { f -> it == f::class.java }
					}
				)
				.build()
			return QueuedPopup(params, item.priority)
		}

		private fun toParcelableItem(popup: QueuedPopup, fragment: Fragment): ParcelableItem {
			val params = popup.params
			// isUseChildFragmentManager compares the stored manager with the given fragment's
			// child manager; only the host fragment's class is kept, not the instance.
			return ParcelableItem(
				priority = popup.priority,
				clazz = params.getDialogClass(),
				isAllowDismiss = params.isAllowDismiss,
				isCancelOnTouch = params.isCancelOnTouch,
				isCancelable = params.isCancelable,
				requestCode = params.requestCode,
				enterAnim = params.enterAnim,
				exitAnim = params.exitAnim,
				popEnterAnim = params.popEnterAnim,
				popExitAnim = params.popExitAnim,
				bundle = params.getBundle(),
				fragmentClass = params.getFragment()?.javaClass as Class<out com.rentania.mpuzzle.android.game.fragments.BaseFragment>?,
				isUseChildFragmentManager = fragment.childFragmentManager == params.getFragmentManager()
			)
		}

		fun restore(bundle: Bundle, fragment: Fragment): PopupQueueState? {
			// A missing entry, or one of another type, becomes null through the safe cast.
			val currentItem = bundle.getParcelable<Parcelable>("currentItem") as? ParcelableItem
			val current = currentItem?.let { toQueuedPopup(it, fragment) }
			val items = bundle.getParcelableArray("items")
			val queue = items?.map {
				val item = it as ParcelableItem
				toQueuedPopup(item, fragment)
			}

			// Returns null only when both keys are absent; an empty items array still yields a
			// state.
			return if (current != null || queue != null) {
				PopupQueueState(current, queue?.toCollection(ArrayList()))
			} else {
				null
			}
		}

		/**
		 * A null current or null items leaves its key unset, which restore then reads as absent.
		 */
		fun save(state: PopupQueueState, bundle: Bundle, fragment: Fragment) {
			val current = state.current
			if (current != null) {
				bundle.putParcelable("currentItem", toParcelableItem(current, fragment))
			}
			val items = state.items
			if (items != null) {
				val out = items.map { toParcelableItem(it, fragment) }
				bundle.putParcelableArray("items", out.toTypedArray())
			}
		}
	}
}
