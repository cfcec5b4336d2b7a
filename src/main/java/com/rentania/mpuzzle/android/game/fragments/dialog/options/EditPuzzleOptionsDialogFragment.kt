/*
 * Shows a rename/delete menu for a single puzzle and passes the chosen option and the puzzle id to
 * the parent fragment. create stores the id in the builder's bundle, setupResultListener binds the
 * parent during the base onCreate, and onResult forwards each click.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.options

import android.os.Bundle
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class EditPuzzleOptionsDialogFragment : OptionsDialogFragment() {
    private lateinit var editPuzzleOptionsListener: EditPuzzleOptionsListener

    interface EditPuzzleOptionsListener {
        fun onEditPuzzleOptionSelected(option: OptionType, puzzleId: Long)
    }

    override fun onResult(optionType: OptionType) {
        // Every option type is forwarded as is, with the id read from the arguments.
        editPuzzleOptionsListener
            .onEditPuzzleOptionSelected(optionType, arguments!!.getLong(PUZZLE_ID))
    }

    override fun setupResultListener() {
        // Only the parent fragment is tried, and it must implement EditPuzzleOptionsListener or
        // this cast throws when the dialog is created.
        editPuzzleOptionsListener = parentFragment as EditPuzzleOptionsListener
    }

    companion object {
        private const val PUZZLE_ID: String = "puzzleId"
        fun create(puzzleId: Long) : Bundle {
            val bundle = OptionsBuilder()
                .setRequestType(OptionsRequestType.EDIT_PUZZLE)
                .setDescription(ResourceUtils.getInstance()
                    .getString(R.string.ps_popup_edit_puzzle))
                .addOption(Option(OptionType.RENAME,
                    ResourceUtils.getInstance().getString(R.string.ps_popup_rename_package),
                    R.layout.popup_btn_green))
                .addOption(Option(OptionType.DELETE,
                    ResourceUtils.getInstance().getString(R.string.ps_popup_delete_package),
                    R.layout.popup_btn_green))
                .toBundle()
            // Read back by onResult under the same key, so a bundle not built by create yields
            // puzzle id 0.
            bundle.putLong(PUZZLE_ID, puzzleId)
            return bundle
        }
    }

    override fun getDialogName(): String = "EditPuzzleOptionsDialogFragment"
}
