/*
 * Declares the actions that a package selector view forwards to its presenter: puzzle taps,
 * selection, unlocking, deletion, renaming, camera and gallery picks, and cloud download and sync.
 * The presenter is bound to a view of type T through ViewAttachable. Delete and unlock
 * confirmations pass only a puzzle id, so implementations must look the puzzle up again.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.files.Puzzle
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorBaseView

interface PackageSelectorBasePresenter<T : PackageSelectorBaseView<*>> : ViewAttachable<T> {

    fun onSubscribeClick()

    fun onDeleteHidden()

    fun onBackPressed()

    fun onPuzzleSelected(puzzle: Puzzle, unlocked: Boolean)

    fun checkPuzzleAccess(puzzleInfo: Puzzle)

    fun onCloudDownloadClick()

    fun saveProgress()

    fun onPuzzleUnlock(puzzleInfo: Puzzle)

    fun openGalleryPicker()

    fun refreshCloudState()

    fun onPuzzleClick(puzzleInfo: Puzzle, position: Int)

    fun getCurrentScreen(): PopupQueueState

    fun onTutorialCheck(isTutorialShown: Boolean)

    fun isDeleteAllowed(): Boolean

    fun openCameraPicker()

    fun onPlayOfflineClick()

    fun onPuzzleOpened(puzzleInfo: Puzzle)

    fun onPuzzleDeleteConfirmed(puzzleId: Long)

    fun onPuzzleProgressDeleteConfirmed(puzzleId: Long)

    fun onPuzzleUnlockForCoinsConfirmed(puzzleId: Long)

    fun onResume()

    fun onCollectionOpen(packageId: Long)

    fun renamePuzzle(puzzleInfo: Puzzle, name: String)

    fun setCanDelete(canDelete: Boolean)

    /**
     * Implementations must back this with state that can be both read and written.
     */
    var isPackageCompleted: Boolean
}
