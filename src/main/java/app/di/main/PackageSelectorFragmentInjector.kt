/*
 * Declares one inject method whose PackageSelectorFragment parameter is nullable.
 */
package app.di.main

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment

interface PackageSelectorFragmentInjector {
    fun inject(fragment: PackageSelectorFragment?)
}
