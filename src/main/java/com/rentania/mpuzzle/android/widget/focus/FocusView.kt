/*
 * Draws a full-size layer filled with bgColor and cuts a transparent hole for each rectangle taken
 * from focusTargets, so content beneath shows only through those holes. Setting focusTargets
 * rebuilds the hole list and redraws. A tap that starts and ends inside a hole, moving less than
 * 20 pixels on each axis, invokes focusTargetClickHandler. needConsumeTouchInFocusArea decides
 * whether gestures inside a hole are swallowed or left to views beneath, and touches outside the
 * holes are always consumed.
 */
package com.rentania.mpuzzle.android.widget.focus

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget
import kotlin.math.abs

class FocusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The setter also copies the colour into backgroundPaint, which onDraw fills the whole canvas
     * with.
     */
    @ColorInt
    var bgColor = 0
        set(value) {
            field = value
            backgroundPaint.color = value
            invalidate()
        }
    var cornersRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * The old rects are cleared first, so an empty list removes every hole.
     */
    var focusTargets: List<FocusTarget> = emptyList()
        set(value){
            field = value
            focusRects.clear()
            value.forEach { target ->focusRects += RectF(target.left, target.top, target.right, target.bottom) }
            invalidate()
        }

    var focusTargetClickHandler: (() -> Unit)? = null
    private var touchStartedInside = false
    var needConsumeTouchInFocusArea = true

    /**
     * Exclusive limit in pixels, per axis, between down and up for a gesture to count as a click.
     */
    private val tolerance = 20

    private val backgroundPaint = Paint()
    /**
     * DST_OUT erases the destination wherever the source paints, so each rect drawn with this
     * paint clears the dimmed fill.
     */
    private val cutoutPaint = Paint().apply {

        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val focusRects = mutableListOf<RectF>()

    init {
        initAttributes(context, attrs)

    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.FocusView).apply {
            try {
                bgColor = getColor(R.styleable.FocusView_bgColor, Color.TRANSPARENT)
                cornersRadius = getDimension(R.styleable.FocusView_cornerRadius, 0f)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Example with tolerance 20: down (100,100) and up (115,90) differ by 15 and 10, so it is a
     * click; an up at (120,100) differs by exactly 20 and is not.
     */
    private fun isNear(x1:Float, x2:Float, y1:Float, y2:Float):Boolean{
        val xDiff = abs(x1 - x2 )
        val yDiff = abs(y1 - y2)
       return  xDiff < tolerance && yDiff < tolerance
    }

    private fun isInsideFocusRect(x:Float, y: Float): Boolean {
        focusRects.forEach {
            if (it.contains(x,y)) {
                return true
            }
        }
        return false
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The hardware layer gives the view its own buffer, so DST_OUT erases only this view's
        // fill and the holes show what lies beneath.
        setLayerType(LAYER_TYPE_HARDWARE, backgroundPaint)
        canvas.drawPaint(backgroundPaint)


        focusRects.forEach {
            canvas.drawRect(it, cutoutPaint)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        focusRects?.let {
            val x = event.x
            val y = event.y

            // touchStartedInside becomes true on a down inside a hole and stays true only while
            // moves remain inside; up and cancel clear it.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y

                    //track the gesture only if it starts inside a focus rect
                    if (isInsideFocusRect( x, y)) {
                        touchStartedInside = true
                    } else {
                        touchStartedInside = false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInsideFocusRect(x, y)) {
                        touchStartedInside = false
                    }
                }
                // The up point must lie inside a hole and near the down point; it need not be the
                // same hole the gesture began in.
                MotionEvent.ACTION_UP -> {
                    touchStartedInside = false

                    if (isInsideFocusRect( x, y)){
                        val upX = event.x
                        val upY = event.y
                        if (isNear(downX, upX, downY, upY)){
                            focusTargetClickHandler?.invoke()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL ->{
                    touchStartedInside = false
                }
            }
        }

        //if touch started inside, consume it only when needConsumeTouchInFocusArea is set
        if (touchStartedInside){
            // Returning false for a down means this view gets no more events of that gesture,
            // leaving them to views beneath; the handler runs right away on that event.
            if (!needConsumeTouchInFocusArea){
                focusTargetClickHandler?.invoke()
            }
            return needConsumeTouchInFocusArea
        }
        return true
    }
}
