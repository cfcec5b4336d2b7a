/*
 * Each capture call records every given piece's bounds and rotation, keyed by piece id, and
 * appends one snapshot in call order for PieceRenderer.draw to replay.
 */
package app.jalterio

import android.graphics.Rect
import androidx.collection.LongSparseArray
import app.board.PuzzlePiece
import java.util.LinkedList

class PieceCaptureTracker {

    private val snapshots = LinkedList<Snapshot>()

    private fun boundOf(pieceShape: PuzzlePiece): Rect {
        val (pieceX, pieceY) = floatArrayOf(pieceShape.animatedX, pieceShape.animatedY)

        // Example: an animatedX of 10.7 plus a pivotX of 5 gives 15.7, so with a width of 30.4 the
        // rect spans 15 to 46 after truncation.
        val x = pieceX + pieceShape.pivotX
        val y = pieceY + pieceShape.pivotY

        return Rect(x.toInt(), y.toInt(), (x + pieceShape.width).toInt(), (y + pieceShape.height).toInt())
    }

    fun capture(pieceShapes: List<PuzzlePiece>) {
        val bounds = LongSparseArray<PieceBound>()
        pieceShapes.forEach { pieceShape ->
            bounds.append(pieceShape.pieceId, PieceBound(boundOf(pieceShape), pieceShape.rotation))
        }
        snapshots.add(Snapshot(bounds))
    }

    fun getSnapshots(): List<Snapshot> {
        // This is the live internal list, so captures made later also appear in it.
        return snapshots
    }

    class Snapshot(val pieceMap: LongSparseArray<PieceBound>)

    class PieceBound(val bound: Rect, val rotation: Float)
}
