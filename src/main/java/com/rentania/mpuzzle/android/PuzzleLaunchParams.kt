package com.rentania.mpuzzle.android

import app.config2.PackageSource
import app.puzzle.mapping.PuzzleType
import difficulty.Difficulty
import java.io.Serializable

/**
 * Данный класс описывает настройки запуска паззла.
 *
 * @property packageId              id пакета
 * @property puzzleId               id паззла
 * @property packageType            тип пакета
 * @property puzzleType             тип паззла
 * @property difficultyLevel        уровень сложности
 * @property isRotation             требуется ли вращение
 * @property maskPath               путь к маске
 * @property isHidePreview          требуется ли не показывать экран preview
 * @property isStartedAfterRewardVideo   запущен ли паззл после просмотра рекламы
 */
class PuzzleLaunchParams(
    val packageId: String,
    val puzzleId: String,
    val packageType: PackageSource,
    val puzzleType: PuzzleType,
    val difficultyLevel: Difficulty,
    val isRotation: Boolean,
    val maskPath: String,
    val isHidePreview: Boolean,
    val isStartedAfterRewardVideo: Boolean,
    val isStartedFromNextPuzzles: Boolean,
) : Serializable {

    /**
     * @return True, если это обучающий паззл.
     */
    val isTutorial: Boolean
        get() = packageType === PackageSource.TUTORIAL
}
