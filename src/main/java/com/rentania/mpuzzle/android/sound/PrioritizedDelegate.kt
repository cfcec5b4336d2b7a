/*
 * Pairs an ambient listener with a priority and creation time; ordering puts higher priority first
 * and newer first on ties.
 */
package com.rentania.mpuzzle.android.sound

class PrioritizedDelegate(
    private val priority: Int,
    val delegate: AmbientMusicListener,
    private val timestamp: Long = System.currentTimeMillis()
) : Comparable<PrioritizedDelegate> {

    override fun compareTo(other: PrioritizedDelegate): Int {
        val diff = other.priority.compareTo(priority)
        return if (diff != 0) diff else other.timestamp.compareTo(timestamp)
    }
}
