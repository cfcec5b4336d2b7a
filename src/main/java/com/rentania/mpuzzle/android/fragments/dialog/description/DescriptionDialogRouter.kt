/*
 * Abstracts navigation from the description dialog into a puzzle game, carrying the puzzle and
 * package ids, mode flags and the source screen.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description

import screens.ScreenType

interface DescriptionDialogRouter {
    fun openDescription(puzzleId: Long,
                        packageId: Long,
                        hardMode: Boolean,
                        freePlay: Boolean,
                        screenNavigatedFrom: ScreenType,
                        loadByBonusId: Boolean)
}
