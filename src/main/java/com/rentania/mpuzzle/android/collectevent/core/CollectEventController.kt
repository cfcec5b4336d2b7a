/*
 * Contract for a points-based event split into levels and checkpoints. It exposes current, target
 * and maximum points, points per difficulty, the skin and its files, rewards and collected items,
 * and whether the event is enabled, active, completed or finished.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.net.Uri
import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import difficulty.Difficulty
import io.reactivex.subjects.PublishSubject
import app.tutorialtext.TutorialTexts
import io.reactivex.Single

interface CollectEventController {
    val isFinished: Boolean
    fun getCheckpoint(index: Int): CollectEventLevel
    fun setProgress(progress: Int)
    val skinDir: String?

    val skin: EventSkinFiles?

    fun getUri(skinPath: String): Uri?

    fun update(force: Boolean = false)

    fun reset()
    fun isEnabled(): Boolean
    fun isActive(): Boolean
    fun show()
    fun hide()

    fun getEventName(): String
    fun getCurrentPoints(): Int
    fun getMaxPoints(): Int
    fun getProgress(): Int

    fun getPointsForLevel(level: Int): Int

    fun setTargetPoints(points: Int)

    /**
     * Entries may be null, so each checkpoint config must be checked before use.
     */
    val rewards: List<CheckpointConfig?>
    /**
     * The Single emits one CheckpointReward for the whole id list, or an error.
     */
    fun fetchRewardsByIds(ids: List<Int>): Single<CheckpointReward>
    fun getPointsForDifficulty(
        difficulty: Difficulty,
        isVip: Boolean,
        skipBoost: Boolean = true
    ): Int

    fun applyDifficulty(difficulty: Difficulty, applyBoost: Boolean)

    fun setCollectedItems(items: List<String>)
    fun getCollectedItems(): List<String>

    fun isCompleted(): Boolean

    fun getRemainingTime(): Long
    fun getTimeProvider(): TutorialTexts?

    fun getStateSubject(): PublishSubject<Boolean>?
}
