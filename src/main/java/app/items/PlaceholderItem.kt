/*
 * A single shared filler item with an empty title, no icon and type TYPE_COUNT.
 */
package app.items

import android.content.Context
import android.graphics.drawable.Drawable

object PlaceholderItem : ListItem() {
    override fun getType(): Int = ListItem.TYPE_COUNT

    override fun getTitle(): String = ""

    override fun getIcon(context: Context): Drawable? {
        return null
    }
}
