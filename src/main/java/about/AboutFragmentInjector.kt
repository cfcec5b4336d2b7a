/*
 * Declares the hook through which an AboutFragment receives its dependencies.
 */
package about

import com.rentania.mpuzzle.android.game.fragments.about.AboutFragment

interface AboutFragmentInjector {
    fun inject(fragment: AboutFragment)
}
