/*
 * Serializable pairing of a difficulty level with whether rotation is on.
 */
package difficulty

import java.io.Serializable

data class Difficulty(
    val difficultyLevel: DifficultyLevel,
    val rotation: Boolean
) : Serializable
