/*
 * Confirms deleting the saved progress of a started puzzle, and passes the puzzle id to the parent
 * fragment through the nested listener on the positive answer. createArguments fills the
 * description and yes/no texts and appends the id. setupResultListener must bind the parent before
 * onPositiveResult uses the lateinit listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class PuzzleProgressDeleteConfirmPopupFragment : ConfirmPopupFragment() {

    private lateinit var puzzleProgressDeleteConfirmListener: PuzzleProgressDeleteConfirmListener

    interface PuzzleProgressDeleteConfirmListener {
        /**
         * Called only from onPositiveResult, with the id that was given to createArguments.
         */
        fun onPuzzleProgressDeleteConfirmed(idPuzzle: Long)
    }

    override fun onPositiveResult() {
        puzzleProgressDeleteConfirmListener.onPuzzleProgressDeleteConfirmed(arguments!!.getLong(PUZZLE_ID))
    }

    override fun setupResultListener() {
        puzzleProgressDeleteConfirmListener = parentFragment as PuzzleProgressDeleteConfirmListener
    }

    override fun getDialogName(): String {
        return "PuzzleProgressDeleteConfirmPopupFragment"
    }

    companion object {

        private const val PUZZLE_ID = "puzzleId"

        fun createArguments(puzzleId: Long): Bundle {
            return ConfirmPopupArgsBuilder()
                .setDescription(ResUtils.getInstance().getString(R.string.ps_popup_remove_started_puzzle))
                .setPositiveButtonText(ResUtils.getInstance().getString(R.string.popup_yes))
                .setNegativeButtonText(ResUtils.getInstance().getString(R.string.popup_no))
                .build().apply {
                    putLong(PUZZLE_ID, puzzleId)
                }
        }

    }
}
