package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.StartedPuzzleSelectorView
import com.rentania.utils.Callback2
import app.config2.ContentPackage

/**
 * Adds package-level actions to the base presenter for the started puzzles view.
 */
interface PackageSelectorPresenterInterface : PackageSelectorBasePresenter<StartedPuzzleSelectorView> {

    fun showLoading()

    /**
     * Called when the count shown for the puzzle at puzzleIndex changes.
     */
    fun onPuzzleItemChanged(puzzleIndex: Int, count: Long)

    fun showPackageInfo(content: ContentPackage)

    fun showPackageOptions(content: ContentPackage)

    fun showDeleteDialog()

    /**
     * The selected callback receives the choice made from the given packages.
     */
    fun showPackages(selectedPackage: Long, selectedElements: List<ContentPackage>, selected: Callback2)

    fun showPackageRemoved(packageId: Long)

    fun showPackageCleared(pack: ContentPackage)
}
