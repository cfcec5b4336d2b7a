/*
 * Callback contract that supplies dependencies to the missions tutorial fragment.
 */
package app.di.mission

import com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialFragment

fun interface MissionsTutorialInjector {
    fun inject(fragment: MissionsTutorialFragment)
}
