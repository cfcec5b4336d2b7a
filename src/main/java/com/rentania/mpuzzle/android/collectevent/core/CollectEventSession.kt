/*
 * Lifecycle contract for an event session: start, stop, enable, pause or resume, finish, and
 * registering listeners.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface CollectEventSession {
    fun start()
    fun stop()

    fun setEnabled(isEnabled: Boolean)

    fun isActive(): Boolean

    val isPaused: Boolean
    fun setPaused(isPaused: Boolean)
    fun resume()

    val isFinished: Boolean
    val isRunning: Boolean
    fun addListener(listener: CollectEventListener)
    fun finish()
}
