/*
 * Turns puzzle pieces into standalone bitmaps and draws them at positions taken from
 * PieceCaptureTracker snapshots. load must run first. It decodes the picture from the first
 * piece's image atlas, scales it to width by height, and caches one bitmap per piece, cut from
 * that picture and masked by an alpha-inverted mask image. draw then only places the cached
 * bitmaps. release recycles the piece bitmaps, the picture and the decoded masks.
 */
package app.jalterio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.collection.LongSparseArray
import app.graphics.ScaleType
import com.rentania.utils.BitmapScaler
import kotlin.math.max

class PieceRenderer(private val width: Int, private val height: Int, private val scale: Float, private val pieces: List<PieceLayer>) {

    private lateinit var imageBitmap: Bitmap
    private val bitmapCache = LongSparseArray<Bitmap>()

    /**
     * DST_IN keeps the piece image only where the mask has alpha, and scales the image's alpha by
     * the mask's alpha.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER) }
    private val matrix = Matrix()

    private fun scaleBitmap(source: Bitmap, factor: Float): Bitmap {
        var bitmap = source
        // A factor of 1 returns the input unchanged. Any other factor recycles the input, so
        // callers must not use it afterwards. Example: 100x80 at 0.5 becomes 50x40, and filtering
        // is on only when enlarging.
        if (factor != 1f) {
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                    (bitmap.width * factor).toInt(),
                    (bitmap.height * factor).toInt(),
                    factor > 1f)
            bitmap.recycle()
            bitmap = scaledBitmap
        }
        return bitmap
    }

    private fun cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap {
        // Clamps the crop to the bitmap. With a bitmap width of 200 and a rect from 150 to 230,
        // the crop starts at 150 and is 50 wide.
        val left = max(0, rect.left)
        val top = max(0, rect.top)

        return Bitmap.createBitmap(bitmap,
                left, top,
                if (rect.right > bitmap.width) bitmap.width - left else rect.width(),
                if (rect.bottom > bitmap.height) bitmap.height - top else rect.height())
    }

    private fun drawPiece(canvas: Canvas, bound: PieceCaptureTracker.PieceBound, piece: PieceLayer) {
        // The bitmap is fetched before this method touches the shared matrix, because building an
        // uncached bitmap also resets and uses that matrix.
        val bitmap = getPieceBitmap(piece)
        val x = bound.bound.left * scale
        val y = bound.bound.top * scale

        if (bound.rotation != 0f) {
            val centerX = bound.bound.width() * scale / 2
            val centerY = bound.bound.height() * scale / 2

            matrix.reset()
            matrix.setTranslate(x, y)
            // preRotate turns the bitmap in its own space around its scaled center, and the
            // translation then places it. A 40x60 bound at scale 2 pivots at (40, 60).
            matrix.preRotate(bound.rotation, centerX, centerY)

            canvas.drawBitmap(bitmap, matrix, drawPaint)
        } else {
            canvas.drawBitmap(bitmap, x, y, drawPaint)
        }
    }

    private fun cropAndScale(bitmap: Bitmap, rect: Rect) = scaleBitmap(cropBitmap(bitmap, rect), scale)

    private val decodedCache = HashMap<String, Bitmap>()

    private fun decodeImage(texture: PieceTexture): Bitmap {
        val key = texture.atlas.key

        // Pieces that share one mask atlas decode and invert it only once.
        var image = decodedCache[key]
        if (image === null) {
            val bitmap = texture.atlas.openStream().use { BitmapFactory.decodeStream(it) }
            image = bitmap.invertAlpha()
            decodedCache[key] = image
        }

        return image
    }

    private fun getPieceBitmap(piece: PieceLayer): Bitmap {
        var bitmap = bitmapCache[piece.id]

        if (bitmap === null) {
            val mask = cropAndScale(decodeImage(piece.mask), piece.mask.region)
            val image = cropAndScale(imageBitmap, piece.image.region)

            // The result takes the scaled mask's size. The image crop is drawn at the origin, and
            // the mask then cuts it to the piece's shape.
            bitmap = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)

            val c = Canvas(bitmap)
            c.drawBitmap(image, 0f, 0f, null)

            // The horizontal scale follows isFlipY and the vertical scale follows isFlipX; both
            // flips happen about the mask's center.
            val sx = if (piece.mask.isFlipY) -1f else 1f
            val sy = if (piece.mask.isFlipX) -1f else 1f
            val cx = mask.width / 2f
            val cy = mask.height / 2f

            matrix.reset()
            matrix.preScale(sx, sy, cx, cy)

            c.drawBitmap(mask, matrix, maskPaint)
            bitmapCache.append(piece.id, bitmap)
        }

        return bitmap
    }

    // Keeps the RGB bits and derives alpha from the inverted red channel.
    private fun Bitmap.invertAlpha(): Bitmap {
        val w = width
        val h = height

        val size = w * h
        val pixels = IntArray(size)

        getPixels(pixels, 0, width, 0, 0, width, height)

        recycle()

        for (i in 0 until size) {
            val color = pixels[i]
            val rgb = color and 0x00ffffff
            // Example: 0xFF3366AA has a red of 0x33, so its alpha becomes 0xCC and the pixel
            // becomes 0xCC3366AA, while any pixel with a red of 0xFF becomes fully transparent.
            pixels[i] = rgb or ((0xff - Color.red(color)) shl 24)
        }

        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    fun load() {
        // Only the first piece's image atlas is decoded, and every piece is cut from it. An empty
        // pieces list makes first() throw.
        val bitmap = pieces.first().image.atlas.openStream().use { BitmapFactory.decodeStream(it) }
        imageBitmap = BitmapScaler.scaleBitmap(bitmap, width, height, ScaleType.CENTER_CROP, bitmap.config).also {
            bitmap.recycle()
        }

        for (piece in pieces) {
            getPieceBitmap(piece)
        }
    }

    fun release() {
        for (i in 0 until bitmapCache.size()) {
            val key = bitmapCache.keyAt(i)
            val bitmap = bitmapCache[key]
            if (bitmap !== null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        bitmapCache.clear()

        imageBitmap.recycle()

        for (entry in decodedCache.entries) {
            entry.value.recycle()
        }
    }

    fun draw(canvas: Canvas, capture: PieceCaptureTracker.Snapshot) {
        // Pieces draw in this list's order, so later ones land on top, and pieces absent from the
        // snapshot are skipped.
        for (piece in pieces) {
            val bound = capture.pieceMap[piece.id]

            if (bound !== null) {
                drawPiece(canvas, bound, piece)
            }
        }
    }
}
