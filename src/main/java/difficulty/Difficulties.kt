/*
 * Builds every level-and-rotation pair: for each DifficultyLevel, the non-rotating entry comes
 * first, then the rotating one.
 */
package difficulty

fun getAllDifficulties() : List<Difficulty> {
    var list = mutableListOf<Difficulty>()

    for (diff in DifficultyLevel.values()) for (isRotation in listOf(false, true)) {
        list.add(Difficulty(diff, isRotation))
    }

    return list
}
