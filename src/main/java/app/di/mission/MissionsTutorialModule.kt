/*
 * Builds the missions tutorial presenter from a caller-supplied mission manager; each call returns
 * a new presenter and the module keeps no state.
 */
package app.di.mission

import com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialPresenter
import com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialPresenterImpl
import com.rentania.mpuzzle.android.missions.MissionManager

class MissionsTutorialModule {
    fun providePresenter(missionsManager: MissionManager): MissionsTutorialPresenter {
        return MissionsTutorialPresenterImpl(missionsManager)
    }
}
