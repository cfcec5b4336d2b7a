/*
 * Contract for injecting dependencies into a TopBarMenuFragment.
 */
package app.di.providers

import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment

interface TopBarMenuInjector {
    fun inject(fragment: TopBarMenuFragment)
}
