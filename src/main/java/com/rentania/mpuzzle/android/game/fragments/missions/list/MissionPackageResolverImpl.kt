/*
 * Chooses a puzzle for a mission. A mission that has already started reuses its recorded puzzle.
 * Otherwise it tries up to three repository queries at the current level and takes the first
 * non-null result.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list

import com.rentania.mpuzzle.android.missions.DifficultyMission
import app.config2.PackageSource as TypePackage
import app.files.Puzzle
import app.level.LevelManager
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.database.CategoryIdEqualsCondition
import com.rentania.mpuzzle.database.CategoryIdNotEqualsCondition
import com.rentania.mpuzzle.database.IncompletePuzzlesCondition
import com.rentania.mpuzzle.database.NotSubscribedCondition
import com.rentania.mpuzzle.database.PackagesRepository

class MissionPackageResolverImpl(
    private val packagesRepository: PackagesRepository,
    private val levelManager: LevelManager,
    private val subscribeManager: PuzzleAccessChecker
) : MissionPackageResolver {

    override fun getPackageForMission(mission: DifficultyMission): Puzzle? {
        val missionStartedPuzzleId = mission.getStartedAt()
        // A started id of 0 or below means no puzzle is recorded, so the queries run instead; 42
        // would load puzzle 42 directly.
        if (missionStartedPuzzleId > 0) {
            return packagesRepository.getPuzzleById(missionStartedPuzzleId)
        }

        // The third query passes null for both the category and the incomplete conditions.
        val packageSources = listOf(TypePackage.INTERNAL, TypePackage.EXTERNAL)
        // When access is blocked, null is passed instead of a NotSubscribedCondition.
        val notSubscribedCondition = if (subscribeManager.isAccessBlocked()) {
            null
        } else {
            NotSubscribedCondition()
        }
        // Puzzles outside category 19 first, then inside it, then any puzzle
        return packagesRepository.queryPuzzle(
            levelManager.level, packageSources, CategoryIdNotEqualsCondition(19), notSubscribedCondition, IncompletePuzzlesCondition()
        ) ?: packagesRepository.queryPuzzle(
            levelManager.level, packageSources, CategoryIdEqualsCondition(19), notSubscribedCondition, IncompletePuzzlesCondition()
        ) ?: packagesRepository.queryPuzzle(
            levelManager.level, packageSources, null, notSubscribedCondition, null
        )
    }
}
