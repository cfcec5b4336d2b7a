/*
 * Display data for one level: position index, label, crown flag, progress and completion state.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import difficulty.Difficulty

data class Level(
    val index: Int,
    val difficultyLevel: Difficulty,
    val text: String = difficultyLevel.countText,
    val hasCrown: Boolean = false,
    val completeness: Int,
    val isInProgress: Boolean,
    val isCompleted: Boolean,
)
