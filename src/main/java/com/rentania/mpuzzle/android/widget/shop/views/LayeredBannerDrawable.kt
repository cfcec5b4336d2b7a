/*
 * Builds a banner whose shape comes from a mask bitmap and whose content is a picture
 * centre-cropped to the current bounds. The result is composited once into an offscreen buffer and
 * copied on every draw. The mask is painted first, then the picture is drawn over it with SRC_IN,
 * which keeps picture pixels only where the mask has coverage. setMask, setPicture and a resized
 * buffer each rebuild it. Nothing appears until mask, picture and non-empty bounds all exist.
 */
package com.rentania.mpuzzle.android.widget.shop.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.rentania.utils.BitmapUtils

class LayeredBannerDrawable : Drawable() {
    private var picture: Bitmap? = null
    private var mask: Bitmap? = null
    private var bufferCanvas: Canvas? = null
    private val paint: Paint = Paint()
    private var buffer: Bitmap? = null

    init {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }


    /**
     * Returns silently until mask, picture and buffer canvas are all set, so they may arrive in
     * any order.
     */
    private fun redraw() {
       mask?: return
       picture?: return
       val canvas = bufferCanvas ?: return

        canvas?.drawBitmap(mask!!, 0.0f, 0.0f, null)
        val bounds = Rect(0, 0, canvas.width, canvas.height)

        var temp = Bitmap.createBitmap(buffer!!.width, buffer!!.height, picture!!.config)
        BitmapUtils.drawCenterCrop(picture!!, temp, buffer!!.width, buffer!!.height)

        canvas.drawBitmap(temp, null, bounds, paint)

        temp.recycle()
    }

    fun setMask(mask: Bitmap) {
        this.mask = mask
        redraw()
    }

    fun setPicture(picture: Bitmap) {
        this.picture = picture
        redraw()
    }

    override fun draw(canvas: Canvas) {
        if (mask == null || picture == null || buffer == null) {
            return
        }
        canvas.drawBitmap(buffer!!, 0.0f, 0.0f, null)
    }

    override fun getIntrinsicHeight(): Int
            = mask?.height ?: super.getIntrinsicHeight()

    override fun getIntrinsicWidth(): Int
            = mask?.width ?: super.getIntrinsicWidth()

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)

        bounds?: return

        val width = bounds.width()
        val height = bounds.height()

        if (width <= 0 || height <= 0) {
            return
        }

        // A same-size bounds change keeps the existing buffer and its content.
        if (buffer != null && buffer!!.width == width && buffer!!.height == height) {
            return
        }

        buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bufferCanvas = Canvas(buffer!!)
        redraw()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int = 0

    override fun setColorFilter(colorfilter: ColorFilter?) {

    }
}
