/*
 * Adds the same offset on all four sides of every item, so neighbouring items end up separated by
 * twice that offset.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PuzzlesListItemDecoration(
    val offset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(offset, offset, offset, offset)
    }
}
