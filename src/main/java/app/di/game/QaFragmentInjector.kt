/*
 * Declares the hook that supplies dependencies to a QaFragment.
 */
package app.di.game

import com.rentania.mpuzzle.android.game.fragments.qa.QaFragment

interface QaFragmentInjector {
    fun inject(fragment: QaFragment)
}
