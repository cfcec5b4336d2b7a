/*
 * Notified when a user drag on the level pager starts and ends.
 */
package com.rentania.mpuzzle.android.widget.difficulty

interface InteractionListener {
    fun onInteractionStart()

    fun onInteractionEnd()
}
