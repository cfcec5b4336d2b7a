/*
 * Declares the hook through which a TopBarFragment receives its dependencies.
 */
package topbar

import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment

interface TopBarFragmentInjector {
    fun inject(topBarFragment: TopBarFragment)
}
