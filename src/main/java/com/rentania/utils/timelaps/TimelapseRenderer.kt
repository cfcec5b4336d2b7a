/*
 * Draws each capture snapshot as one video frame and encodes the frames into an MP4 file. The
 * scene is fitted into the output size with one uniform scale, which PieceRenderer shares. Each
 * frame is painted as a tiled background, then the pieces of that snapshot, then a corner image at
 * the bottom right. encode loads the piece renderer and starts the encoder before drawing. Its
 * finally block releases both, along with the cached corner bitmap, even when a frame fails.
 */
package com.rentania.utils.timelaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.RequiresApi
import app.jalterio.BackgroundInfo
import app.jalterio.PieceCaptureTracker
import app.jalterio.PieceLayer
import app.jalterio.PieceRenderer
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.videoencoder.EncodeException
import com.rentania.utils.videoencoder.Mp4EncoderConfig
import com.rentania.utils.videoencoder.VideoEncoder
import java.io.File
import java.io.IOException
import kotlin.math.min

@RequiresApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
class TimelapseRenderer(
        private val scene: BackgroundInfo,
        private val pieces: List<PieceLayer>,
        private val columns: Int,
        private val rows: Int,
        private val outputWidth: Int,
        private val outputHeight: Int
) {
    companion object TimelapseRendererDefaults

    /**
     * Takes the smaller ratio so the scene fits both ways; for example, a 1280×920 output over a
     * 2000×1000 scene gives min(0.64, 0.92) = 0.64.
     */
    private val scale = min(outputWidth.toFloat() / scene.width, outputHeight.toFloat() / scene.height)
    private val pieceRenderer = PieceRenderer(columns, rows, scale, pieces)

    /**
     * Built on the first frame and reused after that; it is cleared after encode so the next call
     * builds it again.
     */
    private var cornerBitmap: Bitmap? = null

    private fun drawBackground(canvas: Canvas) {
        // The background is decoded again for every frame and recycled once it has been painted.
        val background = scene.background.openStream().use {
            BitmapFactory.decodeStream(it)
        }
        val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
        canvas.drawPaint(backPaint)
        background.recycle()
    }

    private fun drawCorner(canvas: Canvas, context: Context)
    {
        var bitmap = cornerBitmap
        if (bitmap == null)
        {
            val resourceBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.timelapse_corner)
            // Scales by width only, unlike the fit scale, so the corner follows the width ratio
            // even when the height ratio is smaller.
            val scale = outputWidth.toFloat() / scene.width
            bitmap = Bitmap.createScaledBitmap(
                    resourceBitmap,
                    (resourceBitmap.width * scale).toInt(),
                    (resourceBitmap.height * scale).toInt(),
                    false)
            cornerBitmap = bitmap
            resourceBitmap.recycle()
        }
        // Corner image is anchored to the bottom-right edge of the frame
        val left = outputWidth - bitmap!!.width
        val top = outputHeight - bitmap.height
        canvas.drawBitmap(bitmap, left.toFloat(), top.toFloat(), null)
    }

    @Throws(IOException::class, EncodeException::class)
    fun encode(context: Context, record: PieceCaptureTracker, output: File, frameRate: Float) {
        // The frame rate comes from the caller and the bit rate is fixed at 4000000; an
        // unsupported config fails before any resource is loaded.
        val config = Mp4EncoderConfig(output.absolutePath, outputWidth, outputHeight, frameRate, 4000000)
        if (!config.isSupported) {
            throw EncodeException("Not supported encoder config")
        }

        val encoder = VideoEncoder(config)
        try {
            pieceRenderer.load()
            encoder.start()

            record.getSnapshots().forEach {
                val canvas = encoder.beginFrame()
                drawBackground(canvas)
                pieceRenderer.draw(canvas, it)
                drawCorner(canvas, context)
                encoder.encodeFrame(canvas)
            }
        } finally {
            pieceRenderer.release()
            encoder.release()
            cornerBitmap?.recycle()
            cornerBitmap = null
        }
    }
}
