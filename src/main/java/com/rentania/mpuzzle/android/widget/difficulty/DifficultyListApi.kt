/*
 * Controls a level picker: supply its levels and selection, and listen for selection changes and
 * drag interaction.
 */
package com.rentania.mpuzzle.android.widget.difficulty

interface DifficultyListApi {
    fun setInteractionListener(listener: InteractionListener)

    fun setOnSelectedLevelChangeListener(listener: (item: Level) -> Unit)

    fun setSelectedLevelIndex(index: Int)

    fun setLevels(levels: List<Level>)

}
