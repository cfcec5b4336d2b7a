package com.rentania.mpuzzle.android.widget.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Notifies the callback when the rainbow animation starts, if any checkpoints were opened.
 */
class RainbowAnimationStartListener(
    private val openedCheckpoints: List<Int>,
    private val progressView: CollectEventProgressView
) : AnimatorListenerAdapter() {
    /**
     * Runs as the rainbow starts, before centring and switching, and only when some checkpoints
     * were opened.
     */
    override fun onAnimationStart(animation: Animator) {
        if (openedCheckpoints.isNotEmpty()) {
            progressView.callback?.onCheckpointsHidden()
        }
    }
}
