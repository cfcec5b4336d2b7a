/*
 * Holds rule tables for puzzle levels keyed by Difficulty: time limits, group sizes,
 * orientation-dependent bonuses, row counts and an advanced-level check, plus a mutable starting
 * coin count. getLevelRowCount builds on getLevelGroupSize, and getLevelTimeLimit builds on
 * getTimeLimit. @JvmStatic lets Java callers use these without INSTANCE.
 */
package com.rentania.mpuzzle.android.user.coins

import difficulty.Difficulty
import kotlin.math.ceil

object LevelRules {
    @JvmField
    var startingCoins: Int = 10

    @JvmStatic
    fun isOverflow(pieceCount: Int, basePieceCount: Int, moved: Int, total: Int): Boolean {
        // Uses integer division and is false whenever pieceCount is 1. Example: pieceCount 4,
        // basePieceCount 3, moved 8, total 16 gives 16/4 = 4, which is not 3, and 8/4 = 2, which
        // is not 4, so the result is true. A pieceCount of 0 throws ArithmeticException.
        return pieceCount != 1 && total / pieceCount != basePieceCount && (moved / pieceCount) != (total / pieceCount)
    }

    @JvmStatic
    fun getLevelTimeLimit(level: Difficulty, useDefaultOrientation: Boolean): Int {
        return getTimeLimit(level.getIndex(useDefaultOrientation))
    }

    @JvmStatic
    fun getLevelGroupSize(level: Difficulty): Int = when (level) {
        Difficulty.BEGINNER,
        Difficulty.ADVANCED,
        Difficulty.DIFF_41x29 -> 1
        Difficulty.PROFESSIONAL -> 2
        Difficulty.MASTER -> 3
        Difficulty.GRANDMASTER -> 5
    }

    @JvmStatic
    fun getLevelBonus(level: Difficulty, useDefaultOrientation: Boolean): Int = when (level) {
        Difficulty.BEGINNER,
        Difficulty.ADVANCED,
        Difficulty.DIFF_41x29 -> 0
        Difficulty.PROFESSIONAL -> if (useDefaultOrientation) 16 else 8
        Difficulty.MASTER -> if (useDefaultOrientation) 20 else 10
        Difficulty.GRANDMASTER -> if (useDefaultOrientation) 24 else 12
    }

    @JvmStatic
    fun getLevelRowCount(level: Difficulty): Int {
        val groupSize = getLevelGroupSize(level)
        // Rounds up so a partial group still takes a row. For example, 7 pieces in groups of 3
        // gives ceil(2.33) = 3.
        return ceil(level.getPieceCount().toFloat() / groupSize).toInt()
    }

    @JvmStatic
    fun isAdvancedLevel(level: Difficulty): Boolean {
        return level == Difficulty.PROFESSIONAL || level == Difficulty.MASTER || level == Difficulty.GRANDMASTER
    }

    @JvmStatic
    fun getTimeLimit(index: Int): Int = when (index) {
        0 -> 2
        1, 2 -> 4
        3 -> 8
        4 -> 16
        5 -> 32
        6 -> 30
        7, 8 -> 60
        9 -> 120
        12 -> 64
        13 -> 128
        else -> 0
    }
}
