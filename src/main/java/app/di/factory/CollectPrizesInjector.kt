/*
 * Declares the hook that supplies dependencies to a CollectPrizesFragment.
 */
package app.di.factory

import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment

interface CollectPrizesInjector {
    fun inject(target: CollectPrizesFragment)
}
