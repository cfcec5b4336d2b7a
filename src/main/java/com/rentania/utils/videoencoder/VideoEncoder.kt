/*
 * Drives one MediaCodec H.264 encoder and one MediaMuxer through a single run. start creates both.
 * Each encodeFrame copies the shared frame bitmap into the codec's input image as YUV and moves
 * any finished output into the muxer. release queues end of stream, drains the rest and frees
 * everything. The calls must come in that order.
 */
package com.rentania.utils.videoencoder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaCodec
import android.media.MediaMuxer
import java.io.IOException

/**
 * Encodes frames drawn on a canvas into an MP4 file: each frame is drawn on the canvas that
 * beginFrame returns, then handed over with encodeFrame; frames are timed by the config's frame
 * rate. release finishes the file.
 */
class VideoEncoder(private val config: Mp4EncoderConfig) {
    private var codec: MediaCodec? = null
    private var muxer: MediaMuxer? = null
    /**
     * Stays -1 until drain sees INFO_OUTPUT_FORMAT_CHANGED and adds the track. muxerStarted then
     * guards every write, so no sample reaches a muxer that has not started.
     */
    private var trackIndex = -1
    private var muxerStarted = false
    private var frameIndex = 0L
    private val frameBitmap: Bitmap = Bitmap.createBitmap(config.width, config.height, Bitmap.Config.ARGB_8888)
    private val frameCanvas = Canvas(frameBitmap)
    private val pixels = IntArray(config.width * config.height)
    private val bufferInfo = MediaCodec.BufferInfo()

    @Throws(IOException::class, EncodeException::class)
    fun start() {
        if (!config.isSupported) {
            throw EncodeException("Not supported encoder config")
        }
        val encoder = MediaCodec.createEncoderByType(Mp4EncoderConfig.MIME_TYPE)
        try {
            encoder.configure(config.createFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
        } catch (e: RuntimeException) {
            encoder.release()
            throw EncodeException("Encoder could not be started", e)
        }
        codec = encoder
        muxer = MediaMuxer(config.outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    }

    /**
     * The canvas of the next frame, cleared to black.
     */
    fun beginFrame(): Canvas {
        frameCanvas.drawColor(Color.BLACK)
        return frameCanvas
    }

    /**
     * Encodes what was drawn on the frame canvas as the next frame.
     */
    @Throws(EncodeException::class)
    fun encodeFrame(canvas: Canvas) {
        val encoder = codec ?: throw EncodeException("Encoder is not started")
        // Waits at most TIMEOUT_US, 10 ms, for a free input buffer, and fails the frame rather
        // than block longer.
        val inputIndex = encoder.dequeueInputBuffer(TIMEOUT_US)
        if (inputIndex < 0) {
            throw EncodeException("No encoder input buffer for frame $frameIndex")
        }
        val image = encoder.getInputImage(inputIndex) ?: throw EncodeException("No encoder input image")
        // Pixels come from frameBitmap, so drawing has to go onto the canvas that beginFrame
        // returned.
        frameBitmap.getPixels(pixels, 0, config.width, 0, 0, config.width, config.height)
        writeYuv(image)
        // At 30 fps, frame 3 gets 3,000,000 / 30 = 100,000 µs. The Long product is divided by the
        // Float rate and truncated back to Long.
        val presentationTimeUs = (frameIndex * 1_000_000L / config.frameRate).toLong()
        // A 4:2:0 frame is width*height luma bytes plus a quarter of that per chroma plane, so
        // 640x480 gives 460,800.
        encoder.queueInputBuffer(inputIndex, 0, config.width * config.height * 3 / 2, presentationTimeUs, 0)
        frameIndex++
        drain(false)
    }

    /** Converts the frame's ARGB pixels into the encoder's YUV 4:2:0 planes (BT.601). */
    private fun writeYuv(image: android.media.Image) {
        val width = config.width
        val height = config.height
        val yPlane = image.planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        for (row in 0 until height) {
            for (col in 0 until width) {
                val color = pixels[row * width + col]
                val r = (color shr 16) and 0xff
                val g = (color shr 8) and 0xff
                val b = color and 0xff
                // Integer BT.601 limited-range luma: white gives ((220*255+128) >> 8) + 16 = 235
                // and black gives 16. The alpha byte is ignored.
                val y = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                yPlane.buffer.put(row * yPlane.rowStride + col * yPlane.pixelStride, y.coerceIn(0, 255).toByte())
                // Chroma comes from the top-left pixel of each 2x2 block rather than an average.
                // Row and pixel strides place it correctly whether the planes are separate or
                // interleaved.
                if (row % 2 == 0 && col % 2 == 0) {
                    val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                    val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                    val chromaRow = row / 2
                    val chromaCol = col / 2
                    uPlane.buffer.put(chromaRow * uPlane.rowStride + chromaCol * uPlane.pixelStride, u.coerceIn(0, 255).toByte())
                    vPlane.buffer.put(chromaRow * vPlane.rowStride + chromaCol * vPlane.pixelStride, v.coerceIn(0, 255).toByte())
                }
            }
        }
    }

    /** Moves encoded output into the file; at the end it waits for the end of the stream. */
    private fun drain(endOfStream: Boolean) {
        val encoder = codec ?: return
        while (true) {
            val outputIndex = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
            when {
                outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!endOfStream) return
                outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    val output = muxer ?: return
                    trackIndex = output.addTrack(encoder.outputFormat)
                    output.start()
                    muxerStarted = true
                }
                outputIndex >= 0 -> {
                    val data = encoder.getOutputBuffer(outputIndex)
                    // Codec config data is dropped from the samples because the muxer already got
                    // it through the output format added as the track.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        bufferInfo.size = 0
                    }
                    if (data != null && bufferInfo.size > 0 && muxerStarted) {
                        data.position(bufferInfo.offset)
                        data.limit(bufferInfo.offset + bufferInfo.size)
                        muxer?.writeSampleData(trackIndex, data, bufferInfo)
                    }
                    encoder.releaseOutputBuffer(outputIndex, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Ends the stream, finishes the file and frees the encoder; safe to call when start failed.
     */
    fun release() {
        val encoder = codec
        if (encoder != null) {
            try {
                // If no input buffer frees up within the timeout, no end-of-stream marker is
                // queued and the codec is stopped without a final drain.
                val inputIndex = encoder.dequeueInputBuffer(TIMEOUT_US)
                if (inputIndex >= 0) {
                    val presentationTimeUs = (frameIndex * 1_000_000L / config.frameRate).toLong()
                    encoder.queueInputBuffer(inputIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    drain(true)
                }
                encoder.stop()
            } catch (e: IllegalStateException) {
                // The encoder failed earlier; it is still released below.
            } finally {
                encoder.release()
            }
        }
        codec = null
        muxer?.let {
            // MediaMuxer.stop throws when the muxer never started, which is the case when no
            // output format arrived.
            if (muxerStarted) {
                it.stop()
            }
            it.release()
        }
        muxer = null
        muxerStarted = false
        // Recycling the shared bitmap makes the instance unusable afterwards; a new run needs a
        // new VideoEncoder.
        frameBitmap.recycle()
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
    }
}
