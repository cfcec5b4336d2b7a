/*
 * A folder of user packs whose icon comes from the pack with the most recent puzzle lastDate. When
 * that fails, it uses the folder's default icon.
 */
package app.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.UriUtils
import ui.selection.SelectionProcessor
import java.util.Date

class UserAlbumsFolder(packs: MutableList<ListItem>, deleteStrategy: SelectionProcessor) :
    Folder("UserAlbumsFolder", packs, deleteStrategy, null) {
    private fun loadDrawable(uri: Uri?): Drawable? {
        return if (uri != null && UriUtils.isFileScheme(uri)) Drawable.createFromPath(uri.path) else null
    }

    /**
     * Finds each DataItem's latest puzzle and keeps the pack with the newest one. Ties keep the
     * earlier pack, and dates not after Date(0) never win. Only a file-scheme icon URI is loaded;
     * otherwise super.getIcon must return non-null.
     */
    override fun getIcon(context: Context): Drawable? {
        var newestDate = Date(0)
        var newest: ListItem? = null
        for (i in getChildren()) {
            if (i is DataItem) {
                val puzzle = i.data.puzzles.maxByOrNull { it.lastDate }
                if (puzzle != null && puzzle.lastDate > newestDate) {
                    newestDate = puzzle.lastDate
                    newest = i
                }
            }
        }
        var icon: Drawable? = (newest as? DataItem)?.let { loadDrawable(it.data.iconUri) }
        if (icon == null) {
            icon = super.getIcon(context)!!
        }
        return icon
    }

    override fun getType(): Int = TYPE_RESERVED_E

    override fun getIconRes(): Int = R.drawable.package_selector_my_photos

    override fun getTitleRes(): Int = R.string.ps_item_my_photos
}
