/*
 * Holds one play-time warning: its type, threshold, repeat interval and penalty.
 */
package app.zenvario

data class ZenvaRioWarning(
    val type: PenaltyType,
    val playTime: Long,
    val repeatInterval: Long,
    val penalty: Float
)
