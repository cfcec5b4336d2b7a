/*
 * Scrolls horizontally back and forth on its own. After an initial delay it animates scrollX to
 * the widest child's measured width, then back to zero, and repeats, waiting for the turnaround
 * delay before each pass. Each pass builds a new ObjectAnimator and stores it in animator.
 * stopAutoScroll cancels that animator, which ends the loop.
 */
package com.evrito.mopub.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import kotlin.math.ceil

@SuppressLint("ClickableViewAccessibility")
class AutoscrollHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyleAttr), AutoscrollView {

    var animator: ObjectAnimator? = null

    init {
        // Consuming every touch keeps the user from scrolling by hand while the animation runs.
        setOnTouchListener { _, _ -> true }
    }

    override fun startAutoScroll(startDelay: Long, speed: Long, delay: Long) {
        postDelayed({ createAnimation(View.FOCUS_RIGHT, speed, delay) }, startDelay)
    }

    override fun stopAutoScroll() {
        // Cancels only an animator that has already been created. A start still waiting in
        // postDelayed from startAutoScroll will run later.
        animator?.cancel()
    }

    private fun createAnimation(direction: Int, speed: Long, delay: Long) {
        // Cancelling the previous animator first keeps two loops from running at once.
        animator?.cancel()
        val maxWidth = getMaxChildWidth()
        // Speed is in pixels per second, and the time is rounded up to whole seconds. For example,
        // 1050 px at 100 px/s gives ceil(10.5) = 11, so the pass lasts 11000 ms.
        val duration = ceil(maxWidth.toDouble() / speed).toLong() * 1000
        animator = ObjectAnimator.ofInt(this, "scrollX", if (direction == View.FOCUS_RIGHT) maxWidth else 0).apply {
            this.duration = duration
            startDelay = delay
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationEnd(animator: Animator?) {
                    // On each end, it restarts in the opposite direction. A cancelled pass does not
                    // restart, so stopAutoScroll breaks the loop.
                    if (cancelled) return
                    createAnimation(if (direction == View.FOCUS_RIGHT) View.FOCUS_LEFT else View.FOCUS_RIGHT, speed, delay)
                }

                override fun onAnimationRepeat(animator: Animator?) {
                    // nothing
                }

                override fun onAnimationCancel(animator: Animator?) {
                    cancelled = true
                }

                override fun onAnimationStart(animator: Animator?) {
                    // nothing
                }

            })
            start()
        }
    }

    private fun getMaxChildWidth(): Int {
        var maxWidth = 0
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                maxWidth = maxWidth.coerceAtLeast(getChildAt(i).measuredWidth)
            }
        }
        return maxWidth
    }
}
