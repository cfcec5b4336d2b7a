/*
 * Launches a puzzle from a category through the PuzzleLaunchCallback. It forwards the game model
 * and then the forceLoad and showTutorial flags unchanged, in that order. The action always
 * reports itself as blocking.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.actions

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleLaunchCallback

class StartGameIntentAction(
    private val gameModel: GameModel,
    private val forceLoad: Boolean,
    private val showTutorial: Boolean,
    private val startGameRouter: PuzzleLaunchCallback
) : IntentAction {

    override fun execute() {
        startGameRouter.launchPuzzleFromCategory(gameModel, forceLoad, showTutorial)
    }

    override fun isBlocking(): Boolean {
        return true
    }
}
