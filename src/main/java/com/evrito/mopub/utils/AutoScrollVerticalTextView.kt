/*
 * Scrolls its text vertically with a linear Scroller that is installed as the TextView's own
 * scroller. Each pass starts with the text below the visible area and ends when the last line has
 * left the top. Layout starts a pass once the text is taller than the padded height. While
 * continuous scrolling is on, drawing and computeScroll start a new pass whenever the previous one
 * has finished. A speed of zero or less stops new passes from starting.
 */
package com.evrito.mopub.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import android.widget.TextView
import androidx.annotation.RequiresApi

/**
 * Vertical text view with automatic scrolling to the end.
 */
class AutoScrollVerticalTextView : TextView {

    companion object {
        private const val DEFAULT_SPEED: Int = 1000
    }

    private lateinit var mScroller: Scroller

    /**
     * Optional parameter of scroll speed.
     *
     * High value — low speed, low value — high speed
     */
    var speed: Int = DEFAULT_SPEED

    /**
     * Enable/disable continuous scroll up and down
     */
    var isContinuousScrolling: Boolean = true

    private val isTextRunning: Boolean
        get() = speed > 0

    /**
     * Is text to long to fill container.
     */
    private val isTextTruncated: Boolean
        get() {
            // The text height is the line count times the line height, and it is compared with the
            // height left inside the top and bottom padding.
            val size = lineCount * lineHeight
            val avail = height - paddingBottom - paddingTop
            return size > avail
        }

    constructor(context: Context) : super(context) {
        scrollerInstance(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scrollerInstance(context)
    }

    @RequiresApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scrollerInstance(context)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.isFinished && isContinuousScrolling && isTextTruncated && isTextRunning) {
            scroll()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mScroller.isFinished && isContinuousScrolling && isTextTruncated && isTextRunning) {
            scroll()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (mScroller.isFinished && isTextTruncated && isTextRunning) {
            scroll()
        }
    }

    fun scroll() {
        val avail = height - paddingBottom - paddingTop
        val line = lineHeight
        val startY = avail * -1
        // startScroll takes a distance, not an end position. With 200 px available, 20 px lines
        // and 30 lines, the scroll runs from -200 and moves by 800, ending at 600.
        val finalY = avail + (lineCount * line)
        // The duration is speed milliseconds per line, so 30 lines at a speed of 1000 take 30000
        // ms.
        val duration = lineCount * speed
        mScroller.startScroll(0, startY, 0, finalY, duration)
    }

    fun scrollerInstance(context: Context) {
        mScroller = Scroller(context, LinearInterpolator())
        setScroller(mScroller)
    }
}
