/*
 * Forwards each openDescription call to the navigator's startPuzzleGame, adding the puzzle
 * listener it was built with as the first argument. It keeps no state and changes no values, so
 * the argument order here must match the navigator's parameter order.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description

import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import screens.ScreenType

class DescriptionDialogRouterImpl(
    private val gameListener: PuzzleListener,
    private val navigationListener: AppNavigator
) : DescriptionDialogRouter {

    override fun openDescription(
        puzzleId: Long,
        packageId: Long,
        hardMode: Boolean,
        freePlay: Boolean,
        screenNavigatedFrom: ScreenType,
        loadByBonusId: Boolean
    ) {
        navigationListener.startPuzzleGame(
            gameListener,
            puzzleId,
            packageId,
            hardMode,
            freePlay,
            screenNavigatedFrom,
            loadByBonusId
        )
    }
}
