package com.rentania.mpuzzle.android.widget.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Notifies the callback when the box fly animation starts, if any checkpoints were opened.
 */
class BoxAnimationStartListener(
    private val openedCheckpoints: List<Int>,
    private val progressView: CollectEventProgressView
) : AnimatorListenerAdapter() {
    /**
     * Runs when the box fly starts, signalling the callback only if the list of opened checkpoints
     * is not empty.
     */
    override fun onAnimationStart(animation: Animator) {
        if (openedCheckpoints.isNotEmpty()) {
            progressView.callback?.onAnimationFinished()
        }
    }
}
