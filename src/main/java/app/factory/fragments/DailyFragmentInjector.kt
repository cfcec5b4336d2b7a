/*
 * Declares the hook through which a DailyFragment receives its dependencies.
 */
package app.factory.fragments

import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment

interface DailyFragmentInjector {
    fun inject(fragment: DailyFragment)
}
