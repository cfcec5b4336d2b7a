/*
 * Confirms removing a puzzle and reports the puzzle id to the parent fragment through the nested
 * PuzzleDeleteConfirmListener, which the parent must implement. Unlike the package dialogs, it
 * does not override needBlurBackground, so it keeps the base class setting.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class PuzzleDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    /**
     * Implemented by the hosting parent fragment. It receives the id only when the user confirms.
     */
    interface PuzzleDeleteConfirmListener {
        fun onPuzzleDeleteConfirmed(idPuzzle: Long)
    }

    private lateinit var puzzleDeleteConfirmListener: PuzzleDeleteConfirmListener

    override fun onPositiveResult() {
        puzzleDeleteConfirmListener.onPuzzleDeleteConfirmed(arguments!!.getLong(PUZZLE_ID))
    }

    override fun setupResultListener() {
        puzzleDeleteConfirmListener = parentFragment as PuzzleDeleteConfirmListener
    }

    override fun getDialogName(): String {
        return "PuzzleDeleteConfirmPopupFragment"
    }

    companion object {
        private const val PUZZLE_ID = "puzzleId"

        fun createArguments(puzzleId: Long): Bundle {
            return ConfirmPopupArgsBuilder()
                .setDescription(ResUtils.getInstance().getString(R.string.popup_remove_icon))
                .setPositiveButtonText(ResUtils.getInstance().getString(R.string.popup_yes))
                .setNegativeButtonText(ResUtils.getInstance().getString(R.string.popup_no))
                .build().apply {
                    // Stored under "puzzleId", the key that onPositiveResult reads back. A missing
                    // key would yield 0.
                    putLong(PUZZLE_ID, puzzleId)
                }
        }

    }
}
