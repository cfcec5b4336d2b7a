/*
 * Shows a rename/delete menu for one package and hands the chosen option and the package id to the
 * parent fragment. create stores the id in the builder's bundle. The base onCreate then calls
 * setupResultListener to bind the parent, and every button click passes through onResult.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.os.Bundle
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class EditPackageOptionsDialogFragment : OptionsDialogFragment() {
    private lateinit var editPackageOptionsListener: EditPackageOptionsListener

    interface EditPackageOptionsListener {
        fun onEditPackageOptionSelected(option: OptionType, packageId: Long)
    }

    override fun onResult(optionType: OptionType) {
        // Forwards every option type unfiltered, leaving the listener to decide what RENAME or
        // DELETE means; the id comes back from the arguments under the key create used.
        editPackageOptionsListener
            .onEditPackageOptionSelected(optionType, arguments!!.getLong(PACKAGE_ID))
    }

    override fun setupResultListener() {
        // Replaces the base lookup entirely, so only the parent fragment is used; if it does not
        // implement EditPackageOptionsListener, the cast throws during onCreate.
        editPackageOptionsListener = parentFragment as EditPackageOptionsListener
    }

    companion object {
        private const val PACKAGE_ID: String = "packageId"
        fun create(packageId: Long, name: String) : Bundle {
            val bundle = OptionsBuilder()
                .setRequestType(OptionsRequestType.EDIT_PACKAGE)
                .setDescription(ResourceUtils.getInstance()
                    .getFormattedString(R.string.ps_popup_album_title, name))
                .addOption(Option(OptionType.RENAME,
                    ResourceUtils.getInstance().getString(R.string.ps_popup_rename_package),
                    R.layout.popup_btn_green))
                .addOption(Option(OptionType.DELETE,
                    ResourceUtils.getInstance().getString(R.string.ps_popup_delete_package),
                    R.layout.popup_btn_green))
                .toBundle()
            bundle.putLong(PACKAGE_ID, packageId)
            return bundle
        }
    }

    override fun getDialogName(): String = "EditPackageOptionsDialogFragment"
}
