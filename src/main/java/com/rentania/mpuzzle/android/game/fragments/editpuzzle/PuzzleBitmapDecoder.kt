/*
 * Decodes an image uri into a PuzzleBitmap in two passes: a bounds-only read, then a subsampled
 * decode sized against maxDimension. For camera images it reads the EXIF orientation from the
 * uri's path, and when that reports 180 degrees it turns the bitmap by 180 degrees. It returns
 * null when the platform decoder produces no bitmap.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import com.rentania.utils.BitmapUtils
import com.rentania.utils.CrashLogger
import com.rentania.utils.StreamUtils
import com.rentania.utils.UriUtils
import graphics.textures.TextureUtils
import java.io.IOException
import java.io.InputStream
import kotlin.math.min
import timber.log.Timber

class PuzzleBitmapDecoder {
    /**
     * The lower of MAX_SIZE and TextureUtils.maxTextureSize.
     */
    private val maxDimension: Int = min(MAX_SIZE, TextureUtils.maxTextureSize)

    @Throws(IOException::class)
    fun decodeBitmap(imageSource: ImageSource, imageUri: Uri): PuzzleBitmap? {
        var inputStream: InputStream? = null
        try {
            // decode dimensions
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            inputStream = UriUtils.openStream(imageUri)
            BitmapFactory.decodeStream(inputStream, null, options)
            StreamUtils.closeQuietly(inputStream)

            // decode size
            options.inSampleSize = BitmapUtils.calculateSampleSize(
                options,
                min(options.outWidth, maxDimension),
                min(options.outHeight, maxDimension)
            )
            options.inJustDecodeBounds = false

            // decode bitmap
            inputStream = UriUtils.openStream(imageUri)
            var decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options)

            // mirror bitmap
            if (decodedBitmap != null && imageSource == ImageSource.CAMERA) {
                // The !! throws when the uri has no path. Only a 180-degree reading changes the
                // bitmap; 90 and 270 are left as decoded.
                val angle = readExifRotation(imageUri.path!!)
                if (angle == 180) {
                    Timber.i("Media MirrorBitmap ")
                    decodedBitmap = mirrorBitmap(decodedBitmap)
                }
            }
            return if (decodedBitmap != null) PuzzleBitmap(decodedBitmap) else null

        } finally {
            // Closes the second stream, or the first one if the failure came before it was
            // replaced.
            StreamUtils.closeQuietly(inputStream)
        }
    }

    /**
     * The mirror matrix holds identity values, so the net transform is a 180-degree rotation;
     * createBitmap applies it with filtering into a new bitmap.
     */
    private fun mirrorBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        val mirror = Matrix()
        val values = floatArrayOf(
            1f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f, 1f
        )
        mirror.setValues(values)
        matrix.postConcat(mirror)
        matrix.preRotate(180f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Returns 0 when EXIF cannot be read or holds no recognised orientation; the IOException is
     * logged, not rethrown.
     */
    private fun readExifRotation(path: String): Int {
        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(path)
        } catch (e: IOException) {
            CrashLogger.logException(e)
            e.printStackTrace()
        }

        var rotate = 0
        if (exif != null) {
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                -1
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
            }
        }
        return rotate

    }

    companion object {
        private const val MAX_SIZE = 4096
    }
}
