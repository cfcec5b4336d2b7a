/*
 * A closed set of named statuses with a text label; toString returns the label and fromString maps
 * it back, so a status can be written as text and read back.
 */
package com.rentania.mpuzzle.android.collectevent.core

internal sealed class EventStatus(val label: String) {
    object IdleStatus : EventStatus("Idle")
    object StartingStatus : EventStatus("Starting")
    object WaitBeginPopupStatus : EventStatus("WaitBeginPopup")
    object ActiveStatus : EventStatus("Active")
    object FinishedStatus : EventStatus("Finished")
    object RestartingStatus : EventStatus("Restarting")

    companion object {
        /**
         * Matches the labels exactly and case-sensitively; any other text, such as "idle", returns
         * null, which callers must handle.
         */
        fun fromString(string: String): EventStatus? {
            return when (string) {
                IdleStatus.label -> IdleStatus
                StartingStatus.label -> StartingStatus
                WaitBeginPopupStatus.label -> WaitBeginPopupStatus
                ActiveStatus.label -> ActiveStatus
                FinishedStatus.label -> FinishedStatus
                RestartingStatus.label -> RestartingStatus
                else -> null
            }
        }
    }

    override fun toString(): String {
        return label
    }
}
