/*
 * Contract for supplying dependencies into a PuzzlesInPackDialog instance.
 */
package app.productinfo

import com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog.PuzzlesInPackDialog

interface PuzzlesInPackDialogInjector {
    fun inject(dialog: PuzzlesInPackDialog)
}
