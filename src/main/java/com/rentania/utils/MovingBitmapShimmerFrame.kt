package com.rentania.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.CycleInterpolator
import android.view.animation.Interpolator
import com.rentania.mpuzzle.android.R

/**
 * Shimmer frame that slides its bitmap vertically or horizontally, as set by XML attributes.
 */
class MovingBitmapShimmerFrame : BitmapShimmerFrame {

    /**
     * No attributes are read here, so vertical and reverse stay false.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private var vertical = false
    private var reverse = false

    private fun readAttributes(attrs: AttributeSet?) {
        val a: TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MovingBitmapShimmerFrame, 0, 0)
        // Both flags default to true when the attribute is absent from the XML.
        vertical = a.getBoolean(R.styleable.MovingBitmapShimmerFrame_vertical, true)
        reverse = a.getBoolean(R.styleable.MovingBitmapShimmerFrame_reverse, true)
        // TypedArray is a pooled resource and has to be recycled after reading.
        a.recycle()
    }

    override fun drawShimmerBitmap() {
        val drawingRect: RectF
        if (vertical) {
            val offset = offsetY.toFloat()
            // The rectangle spans the full canvas width and is shifted down by offsetY, keeping
            // the content height.
            drawingRect = RectF(0f, offset, compositeCanvas.width.toFloat(), offset + contentCanvas.height)
        } else {
            val offset = offsetX.toFloat()
            // The rectangle keeps the content size and is shifted right by offsetX.
            drawingRect = RectF(offset, 0f, offset + contentCanvas.width, contentCanvas.height.toFloat())
        }
        contentCanvas.drawBitmap(shimmerBitmap, null, drawingRect, shimmerPaint)
    }

    override fun initDefaults() {
        // Sets a 1200 ms shimmer duration in place of the base default.
        shimmerDuration = 1200
    }

    override fun getShimmerInterpolator(): Interpolator {
        return if (reverse) {
            ReversedCycleInterpolator()
        } else super.getShimmerInterpolator()
    }

    override fun getDefaultScaleRatio(): Float {
        return 1.05f
    }

    /**
     * Half a cycle of sin runs 0 up to 1 and back to 0; subtracting from 1 gives 1 to 0 to 1.
     */
    private class ReversedCycleInterpolator : CycleInterpolator(0.5f) {
        override fun getInterpolation(input: Float): Float {
            return 1 - super.getInterpolation(input)
        }
    }

    private companion object
}
