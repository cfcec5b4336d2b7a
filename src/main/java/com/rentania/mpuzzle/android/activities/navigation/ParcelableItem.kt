/*
 * Flattens one queued dialog's settings into a Parcel so the popup queue can be saved in a Bundle,
 * and rebuilds them when read back. writeToParcel and the nested creator must handle the fields in
 * exactly the same order. The bundle sits between the animation ids and the child-manager flag, so
 * any reorder on one side must be mirrored on the other. Live objects such as fragment managers
 * and fragment instances are not stored; only classes, flags, ints and the arguments bundle are.
 */
package com.rentania.mpuzzle.android.activities.navigation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AndroidExtensions
import com.rentania.utils.ResourceUtils

class ParcelableItem(
	val priority: Int,
	val clazz: Class<out BaseDialogFragment?>,
	val isCancelable: Boolean,
	val bundle: Bundle?,
	val requestCode: Int,
	val isAllowDismiss: Boolean,
	val isCancelOnTouch: Boolean,
	val enterAnim: Int,
	val exitAnim: Int,
	val popEnterAnim: Int,
	val popExitAnim: Int,
	val isUseChildFragmentManager: Boolean,
	val fragmentClass: Class<out BaseFragment?>?
) : Parcelable {

	override fun describeContents(): Int = 0

	/**
	 * The order here is the wire format: priority, dialog class, cancelable, request code, two
	 * flags, four animation ids, bundle, child-manager flag and host fragment class.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(priority)
		parcel.writeSerializable(clazz)
		AndroidExtensions.writeBoolean(parcel, isCancelable)
		parcel.writeInt(requestCode)
		AndroidExtensions.writeBoolean(parcel, isAllowDismiss)
		AndroidExtensions.writeBoolean(parcel, isCancelOnTouch)
		parcel.writeInt(enterAnim)
		parcel.writeInt(exitAnim)
		parcel.writeInt(popEnterAnim)
		parcel.writeInt(popExitAnim)
		parcel.writeBundle(bundle)
		AndroidExtensions.writeBoolean(parcel, isUseChildFragmentManager)
		// fragmentClass may be null; writeSerializable accepts null, and the reader takes it back
		// with a safe cast.
		parcel.writeSerializable(fragmentClass)
	}

	class ParcelableItemCreator() : Parcelable.Creator<ParcelableItem> {

		override fun createFromParcel(parcel: Parcel): ParcelableItem {
			val priority = parcel.readInt()
			// The dialog class uses a plain cast, so a null value here throws, while fragmentClass
			// below uses as? and becomes null.
			val dialogClass = parcel.readSerializable() as Class<out BaseDialogFragment>
			val isCancelable = AndroidExtensions.readBoolean(parcel)
			val requestCode = parcel.readInt()
			val isAllowDismiss = AndroidExtensions.readBoolean(parcel)
			val isCancelOnTouch = AndroidExtensions.readBoolean(parcel)
			val enterAnim = parcel.readInt()
			val exitAnim = parcel.readInt()
			val popEnterAnim = parcel.readInt()
			val popExitAnim = parcel.readInt()
			// The bundle is read with the class loader of the context from ResourceUtils, so
			// Parcelable values inside it can be resolved.
			val bundle = parcel.readBundle(ResourceUtils.getInstance().getContext().classLoader)
			val useChildFragmentManager = AndroidExtensions.readBoolean(parcel)
			val fragmentClass = parcel.readSerializable() as? Class<out BaseFragment>

			return ParcelableItem(
				priority = priority,
				clazz = dialogClass,
				isCancelOnTouch = isCancelOnTouch,
				isCancelable = isCancelable,
				isAllowDismiss = isAllowDismiss,
				requestCode = requestCode,
				enterAnim = enterAnim,
				exitAnim = exitAnim,
				popEnterAnim = popEnterAnim,
				popExitAnim = popExitAnim,
				bundle = bundle,
				isUseChildFragmentManager = useChildFragmentManager,
				fragmentClass = fragmentClass
			)
		}

		override fun newArray(size: Int): Array<ParcelableItem?> {
			return arrayOfNulls(
				size
			)
		}
	}

	companion object {
		@JvmField
		val CREATOR = ParcelableItemCreator()
	}
}
