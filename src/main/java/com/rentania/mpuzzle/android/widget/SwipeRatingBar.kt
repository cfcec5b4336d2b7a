/*
 * Shows a row of maxRating equal cells: the rated drawable fills the first rating cells and the
 * unrated drawable fills the rest. Each cell takes its size from the rated drawable's intrinsic
 * size, which is read with the other attributes at construction. Touches map the finger's x
 * position to a rating. setRating checks the range and whether the value changed, then redraws and
 * tells onRatingChangeListener whether the user caused it.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.rentania.mpuzzle.android.R.styleable

class SwipeRatingBar : View {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttributes(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
        : super(context, attributeSet, defStyle) {
        initAttributes(context, attributeSet)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        // Returning true for every event keeps move events arriving after ACTION_DOWN, so swiping
        // across cells keeps updating the rating.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 5 cells 40 px wide ask for 200 px, which resolveMeasuredSize then fits to
        // the parent's spec.
        val width = maxRating * itemWidth
        val height = itemHeight
        val measuredWidth = resolveMeasuredSize(width, widthMeasureSpec)
        val measuredHeight = resolveMeasuredSize(height, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (maxRating <= 0) {
            return
        }

        for (index in 0 until maxRating) {
            val left = index * itemWidth
            val right = left + itemWidth
            // With rating 3 of 5, indices 0 to 2 are drawn rated and 3 to 4 unrated.
            if (index < rating) {
                ratedDrawable?.setBounds(left, 0, right, itemHeight)
                ratedDrawable?.draw(canvas)
            } else {
                unratedDrawable?.setBounds(left, 0, right, itemHeight)
                unratedDrawable?.draw(canvas)
            }
        }
    }

    var onRatingChangeListener: ((Int, Boolean) -> Unit)? = null

    private var unratedDrawable: Drawable? = null

    private var ratedDrawable: Drawable? = null

    /**
     * Assigning this property directly skips the range check, the redraw and the listener;
     * setRating(Int, Boolean) does all three.
     */
    var rating = 0

    private var itemWidth = 0

    private var itemHeight = 0

    private var minRating = 0

    private var maxRating = 0

    /**
     * Values outside minRating..maxRating, or equal to the current rating, are ignored, so the
     * listener fires only on a real change. For example, dragging within one cell notifies once.
     */
    fun setRating(newRating: Int, fromUser: Boolean) {
        if (newRating > maxRating) {
            return
        }

        if (newRating < minRating) {
            return
        }

        if (rating == newRating) {
            return
        }

        rating = newRating
        invalidate()
        onRatingChangeListener?.invoke(newRating, fromUser)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, styleable.SwipeRatingBar)
        try {
            unratedDrawable = typedArray.getDrawable(styleable.SwipeRatingBar_srb_unratedDrawable)
            ratedDrawable = typedArray.getDrawable(styleable.SwipeRatingBar_srb_ratedDrawable)
            // When the attributes are missing, the defaults are minimum 1, maximum 5 and starting
            // rating 5.
            minRating = typedArray.getInt(styleable.SwipeRatingBar_srb_minRating, 1)
            maxRating = typedArray.getInt(styleable.SwipeRatingBar_srb_maxRating, 5)
            rating = typedArray.getInt(styleable.SwipeRatingBar_srb_rating, 5)
            // Without a rated drawable, both cell dimensions are 0.
            itemWidth = ratedDrawable?.intrinsicWidth ?: 0
            itemHeight = ratedDrawable?.intrinsicHeight ?: 0
        } finally {
            typedArray.recycle()
        }
    }

    private fun handleTouch(event: MotionEvent) {
        val x = event.x
        // Touches left of 0 or past the view's width are dropped, so dragging beyond either edge
        // keeps the last rating.
        if (x < 0 || x > width) {
            return
        }

        val rating = calculateRating(x)
        setRating(rating, true)
    }

    private fun calculateRating(x: Float): Int {
        // Example: itemWidth 40 and x 85 gives 85 / 40 = 2, plus one, so rating 3.
        val rating = (x / itemWidth).toInt() + 1
        // This floor is 1, not minRating; setRating then rejects anything below minRating.
        val minimumRating = if (rating < 1) 1 else rating
        // A touch exactly at the right edge, x 200 with itemWidth 40, gives 6, which is capped to
        // maxRating 5.
        return if (minimumRating > maxRating) maxRating else minimumRating
    }

    /**
     * Picks a size from the measure spec: AT_MOST limits the desired size to what is offered,
     * EXACTLY takes the offered size, and UNSPECIFIED keeps the desired size.
     */
    private fun resolveMeasuredSize(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> {
                defaultSize.coerceAtMost(size)
            }
            MeasureSpec.EXACTLY -> {
                size
            }
            else -> {
                defaultSize
            }
        }
    }
}
