package app.items

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Empty filler entry with no title or drawable, used to pad folders.
 */
object PlaceholderItem : ListItem() {
    override val type: Int
        get() = ListItem.TYPE_COUNT

    override val title: String
        get() = ""

    override fun getDrawable(context: Context): Drawable? {
        return null
    }
}
