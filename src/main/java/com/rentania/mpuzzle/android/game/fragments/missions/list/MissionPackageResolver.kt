/*
 * Maps a difficulty mission to a puzzle, or to null when none is found.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list

import com.rentania.mpuzzle.android.missions.DifficultyMission
import app.files.Puzzle

interface MissionPackageResolver {

    fun getPackageForMission(mission: DifficultyMission): Puzzle?
}
