/*
 * Declares one inject method that takes a nullable PuzzleSelectorFragment.
 */
package app.di.main

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment

interface PuzzleSelectorFragmentInjector {
    fun inject(fragment: PuzzleSelectorFragment?)
}
