package app.di.difficulty

import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog

/**
 * Lets the difficulty dialog receive its dependencies from outside.
 */
interface DifficultySelectionInjector {
    fun inject(dialog: DifficultySelectionDialog)
}
