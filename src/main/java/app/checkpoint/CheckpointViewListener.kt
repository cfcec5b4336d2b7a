/*
 * Callbacks reporting a checkpoint's view and number when shown, hidden or blocked.
 */
package app.checkpoint

import android.view.View

interface CheckpointViewListener {
    fun onViewShown(view:View, checkpoint: Int)
    fun onViewHidden(view:View, checkpoint: Int)
    fun onViewBlocked(view:View, checkpoint: Int)
}
