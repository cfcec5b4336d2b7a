package com.rentania.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.graphics.ScaleType
import kotlin.math.roundToInt

object BitmapScaler {

    @JvmStatic
    fun scaleBitmap(src: Bitmap, width: Int, height: Int, scaleType: ScaleType, bitmapConfig: Bitmap.Config): Bitmap {
        val bWidth = src.width
        val bHeight = src.height
        var offsetX = 0
        var offsetY = 0
        var drawingWidth = width
        var drawingHeight = height
        val dst = Bitmap.createBitmap(width, height, bitmapConfig)
        // DENSITY_NONE keeps the result from being rescaled for screen density when it is drawn.
        dst.density = Bitmap.DENSITY_NONE
        val canvas = Canvas(dst)

        if (scaleType != ScaleType.STRETCH) {
            // Any scale type other than STRETCH, CENTER_CROP and CENTER_INSIDE keeps a scale of 1
            // and centres the source at its own size.
            var scale = 1.0f
            val scaleX = width / bWidth.toFloat()
            val scaleY = height / bHeight.toFloat()

            if (scaleType == ScaleType.CENTER_CROP) {
                scale = Math.max(scaleX, scaleY)
            }
            if (scaleType == ScaleType.CENTER_INSIDE) {
                scale = Math.min(scaleX, scaleY)
            }

            val scaledWidth = (bWidth * scale).roundToInt()
            val scaledHeight = (bHeight * scale).roundToInt()

            offsetX = (width - scaledWidth) / 2
            offsetY = (height - scaledHeight) / 2

            drawingWidth = scaledWidth
            drawingHeight = scaledHeight
        }

        // Despite the name, this is the destination rectangle on dst; the whole source is drawn
        // into it.
        val srcRect = RectF(offsetX.toFloat(), offsetY.toFloat(), (offsetX + drawingWidth).toFloat(), (offsetY + drawingHeight).toFloat())
        val p = Paint()
        p.isFilterBitmap = true
        canvas.drawBitmap(src, null, srcRect, p)

        return dst
    }
}
