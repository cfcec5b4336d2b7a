/*
 * Asks the user to confirm deleting a package, and on the positive answer passes the package id
 * from the arguments to the parent fragment's PackageDeleteListener. Both argument factories
 * append the id under the same key. One builds a popup with only a description and yes/no buttons.
 * The other adds a title with the package name, delete/cancel texts and a vertical layout.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class PackageDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    /**
     * Assigned in setupResultListener. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var packageDeleteListener: PackageDeleteListener

    override fun onPositiveResult() {
        // Needs arguments built by one of the factories. If the id key is absent, getLong returns
        // 0.
        packageDeleteListener.onPackageDeleteConfirmed(arguments!!.getLong(PACKAGE_ID))
    }

    override fun setupResultListener() {
        // The dialog must be shown as a child of a fragment that implements PackageDeleteListener,
        // or this cast throws.
        packageDeleteListener = parentFragment as PackageDeleteListener
    }

    override fun needBlurBackground(): Boolean = false

    override fun getDialogName(): String {
        return "PackageDeleteConfirmPopupFragment"
    }

    companion object {

        private const val PACKAGE_ID = "packageId"

        fun createArguments(packageId: Long): Bundle {
            return ConfirmPopupArgsBuilder()
                .setDescription(ResUtils.getInstance().getString(R.string.popup_remove_package))
                .setPositiveButtonText(ResUtils.getInstance().getString(R.string.popup_yes))
                .setNegativeButtonText(ResUtils.getInstance().getString(R.string.popup_no))
                .build().apply {
                    putLong(PACKAGE_ID, packageId)
                }
        }

        fun createArgumentsWithTitle(packageName: String, packageId: Long): Bundle {
            return ConfirmPopupArgsBuilder()
                    .setTitle(ResUtils.getInstance().getFormattedString(R.string.popup_remove_package_title, packageName))
                    .setDescription(ResUtils.getInstance().getString(R.string.delete_package_description))
                    .setPositiveButtonText(ResUtils.getInstance().getString(R.string.delete_package))
                    .setNegativeButtonText(ResUtils.getInstance().getString(R.string.cancel))
                    .setVertical()
                    .build()
                    .apply {
                        putLong(PACKAGE_ID, packageId)
                    }
        }
    }
}
