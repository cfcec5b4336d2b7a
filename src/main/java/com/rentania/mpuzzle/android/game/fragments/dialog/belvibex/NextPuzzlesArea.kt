/*
 * Value holder for an area's size and its right and bottom offsets.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

data class NextPuzzlesArea(
        val width: Int,
        val height: Int,
        val rightOffset: Int,
        val bottomOffset: Int
)
