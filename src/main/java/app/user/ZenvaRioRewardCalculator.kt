/*
 * The ratio is one minus the current warning's penalty, or 1 without a warning, and is re-read for
 * every reward created.
 */
package app.user

import zenvario.ZenvaRioManager

class ZenvaRioRewardCalculator(
    private val zenvaRioManager: ZenvaRioManager
) : RewardCalculator {

    override val ratio: Float
        get() = zenvaRioManager.currentWarning?.let { 1 - it.penalty } ?: 1f

    override fun createReward(originalValue: Int) = RewardValue(originalValue = originalValue, ratio = ratio)

}
