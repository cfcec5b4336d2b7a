/*
 * Declares the injection entry point that supplies a WelcomeFragment's dependencies.
 */
package app.di.welcome

import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment

interface WelcomeFragmentInjector {
    fun inject (fragment : WelcomeFragment)
}
