/*
 * Contract for scaling reward amounts by a ratio and packaging the result.
 */
package app.user

interface RewardCalculator {

    val ratio: Float

    fun createReward(originalValue: Int): RewardValue

}
