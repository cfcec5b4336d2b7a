/*
 * Declares the entry point that supplies dependencies to a MissionsListFragment.
 */
package di.missions

import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListFragment

interface MissionsListInjector {
    fun inject(fragment: MissionsListFragment)
}
