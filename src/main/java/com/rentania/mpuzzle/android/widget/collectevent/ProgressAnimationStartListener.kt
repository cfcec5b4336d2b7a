package com.rentania.mpuzzle.android.widget.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Passes the opened checkpoints to the callback when the image show animation starts.
 */
class ProgressAnimationStartListener(
    private val openedCheckpoints: List<Int>,
    private val progressView: CollectEventProgressView
) : AnimatorListenerAdapter() {
    /**
     * Hands over the opened indices as the image reveal starts, and is skipped when the list is
     * empty.
     */
    override fun onAnimationStart(animation: Animator) {
        if (openedCheckpoints.isNotEmpty()) {
            progressView.callback?.onCheckpointsOpened(openedCheckpoints.toMutableList())
        }
    }
}
