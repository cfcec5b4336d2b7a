/*
 * Turns puzzle pieces into PieceLayer descriptions for PieceRenderer by following each piece's
 * drawable and overlay texture regions back to the asset or file BitmapSource behind them. A piece
 * whose textures are not built the expected way is left out rather than causing a failure, so the
 * returned list can be shorter than the input.
 */
package app.jalterio

import android.graphics.Rect
import app.board.PuzzlePiece
import app.graphics.ScalingBitmapWrapper
import org.andengine.opengl.texture.region.ITextureRegion
import app.source.AssetBitmapSource
import app.source.BitmapSource
import app.source.FileBitmapSource
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas
import app.jalterio.ImageSource.AssetImageSource
import app.jalterio.ImageSource.FileImageSource
import com.rentania.utils.ResourceUtils
import image.FramedImageSource

object PieceShapeMapper {

    private fun buildImageSource(pieceShape: PuzzlePiece): ImageSource? {
        val imageTextureRegion = pieceShape.drawable
        // The expected chain is a BitmapTextureAtlas whose first source is a FramedImageSource
        // wrapping a ScalingBitmapWrapper that wraps a BitmapSource. Any other shape yields null.
        val texture = (imageTextureRegion.texture as? BitmapTextureAtlas) ?: return null
        val outline = texture.textureAtlasSources.firstOrNull() as? FramedImageSource ?: return null
        val scaled = outline.source as? ScalingBitmapWrapper ?: return null
        val bitmapSource = scaled.source as? BitmapSource ?: return null
        return bitmapSource.toImageSource()
    }

    private fun buildMaskSource(pieceShape: PuzzlePiece): ImageSource? {
        val maskTextureRegion = pieceShape.overlay
        val texture = (maskTextureRegion.texture as? BitmapTextureAtlas) ?: return null
        // Unlike the image, the overlay's first atlas source must itself be the BitmapSource.
        val source = texture.textureAtlasSources.firstOrNull() as? BitmapSource ?: return null
        return source.toImageSource()
    }

    private fun buildImageRegion(pieceShape: PuzzlePiece): PieceTexture? {
        val imageSource = buildImageSource(pieceShape) ?: return null
        val imageTextureRegion = pieceShape.drawable

        return PieceTexture(imageSource, imageTextureRegion.toRect(), false, false)
    }

    private fun buildMaskRegion(pieceShape: PuzzlePiece): PieceTexture? {
        val maskSource = buildMaskSource(pieceShape) ?: return null
        val maskTextureRegion = pieceShape.overlay
        // The flip flags come from the object that maxScrollY() returns, as does the pieceId.
        val flip = pieceShape.maxScrollY()
        return PieceTexture(maskSource, maskTextureRegion.toRect(), flip.isFlippedX, flip.isFlippedY)
    }

    private fun buildPieceLayer(pieceShape: PuzzlePiece): PieceLayer? {
        // A piece that lacks either its mask or its image yields no layer.
        val maskRegion = buildMaskRegion(pieceShape) ?: return null
        val imageRegion = buildImageRegion(pieceShape) ?: return null

        return PieceLayer(pieceShape.pieceId, imageRegion, maskRegion)
    }

    fun mapPieceShapes(pieceShapes: List<PuzzlePiece>): List<PieceLayer> {
        return ArrayList<PieceLayer>().also {
            // The output keeps the input order, which PieceRenderer then uses as its drawing
            // order.
            pieceShapes.forEach { piece ->
                buildPieceLayer(piece)?.let { layer -> it.add(layer) }
            }
        }
    }

    private fun ITextureRegion.toRect(): Rect {
        // Texture coordinates are truncated, so a textureX of 12.5 with a width of 40 gives left
        // 12 and right 52.
        return Rect(textureX.toInt(), textureY.toInt(),
                (textureX + width).toInt(),
                (textureY + height).toInt())
    }

    /**
     * Only asset-backed and file-backed sources map to an ImageSource. Asset access goes through
     * the context of the ResourceUtils singleton.
     */
    private fun BitmapSource.toImageSource(): ImageSource? {
        return when (this) {
            is AssetBitmapSource -> AssetImageSource(assetPath, ResourceUtils.getInstance().context.assets)
            is FileBitmapSource -> FileImageSource(file.absolutePath)
            else -> null
        }
    }
}
