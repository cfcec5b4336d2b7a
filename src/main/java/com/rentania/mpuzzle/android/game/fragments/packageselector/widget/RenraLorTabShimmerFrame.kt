/*
 * Adds a rotating, fading glow on top of the base shimmer frame's animation. A ValueAnimator is
 * inserted first in the animator list. Each frame it rebuilds a matrix and a paint alpha for the
 * light bitmap and for the overlay bitmap, then invalidates the view. dispatchDraw paints each
 * bitmap over the children only while its alpha is above zero. The rotation pivot is the view
 * centre, which onLayout sets, so the glow is placed correctly only after layout.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet

import com.rentania.mpuzzle.cn.R
import com.rentania.utils.BitmapShimmerFrame

class RenraLorTabShimmerFrame @JvmOverloads constructor(context:Context, set: AttributeSet? = null, i: Int = 0) : BitmapShimmerFrame(context, set, i) {
    private val lightBitmap: Bitmap? = loadLightBitmap()
    private val overlayBitmap = loadLightBitmap()
    private val lightMatrix = Matrix()
    /**
     * Both paints start at alpha 0, so neither glow is drawn until the animator's first update.
     */
    private val lightPaint: Paint = Paint().apply { alpha = 0 }

    private var bitmapOffsetX = 0f

    private var pivotX = 0f
    private var pivotY = 0f
    private val overlayMatrix = Matrix()
    private val overlayPaint: Paint = Paint().apply { alpha = 0 }

    private fun loadLightBitmap(): Bitmap? {
        return BitmapFactory.decodeResource(resources, R.drawable.cross_bonus_nav_tab_light, null)

    }

    private fun lightAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.duration = 1300
        animator.addUpdateListener { onLightAnimationUpdate(it) }
        return animator
    }

    private fun onLightAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedFraction
        // The glow shrinks from full size to 90% over the run. For example, fraction 0.5 gives a
        // scale of 0.95, and with a width of 200 and a 100-pixel bitmap the offset is (200 - 95) /
        // 2 = 52.5.
        val scaleFactor = 1 - progress / 10f
        val bitmapWidth = lightBitmap!!.width

        val bitmapOffsetX = (width - bitmapWidth*scaleFactor)/2

        applyMatrix(lightMatrix, bitmapOffsetX, scaleFactor, animator.animatedValue as Float)
        lightPaint.alpha = (255 * lightAlpha(animator.animatedFraction)).toInt()

        // The overlay turns faster than the light. At fraction 0 and value 0 it sits at 180
        // degrees; at fraction 1 and value 360 it reaches 450 + 360 = 810 degrees.
        val overlayRotationAngle = (1 + animator.animatedFraction * 1.5f) * 180f + (animator.animatedValue as Float)
        applyMatrix(overlayMatrix, bitmapOffsetX, scaleFactor, overlayRotationAngle)
        overlayPaint.alpha = (255 * overlayAlpha(animator.animatedFraction)).toInt()

        invalidate()

    }

    private fun applyMatrix(matrix: Matrix, bitmapOffsetX: Float, scaleFactor: Float, rotateAngle: Float) {
        matrix.reset()
        // The translation is set first, so postScale also scales the offset. The rotation is then
        // applied about the centre pivot from onLayout.
        matrix.setTranslate(bitmapOffsetX, bitmapOffsetX)
        matrix.postScale(scaleFactor, scaleFactor)
        matrix.postRotate(rotateAngle, pivotX, pivotY)
    }


    override fun createAnimatorList(): MutableList<Animator> {
        val animators = super.createAnimatorList()
        // Index 0 puts the light animator ahead of the base class's animators.
        animators.add(0, lightAnimator())
        return animators
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        val lightBitmap = this.lightBitmap
        if (lightBitmap != null && lightPaint.alpha > 0) {
            canvas?.drawBitmap(lightBitmap, lightMatrix, lightPaint)
        }

        val overlayBitmap = overlayBitmap
        if (overlayBitmap != null && overlayPaint.alpha > 0) {
            canvas?.drawBitmap(overlayBitmap, overlayMatrix, overlayPaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Passes made before the view has a width are skipped, which leaves the pivots unchanged.
        if (width <= 0) {
            return
        }

        pivotX = (width/2).toFloat()
        pivotY = (height/2).toFloat()

        if (bitmapOffsetX == 0f) {
            val lightBitmap = this.lightBitmap
            if (lightBitmap != null) {
                bitmapOffsetX = ((width - lightBitmap.width) / 2).toFloat()
            }
        }
    }

    /**
     * The overlay fades in over the first quarter and stays at 1 until 0.5. It then fades to 0 by
     * 0.75 and stays hidden. For example, 0.6 gives (0.75 - 0.6) * 4 = 0.6.
     */
    private fun overlayAlpha(progress: Float): Float {
        return when {
            0f <= progress && progress <= 0.25f -> progress * 4
            0.5f <= progress && progress <= 0.75f -> (0.75f - progress) * 4
            0.75f <= progress && progress <= 1f -> 0f
            else -> 1f
        }
    }

    /**
     * The light fades in over the first quarter, holds at 1, then fades out over the last quarter.
     * For example, 0.8 gives (1 - 0.8) * 4 = 0.8.
     */
    private fun lightAlpha(progress: Float): Float {
        return when {
            0f <= progress && progress <= 0.25f -> progress * 4
            0.75f <= progress && progress <= 1f -> (1 - progress) * 4
            else -> 1f
        }
    }


}
