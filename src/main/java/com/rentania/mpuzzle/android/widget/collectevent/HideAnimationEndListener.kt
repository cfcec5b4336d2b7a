package com.rentania.mpuzzle.android.widget.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.rentania.utils.Callback

/**
 * Runs the end callback, if any, when the visibility animation ends
 */
class HideAnimationEndListener(
    private val endCallback: Callback?
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancelled animation, so the callback runs in that case too.
     */
    override fun onAnimationEnd(animation: Animator) {
        endCallback?.call()
    }
}
