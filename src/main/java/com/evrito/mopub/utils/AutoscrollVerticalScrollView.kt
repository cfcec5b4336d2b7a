/*
 * Scrolls vertically back and forth on its own. After an initial delay it animates scrollY to the
 * value from getMaxChildHeight for FOCUS_UP, or to zero for FOCUS_DOWN, and switches direction
 * each time a pass ends. It waits for the turnaround delay before each pass. The second argument
 * of startAutoScroll is used directly as each pass's duration in milliseconds, not as a speed.
 * stopAutoScroll cancels the current animator, which stops the loop.
 */
package com.evrito.mopub.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

@SuppressLint("ClickableViewAccessibility")
class AutoscrollVerticalScrollView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr), AutoscrollView {

    var animator: ObjectAnimator? = null

    init {
        // Every touch is consumed, so the user cannot scroll by hand.
        setOnTouchListener { _, _ -> true }
    }

    override fun startAutoScroll(startDelay: Long, duration: Long, delay: Long) {
        postDelayed({ createAnimation(View.FOCUS_UP, duration, delay) }, startDelay)
    }

    override fun stopAutoScroll() {
        animator?.cancel()
    }

    private fun createAnimation(direction: Int, duration: Long, delay: Long) {
        // The old animator is cancelled first, so its listener sees the cancel and does not start
        // another pass alongside this one.
        animator?.cancel()
        animator = ObjectAnimator.ofInt(this, "scrollY", if (direction == View.FOCUS_UP) getMaxChildHeight() else 0).apply {
            this.duration = duration
            startDelay = delay
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationEnd(animator: Animator?) {
                    // Alternates direction on each end. A cancelled pass does not
                    // start a new one.
                    if (cancelled) return
                    createAnimation(if (direction == View.FOCUS_UP) View.FOCUS_DOWN else View.FOCUS_UP, duration, delay)
                }

                override fun onAnimationRepeat(animator: Animator?) {
                    // nothing
                }

                override fun onAnimationCancel(animator: Animator?) {
                    // Animator.cancel calls onAnimationCancel before onAnimationEnd, so this flag
                    // is already set when onAnimationEnd checks it.
                    cancelled = true
                }

                override fun onAnimationStart(animator: Animator?) {
                    // nothing
                }

            })
            start()
        }
    }

    private fun getMaxChildHeight(): Int {
        var maxHeight = 0
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                maxHeight = width.coerceAtLeast(getChildAt(i).measuredHeight)
            }
        }
        return maxHeight
    }
}
