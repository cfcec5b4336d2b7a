/*
 * A ranked pack item that is never a directory. Its icon loads from the icon URI's path, and that
 * URI must be non-null.
 */
package app.items

import android.content.Context
import android.graphics.drawable.Drawable
import app.config2.ContentPackage

class RankedPackElement(
    val position: Int,
    packageInfo: ContentPackage
) : DataItem(packageInfo) {

    override fun isDirectory(): Boolean = false

    override fun getIcon(context: Context): Drawable? {
        return Drawable.createFromPath(data.iconUri!!.path)
    }
}
