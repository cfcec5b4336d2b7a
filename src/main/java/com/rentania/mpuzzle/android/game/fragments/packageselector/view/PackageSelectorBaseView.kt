/*
 * Gathers, under one type parameter for the list's items, everything a puzzle selector presenter
 * drives on its screen. It also extends the cloud download and puzzle listener contracts, so a
 * single view object answers all three.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import app.files.Puzzle
import com.rentania.mpuzzle.android.game.fragments.CloudDownloadView
import com.rentania.mpuzzle.android.PuzzleListener

/**
 * Screen contract for a puzzle selector whose list holds items of type T.
 */
interface PackageSelectorBaseView<T> : CloudDownloadView, PuzzleListener {
    fun setDeleteBtnVisibility(isVisible:Boolean)
    fun setDeleteBtnEnabled(enabled:Boolean)
    /**
     * Delivers a loaded list together with the position the list should show.
     */
    fun onPuzzlesLoaded(items:List<T>, position:Int)
    /**
     * position refers to the list from the latest onPuzzlesLoaded.
     */
    fun scrollPuzzlesToPosition(position:Int)

    fun showTutorialPuzzleSelector()
    fun hideTutorial()

    /**
     * Runs the given block after the delay in milliseconds, on the view's side.
     */
    fun postDelayed(delayed: () -> Unit, millis: Long)
    fun setLoadingVisibility(isVisible:Boolean)
    fun showError()

    /**
     * An implementer that keeps the delivered list can use itemId as an index into it, as the
     * tablet home fragment does in onPuzzleDeleted.
     */
    fun onPuzzleProgressDeleted(itemId: Int, selectableKind: Puzzle)
    fun onPuzzleDeleted(itemId:Int, selectableKind: Puzzle)

    fun onPuzzleSolveAnimationFinished()
}
