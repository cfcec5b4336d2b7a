package app.viewtransition

import android.view.View
import app.items.ListItem

/**
 * A long press on a shelf tile: its view, adapter position and item.
 */
fun interface OnPackageLongClickListener {
    fun onLongClick(view: View, position: Int, element: ListItem?)
}
