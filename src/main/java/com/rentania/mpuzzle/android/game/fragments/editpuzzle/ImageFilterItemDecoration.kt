/*
 * Adds a divider-sized gap before the first item and after the last item of a RecyclerView. The
 * gap goes on the top and bottom edges when vertical, or the left and right edges otherwise.
 * Middle items get no offset, and without an adapter only the first item's gap applies.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImageFilterItemDecoration(private val isVertical: Boolean, private val divider: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            if (isVertical) {
                outRect.top = divider
            } else {
                outRect.left = divider
            }
        } else {
            val adapter = parent.adapter
            if (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                if (isVertical) {
                    outRect.bottom = divider
                } else {
                    outRect.right = divider
                }
            }
        }
    }
}
