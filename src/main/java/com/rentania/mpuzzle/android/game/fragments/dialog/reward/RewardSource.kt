/*
 * Tells where a reward came from: a puzzle solve or its tutorial.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

enum class RewardSource {
    PUZZLE_SOLVE,
    PUZZLE_SOLVE_TUTORIAL
}
