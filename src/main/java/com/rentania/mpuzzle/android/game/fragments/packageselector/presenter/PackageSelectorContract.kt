/*
 * Declares the calls a package selector presenter takes from its view: starting a pack, checking
 * puzzle access, unlocking a puzzle for coins, deleting packages or puzzles, back navigation and
 * data refresh.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.files.Puzzle
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.SolvedPuzzleSelectorView

interface PackageSelectorContract : ViewAttachable<SolvedPuzzleSelectorView> {
    fun onStartRequested(packId: Long)
    fun checkPuzzleAccess(puzzleInfo: Puzzle)
    fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long)
    fun onPackageDeleteRequested()
    fun onPackageDeleteConfirmed(packageId: Long)
    fun onPuzzlesDeleteConfirmed(packageId: Long)
    fun onBackPressed()
    fun onDataRefresh()
}
