/*
 * Supplies the tutorial puzzle and creates it on demand. ensureTutorialPuzzle checks the
 * tutorial-needed preference, looks the puzzle up, and if it is absent adds the tutorial package
 * and writes an initial save. The save is built from an empty mask at BEGINNER size, written
 * synchronously, and its path and completion are stored in the puzzle's progress record.
 */
package com.rentania.mpuzzle.android

import app.files.Puzzle
import campaign.CampaignManager
import campaign.CampaignType
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.mpuzzle.database.PackagesLoader
import com.rentania.utils.PuzzleFileUtils
import difficulty.Difficulty
import game.puzzle.generator.PuzzleGenerator
import puzzle.util.AsyncPuzzleSaver
import puzzle.util.SaveStorage

class TutorialPuzzleProvider(
    private val packagesRepository: PackagesRepository,
    private val campaignManager: CampaignManager,
    private val puzzleSaver: AsyncPuzzleSaver,
) : PuzzleProvider {

    /**
     * Used as a key for both the save path and the progress record, so the tutorial save lands in
     * the not-started slot.
     */
    override val isStarted: Boolean = false
    override val difficultyLevel: Difficulty = Difficulty.BEGINNER
    override val levelCount: Int = 91

    override fun setTutorialShown(shown: Boolean) {
        // Stored straight as the need-tutorial preference, the same value canCreateTutorial reads.
        GamePreferences.getInstance().setNeedTutorial(shown)
    }

    /**
     * Synchronized so two callers cannot both find no puzzle and each add the package and write a
     * save.
     */
    @Synchronized
    override fun ensureTutorialPuzzle() {
        if (!canCreateTutorial()) {
            return
        }
        val tutorialPuzzle = findTutorialPuzzle()
        if (tutorialPuzzle == null) {
            PackagesLoader.getInstance().addTutorialPackage()
            // A save is written only if the second lookup finds the puzzle; an already existing
            // puzzle keeps its current save untouched.
            findTutorialPuzzle()?.let { saveTutorialPuzzle(it) }
        }
    }

    override fun canCreateTutorial(): Boolean {
        return GamePreferences.getInstance().isNeedTutorial
    }

    override fun findTutorialPuzzle(): Puzzle? {
        // The first LINK campaign's tutorialName picks the puzzle; with no such campaign or no
        // match, the name "0000" in "tutorial" is used.
        val tutorialCampaign = campaignManager.campaigns.firstOrNull { it.campaignType == CampaignType.LINK }
        val puzzleById = tutorialCampaign?.let {
            packagesRepository.findPuzzleByName("tutorial", it.tutorialName)
        }
        return puzzleById ?: packagesRepository.findPuzzleByName("tutorial", "0000")
    }

    private fun saveTutorialPuzzle(puzzle: Puzzle) {
        // a mask of the board's size with no cell marked: no piece starts joined
        val emptyMask = Array(difficultyLevel.width) { IntArray(difficultyLevel.height) }
        val gameState = PuzzleGenerator.buildFromMask(difficultyLevel, emptyMask)
        val puzzleFile = SaveStorage.getSaveFile(
            PuzzleFileUtils.getMaskPath(
                puzzle,
                difficultyLevel.width,
                difficultyLevel.height,
                isStarted,
            ),
        )
        // saveSync finishes before the path is recorded, so the record never points at an
        // unwritten file.
        puzzleSaver.saveSync(puzzleFile, gameState, difficultyLevel)
        val completion = SaveStorage.getCompletionPercent(gameState)
        val progressRecord = puzzle.progressRecord.apply {
            setSave(difficultyLevel, isStarted, puzzleFile.absolutePath)
            setProgress(difficultyLevel, isStarted, completion)
        }
        packagesRepository.savePuzzleRecord(progressRecord)
    }
}
