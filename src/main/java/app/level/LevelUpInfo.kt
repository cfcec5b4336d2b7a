/*
 * Serializable pairing of a reached level with its granted reward.
 */
package app.level

import java.io.Serializable

data class LevelUpInfo(val level: Int, val reward: LevelReward) : Serializable {

    companion object {
        private const val serialVersionUID = 2362453426984591985L
    }
}
