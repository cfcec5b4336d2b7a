package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.files.Puzzle
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorView2

/**
 * Presenter contract shared by the package selector screens, typed by the view it is attached to.
 */
interface PackageSelectorBasePresenter<T : PackageSelectorView2<*>> : ViewAttachable<T> {

    fun showPuzzleInfoDialog()

    fun hideTutorial()

    fun onCloseClicked()

    fun onPuzzleSelected(puzzle: Puzzle, unlocked: Boolean)

    fun onPuzzleUnlockClicked(puzzle: Puzzle)

    fun showPuzzleList()

    fun showProgressPuzzles()

    fun onPuzzleDeleteRequested(puzzle: Puzzle)

    fun hideLoading()

    fun refreshView()

    fun onPuzzleTapped(puzzle: Puzzle, index: Int)

    /**
     * Reports whether queued popups may be shown on this screen right now.
     */
    fun getPopupQueueState(): PopupQueueState

    fun setAdPopupEnabled(enabled: Boolean)

    fun  isPurchaseAvailable(): Boolean

    fun showCollectionDialog()

    fun showPuzzleProgress()

    fun onPuzzleClick(puzzle: Puzzle)

    fun onPuzzleDeleteConfirmed(puzzleId: Long)

    fun onPuzzleProgressDeleteConfirmed(puzzleId: Long)

    /**
     * Puzzle actions confirmed from dialogs are passed by id, not by Puzzle object.
     */
    fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long)

    fun onResume()

    fun onPuzzleUnlockForFreeAction(puzzleId: Long)

    fun showUnlockForCoinsDialog(puzzle: Puzzle, packDescription: String)

    fun setDeleteMode(isInDeleteMode: Boolean)

    /**
     * True when no started puzzles are loaded.
     */
    fun isStartedListEmpty(): Boolean
}
