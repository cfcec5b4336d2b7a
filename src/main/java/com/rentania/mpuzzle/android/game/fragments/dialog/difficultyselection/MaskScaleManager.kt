/*
 * Every change goes through animateTo, which cancels any running animation and starts from the
 * view's current scaleX. A new target set in the middle of an animation therefore continues from
 * where the mask is instead of jumping.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Scales the header mask over the puzzle image: each level sets its own scale, and while the
 * level list is dragged the mask grows with the header image and returns to the level's scale after.
 */
class MaskScaleManager(private val maskView: ImageView) {

    private var animator: ValueAnimator? = null

    /**
     * The stored scale is the base value. Setting it animates right away; enlarge animates to 2%
     * above it without changing it (0.8 gives 0.816); resetScale animates back to it.
     */
    var scale: Float = 1.0f
        set(value) {
            field = value
            animateTo(value)
        }

    fun enlarge() {
        animateTo(scale * ENLARGE_FACTOR)
    }

    fun resetScale() {
        animateTo(scale)
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(maskView.scaleX, target).apply {
            duration = DURATION
            addUpdateListener {
                val value = it.animatedValue as Float
                // X and Y get the same value, so the mask keeps its proportions; only scaleX is
                // read as the starting point.
                maskView.scaleX = value
                maskView.scaleY = value
            }
            start()
        }
    }

    private companion object {
        // The same 2% jump and 150 ms the dialog uses for the header image.
        const val ENLARGE_FACTOR = 1.02f
        const val DURATION = 150L
    }
}
