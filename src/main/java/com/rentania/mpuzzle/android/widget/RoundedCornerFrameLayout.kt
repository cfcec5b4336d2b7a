/*
 * Clips a frame layout's children to a rounded rectangle. The corner radius is read once from
 * styled attributes. onSizeChanged rebuilds clipPath to cover the whole view with those corners,
 * and dispatchDraw applies that clip before the children draw. The layout's own background is
 * drawn before dispatchDraw, so it is not clipped.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Dimension
import com.rentania.mpuzzle.android.R.styleable

class RoundedCornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    @Dimension
    private var cornerRadius = 0f

    init {
        if (attrs != null) {
            val array = getContext().obtainStyledAttributes(
                attrs,
                styleable.RoundedCornerFrameLayout,
                defStyleAttr,
                0,
            )
            cornerRadius = array.getDimension(styleable.RoundedCornerFrameLayout_rcf_cornerRadius, 0f)
            array.recycle()
        }

        setWillNotDraw(false)
        // Before Lollipop the view uses a software layer, since path clipping is not supported on
        // a hardware canvas in some older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Until the first onSizeChanged the path is empty, which clips away all child drawing.
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resetting first stops the old rectangle from piling up with the new one in the same
        // path.
        clipPath.reset()
        val bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
