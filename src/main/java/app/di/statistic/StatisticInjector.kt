/*
 * Declares the hook that supplies a StatisticFragment with its dependencies.
 */
package app.di.statistic

import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticFragment

interface StatisticInjector {
    fun inject(fragment: StatisticFragment)
}
