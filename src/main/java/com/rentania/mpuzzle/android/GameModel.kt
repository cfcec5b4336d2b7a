/*
 * Immutable data class grouping a puzzle launch's settings; PuzzleFactory.createPuzzle returns
 * one.
 */
package com.rentania.mpuzzle.android

import difficulty.Difficulty
import app.puzzle.mapping.PuzzleType
import app.files.Puzzle

data class GameModel(
    val puzzleInfo: Puzzle,
    val typePuzzle: PuzzleType,
    val difficulty: Difficulty,
    val rotation: Boolean,
    val maskPath: String
)
