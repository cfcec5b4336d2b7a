/*
 * Declares a setter and a query for each of five tutorial flags, so callers can record and check
 * whether each tutorial still needs to be shown.
 */
package com.rentania.mpuzzle.android.constansts

interface TutorialPrefs {

    fun setPackageSelectorTutorialNeeded(isNeeded: Boolean)
    fun setPuzzleDescriptionTutorialNeeded(isNeeded: Boolean)
    fun setDifficultyPlayTutorialNeeded(isNeeded: Boolean)
    fun setPuzzleSelectorTutorialNeeded(isNeeded: Boolean)
    fun setGameMenuTutorialNeeded(isNeeded: Boolean)

    fun isPackageSelectorTutorialNeeded(): Boolean
    fun isDifficultyPlayTutorialNeeded(): Boolean
    fun isPuzzleDescriptionTutorialNeeded(): Boolean
    fun isPuzzleSelectorTutorialNeeded(): Boolean
    fun isGameMenuTutorialNeeded(): Boolean
}
