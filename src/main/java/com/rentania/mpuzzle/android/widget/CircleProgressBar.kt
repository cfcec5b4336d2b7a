/*
 * Draws a ring-shaped progress indicator: a full background circle, a progress arc that starts at
 * the top and runs clockwise, and the percentage as centred text. Colours, text size and stroke
 * width are read from styled attributes once, when the view is constructed. Setting progress or
 * maxProgress triggers a redraw. Both onMeasure and onSizeChanged refresh progressBounds, the
 * inset rectangle that onDraw uses for the circle, the arc and the text position.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.rentania.mpuzzle.android.R.styleable
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.DisplayUtils
import com.rentania.utils.ResourceUtils

internal class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * The setter does not clamp; onDraw divides it by maxProgress exactly as given.
     */
    var progress = 0f
        set(progress) {
            field = progress
            invalidate()
        }

    var maxProgress = 100f
        set(maxProgress) {
            field = maxProgress
            invalidate()
        }

    private var backgroundColor = 0

    private var progressColor = 0

    private var progressTextSize = 0

    private var strokeWidth = 0

    private lateinit var backgroundPaint: Paint

    private lateinit var progressPaint: Paint

    private lateinit var progressTextPaint: Paint

    private val progressBounds = RectF()

    private val textBounds = Rect()

    /**
     * Receives one advance per character from getTextWidths, which needs at least as many slots as
     * the text has characters; four fits the longest usual text, "100%".
     */
    private val textWidths = FloatArray(4)

    init {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Sums the per-character advances into one width. For an empty string the loop is skipped and
     * the result is 0.
     */
    private fun measureTextWidth(text: String, widths: FloatArray): Float {
        progressTextPaint.getTextWidths(text, widths)
        var textWidth = 0f
        val count = text.length
        if (count > 0) {
            var index = 0
            var advance: Float
            do {
                advance = widths[index]
                index += 1
                textWidth += advance
            } while (index < count)
        }
        return textWidth
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
    ) {
        // A view built in code has no attrs, so colours, text size and stroke width all stay 0.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                styleable.CircleProgressBar,
            )
            try {
                // Each getter falls back to an app colour resource or a dp-converted size when the
                // attribute is absent from the layout.
                backgroundColor = a.getColor(
                    0,
                    ResourceUtils.getInstance().getColor(R.color.circle_progress_bar_bg),
                )
                progressColor = a.getColor(
                    3,
                    ResourceUtils.getInstance().getColor(R.color.circle_progress_bar_progress),
                )
                progress = a.getFloat(styleable.CircleProgressBar_cpb_progress, 0f)
                maxProgress = a.getFloat(styleable.CircleProgressBar_cpb_maxProgress, 100f)
                progressTextSize = a.getDimensionPixelSize(
                    4,
                    DisplayUtils.dpToPx(12),
                )
                strokeWidth = a.getDimensionPixelSize(
                    5,
                    DisplayUtils.dpToPx(3),
                )
            } finally {
                // Recycling in finally returns the TypedArray even if a getter throws.
                a.recycle()
            }
        }

        backgroundPaint = Paint()
        with(backgroundPaint) {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.STROKE
            // The label is needed because inside with(paint), a bare strokeWidth would refer to
            // the Paint's own property.
            strokeWidth = this@CircleProgressBar.strokeWidth.toFloat()
        }

        progressPaint = Paint()
        with(progressPaint) {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth.toFloat()
        }

        progressTextPaint = Paint()
        with(progressTextPaint) {
            isAntiAlias = true
            // The percentage text is drawn in the background colour, not the progress colour.
            color = backgroundColor
            textSize = progressTextSize.toFloat()
        }
    }

    private fun updateBounds(w: Int, h: Int) {
        // A stroke is centred on its path, so the bounds are inset by half the stroke plus 1 px to
        // keep it inside the view. For example, strokeWidth 6 on a 100 x 100 view gives an offset
        // of 4 and bounds of (4, 4, 96, 96).
        val boundsOffset = strokeWidth.div(2f).plus(1f)
        progressBounds.set(boundsOffset, boundsOffset, w - boundsOffset, h - boundsOffset)
    }

    override fun onDraw(canvas: Canvas) {
        // Example: progress 25 with maxProgress 100 gives 0.25, a 90-degree sweep and the text
        // "25%". A maxProgress of 0 makes this float division give Infinity or NaN rather than
        // throw.
        val percent = progress / maxProgress
        // The radius comes from the width alone, so on a non-square view the circle is sized by
        // its width and placed from the top-left of the bounds.
        val roundRadius = progressBounds.width() / 2f
        val cx = progressBounds.left + roundRadius
        val cy = progressBounds.top + roundRadius
        canvas.drawCircle(cx, cy, roundRadius, backgroundPaint)
        // In Android's angle system 0 degrees is three o'clock and angles run clockwise, so 270
        // starts the arc at twelve o'clock. Passing useCenter false draws an open arc, not a
        // wedge.
        canvas.drawArc(progressBounds, 270f, (360 * percent), false, progressPaint)
        val progressText = "${(100 * percent).toInt()}%"
        with(progressTextPaint) {
            getTextBounds(progressText, 0, progressText.length, textBounds)
            // The text is centred horizontally using the summed advances. Vertically, the baseline
            // is set half the text's bounds height below the centre, which roughly centres the
            // glyphs.
            val textWidth = measureTextWidth(progressText, textWidths)
            val textHeight = textBounds.height().toFloat()
            val textX = progressBounds.left + roundRadius - textWidth / 2f
            val textY = progressBounds.top + roundRadius + textHeight / 2f
            canvas.drawText(progressText, textX, textY, this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthPixels = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightPixels = MeasureSpec.getSize(heightMeasureSpec)
        // The fallback size is 50 dp, or the suggested minimum if that is larger. AT_MOST caps it
        // to the space offered, EXACTLY takes the given size, and any other mode uses the
        // fallback.
        val defaultSize = DisplayUtils.dpToPx(50)
        val defaultWidth = suggestedMinimumWidth.coerceAtLeast(defaultSize)
        val widthSize: Int = when (widthMode) {
            MeasureSpec.AT_MOST -> {
                defaultWidth.coerceAtMost(widthPixels)
            }
            MeasureSpec.EXACTLY -> {
                widthPixels
            }
            else -> {
                defaultWidth
            }
        }

        val defaultHeight = suggestedMinimumHeight.coerceAtLeast(defaultSize)
        val heightSize: Int = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                defaultHeight.coerceAtMost(heightPixels)
            }
            MeasureSpec.EXACTLY -> {
                heightPixels
            }
            else -> {
                defaultHeight
            }
        }

        setMeasuredDimension(widthSize, heightSize)
        // Bounds are set here as well as in onSizeChanged, so they match the size just measured.
        updateBounds(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateBounds(w, h)
    }
}
