/*
 * Turns one encoding job into the MediaFormat that VideoEncoder configures its codec with.
 * isSupported queries the device codec list with that same format, so the check and the real
 * configuration use identical settings.
 */
package com.rentania.utils.videoencoder

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

/**
 * An H.264 video in an MP4 file: where it is written, its frame size, frame rate and bit rate.
 */
class Mp4EncoderConfig(
    val outputPath: String,
    val width: Int,
    val height: Int,
    val frameRate: Float,
    val bitRate: Int
) {
    /**
     * The format the encoder is configured with; frames are given to it as YUV 4:2:0 images.
     */
    fun createFormat(): MediaFormat {
        val format = MediaFormat.createVideoFormat(MIME_TYPE, width, height)
        // The flexible YUV 4:2:0 format lets the encoder's input be filled through the
        // MediaCodec.getInputImage planes rather than one fixed byte layout.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        format.setFloat(MediaFormat.KEY_FRAME_RATE, frameRate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_SECONDS)
        return format
    }

    /**
     * True when the device has an encoder for this size, frame rate and bit rate.
     */
    val isSupported: Boolean
        get() {
            // Non-positive values fail before any codec query, and a query that throws a
            // RuntimeException also counts as unsupported.
            if (width <= 0 || height <= 0 || frameRate <= 0f || bitRate <= 0) {
                return false
            }
            return try {
                MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(createFormat()) != null
            } catch (e: RuntimeException) {
                false
            }
        }

    companion object {
        const val MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC
        private const val I_FRAME_INTERVAL_SECONDS = 1
    }
}
