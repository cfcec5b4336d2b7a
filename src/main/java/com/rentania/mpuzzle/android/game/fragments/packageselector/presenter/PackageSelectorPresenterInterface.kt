/*
 * Narrows the base presenter to StartedPuzzleSelectorView and adds package-level operations such
 * as loading, selecting, updating and removing packages. Several methods take a nullable
 * ContentPackage, so implementations must handle null.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.StartedPuzzleSelectorView
import com.rentania.utils.Callback
import app.config2.ContentPackage

interface PackageSelectorPresenterInterface : PackageSelectorBasePresenter<StartedPuzzleSelectorView> {

    fun releasePuzzleIcons()

    fun onPuzzleSolved(position: Int, packageOrder: Long)

    fun updatePackage(packageInfo: ContentPackage?)

    fun selectPackage(selectedPackage: ContentPackage?)

    fun completeTutorialStep()

    /**
     * The onFinish callback lets the caller continue once the given packages have been loaded
     * around the selected order.
     */
    fun loadPackages(selectedPackageOrder: Long, packagesInfo: List<ContentPackage>, onFinish: Callback)

    fun onPackageStateChanged(id: Long)

    fun removePackage(packageInfo: ContentPackage?)
}
