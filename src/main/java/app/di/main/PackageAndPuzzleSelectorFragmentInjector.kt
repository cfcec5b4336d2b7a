/*
 * Declares a single inject method that takes a non-null PackageAndPuzzleSelectorFragment.
 */
package app.di.main

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageAndPuzzleSelectorFragment

interface PackageAndPuzzleSelectorFragmentInjector {

    fun inject(fragment: PackageAndPuzzleSelectorFragment)

}
