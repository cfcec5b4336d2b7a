/*
 * Callbacks for event start, finish, checkpoint, points change and reset.
 */
package com.rentania.mpuzzle.android.collectevent.core

interface CollectEventListener {
    fun onStart()
    fun onFinish()
    fun onCheckpoint()
    fun onPointsChanged()
    fun onReset()
}
