/*
 * Injection contract that supplies dependencies to SupportFragment.
 */
package di.support

import com.rentania.mpuzzle.android.game.fragments.support.SupportFragment

interface SupportFragmentInjector {
    fun inject(fragment: SupportFragment)
}
