package app.factory.levelinfo

import com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoDialogFragment

/**
 * Implemented by the component that fills the dependencies of the level info dialog.
 */
interface LevelInfoInjector {
    fun inject(levelInfoDialogFragment: LevelInfoDialogFragment)
}
