/*
 * Declares the player-level contract: star totals and thresholds, current and maximum level,
 * pending level-ups, rewards and products, coins, played time, and persistence through save and
 * reset. LevelUpRepositoryImpl reads level, levelUpCount, isNeedLevelUp, starsToNextLevel,
 * isMaxLevel and getReward to decide which level-up to report.
 */
package app.level

import app.user.RewardValue
import com.rentania.mpuzzle.android.statistic.UserStatistics
import com.rentania.mpuzzle.android.user.level.LevelProgress
import difficulty.Difficulty

interface LevelManager {

    val starsToNextLevel: Int

    val isNeedLevelUp: Boolean

    fun getReward(levelCount: Int): LevelReward?

    fun addListener(listener: RewardValue)

    val isMaxLevel: Boolean

    fun addMissionReward(rewardValue: RewardValue)

    /**
     * LevelUpRepositoryImpl subtracts this from level and adds one to get the pending level, so
     * level 5 with a count of 2 gives 4.
     */
    val levelUpCount: Int

    val progress: Float

    fun reset()

    fun save()

    fun addPlayedSeconds(seconds: Int)

    fun applyStatistic(statistic: UserStatistics, isFirstStart: Boolean)

    val levelStarsMap: HashMap<Int, Int>

    fun getLevelByStars(stars: Float): Int

    val level: Int

    fun canLevelUp(needStars: Boolean, isForce: Boolean): Boolean

    val levelProgress: LevelProgress

    val stars: Float

    fun getProductsByCodes(codes: List<String>): List<LevelProduct>

    fun getStarsRequired(level: Int): Int

    fun getProgressForLevel(level: Int): Float

    fun levelUpWith(difficulty: Difficulty, isWin: Boolean): Int

    fun tryAddStars(starsCount: Int, difficulty: Float): Boolean

    val coins: Int

    val maxLevel: Int

    fun getStarsToReach(level: Int): Float
}
