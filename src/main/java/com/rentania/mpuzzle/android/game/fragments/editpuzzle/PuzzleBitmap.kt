/*
 * Wraps a Bitmap. recycle checks isRecycled first, so calling it twice is harmless.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import android.graphics.Bitmap

class PuzzleBitmap(private val bitmap: Bitmap) {

    fun getBitmap(): Bitmap {
        return bitmap
    }

    fun recycle() {
        if (bitmap.isRecycled.not()) {
            bitmap.recycle()
        }
    }
}
