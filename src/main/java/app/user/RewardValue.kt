/*
 * Reward amount with a scaling ratio; count rounds up, so 5 at ratio 0.5 gives 3.
 */
package app.user

import java.io.Serializable
import kotlin.math.ceil

data class RewardValue @JvmOverloads constructor(
    val originalValue: Int,
    val ratio: Float = 1f
) : Serializable {

    val count: Int = ceil(originalValue * ratio).toInt()
}
