/*
 * Package selector view over puzzle carousel items that is notified when a started puzzle becomes
 * solved.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view

import app.files.Puzzle
import com.rentania.mpuzzle.android.opengl.carousel.PuzzleCarouselItem

interface StartedPuzzleSelectorView : PackageSelectorBaseView<PuzzleCarouselItem> {
    fun onStartedPuzzleSolved(puzzle: Puzzle)
}
