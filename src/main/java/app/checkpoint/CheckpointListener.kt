/*
 * Callbacks for animation end, state reset, opened checkpoints, collected reward coordinates and
 * hiding.
 */
package app.checkpoint

import com.rentania.utils.Coordinates

interface CheckpointListener {
    fun onAnimationFinished()
    fun onStateReset()
    fun onCheckpointsOpened(checkpoints: MutableList<Int>)
    fun onRewardsCollected(rewards: List<Coordinates>)
    fun onCheckpointsHidden()
}
