/*
 * Declares injection of dependencies into a GameFragment instance.
 */
package app.factory.timelapse

import com.rentania.mpuzzle.android.GameFragment

interface GameFragmentInjector {

    fun inject(fragment: GameFragment)
}
