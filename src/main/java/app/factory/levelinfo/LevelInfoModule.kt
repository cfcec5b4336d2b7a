/*
 * Builds the level info presenter and navigator; every presenter created here shares this module's
 * single BehaviorSubject of level view positions.
 */
package app.factory.levelinfo

import android.graphics.Point
import app.level.LevelManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoPresenter

/**
 * A BehaviorSubject replays its latest Point to new subscribers, so a presenter that subscribes
 * after a position was emitted still receives it.
 */
class LevelInfoModule(private val levelViewPositionSubject: io.reactivex.subjects.BehaviorSubject<Point>) {
    fun createLevelInfoPresenter(
        levelInfoRouter: LevelInfoNavigator,
        levelManager: LevelManager
    ): LevelInfoPresenter {
        return LevelInfoPresenter(levelInfoRouter, levelManager, levelViewPositionSubject)
    }

    fun createLevelInfoRouter(activity: MainActivity, navigation: AppNavigator): LevelInfoNavigator {
        return LevelInfoNavigatorImpl(activity, navigation)
    }
}
