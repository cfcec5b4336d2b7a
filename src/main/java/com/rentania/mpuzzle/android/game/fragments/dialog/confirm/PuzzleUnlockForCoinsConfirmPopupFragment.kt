/*
 * Asks the user to confirm spending coins to unlock a puzzle, and on the positive answer passes
 * the puzzle id to the parent fragment's nested listener. The coin count only shapes the displayed
 * texts. It is not stored in the arguments, so the listener receives just the id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm

import android.os.Bundle
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils as ResUtils

class PuzzleUnlockForCoinsConfirmPopupFragment : ConfirmPopupFragment() {

    interface PuzzleUnlockForCoinsConfirmListener {
        fun onPuzzleUnlockForCoinsConfirmed(idPuzzle: Long)
    }

    private lateinit var puzzleUnlockForCoinsConfirmListener: PuzzleUnlockForCoinsConfirmListener

    override fun onPositiveResult() {
        puzzleUnlockForCoinsConfirmListener.onPuzzleUnlockForCoinsConfirmed(arguments!!.getLong(PUZZLE_ID))
    }

    override fun setupResultListener() {
        puzzleUnlockForCoinsConfirmListener = parentFragment as PuzzleUnlockForCoinsConfirmListener
    }

    override fun getDialogName(): String {
        return "PuzzleUnlockForCoinsConfirmPopupFragment"
    }

    companion object {

        private const val PUZZLE_ID = "puzzleId"

        fun createArguments(puzzleId: Long, coinsCount: Int): Bundle {
            return ConfirmPopupArgsBuilder()
                .setDescription(ResUtils.getInstance().getFormattedString(R.string.unlock_puzzle_for_coins, coinsCount))
                .setPositiveButton(ResUtils.getInstance().getFormattedString(R.string.product_buy_for_coins, coinsCount), R.layout.popup_btn_blue)
                .setNegativeButtonText(ResUtils.getInstance().getString(R.string.button_cancel))
                .setVertical()
                .build().apply {
                    putLong(PUZZLE_ID, puzzleId)
                }
        }
    }
}
