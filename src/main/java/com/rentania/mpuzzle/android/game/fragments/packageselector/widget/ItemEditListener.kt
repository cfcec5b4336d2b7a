/*
 * Callback that reports a puzzle together with the name it was edited to.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget

import app.files.Puzzle

interface ItemEditListener {

    fun onItemRenamed(puzzle: Puzzle, newName: String)
}
