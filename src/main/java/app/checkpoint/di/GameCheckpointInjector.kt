/*
 * Declares the hook that supplies a GameCheckpointFragment with its dependencies.
 */
package app.checkpoint.di

import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment

interface GameCheckpointInjector {
    fun inject(checkpoint: GameCheckpointFragment)
}
