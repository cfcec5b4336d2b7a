package com.rentania.mpuzzle.android.widget.difficulty

import difficulty.DifficultyLevel

/**
 * index must equal the level's position in the list given to setLevels.
 */
data class Level(
    val index: Int,
    val difficultyLevel: DifficultyLevel,
    val text: String = difficultyLevel.label,
    val hasCrown: Boolean = false,
    val completeness: Int,
    val isInProgress: Boolean,
    val isCompleted: Boolean,
)
