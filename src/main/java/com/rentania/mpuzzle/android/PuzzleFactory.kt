package com.rentania.mpuzzle.android

import androidx.annotation.WorkerThread
import app.files.Puzzle
import app.puzzle.mapping.PuzzleType
import data.DataController
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.AssetConstants
import difficulty.Difficulty
import java.util.Random

/**
 * Создает новый экземпляр [GameModel].
 *
 * @param dataController Контроллер работы с файлами
 * @param packagesRepository Репозиторий для получения информации по паззлам
 */
class PuzzleFactory(
    private val dataController: DataController,
    private val packagesRepository: PackagesRepository,
) {

    /**
     * Создает новый экземпляр [GameModel].
     *
     * @param puzzleInfo        Информация о паззле
     * @param difficultyLevel   Уровень сложности
     * @param generateRotate    True, если необходимы паззлы с поворотом
     *
     * @return созданные настройки для запуска паззла
     */
    @WorkerThread
    fun createPuzzle(
        puzzleInfo: Puzzle,
        difficultyLevel: Difficulty,
        generateRotate: Boolean,
    ): GameModel {
        val typePuzzle: PuzzleType = PuzzleType.resolveType(
            puzzleInfo,
            dataController.hasRotation(puzzleInfo),
        )
        val masks = packagesRepository.getPuzzleData(difficultyLevel, true)
        // One extra slot beyond the mask list selects the default mask
        val maskNumber = Random().nextInt(masks.size + 1)
        val maskPath = if (maskNumber >= masks.size) {
            AssetConstants.defaultAssetMask
        } else {
            masks[maskNumber].localPath
        }
        return GameModel(puzzleInfo, typePuzzle, difficultyLevel, generateRotate, maskPath)
    }
}
