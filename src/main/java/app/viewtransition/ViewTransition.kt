/*
 * Contract for showing and hiding a view tied to a list item.
 */
package app.viewtransition

import android.view.View
import app.items.ListItem

interface ViewTransition {
    fun show(view: View, item: ListItem)
    fun hide(view: View, item: ListItem)
}
