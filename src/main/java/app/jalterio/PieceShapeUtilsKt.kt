/*
 * Derives a piece's id from maxScrollY().index and checks for API 18.
 */
package app.jalterio

import android.os.Build
import app.board.PuzzlePiece

val PuzzlePiece.pieceId: Long
    get() = maxScrollY().index.toLong()

fun isApi18OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
