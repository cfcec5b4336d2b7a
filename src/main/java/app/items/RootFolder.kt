/*
 * The top-level folder, sorted by the given comparator. It has type 0 and no icon resource, and
 * its title switches to the VIP collection string when isVIPVisible is set.
 */
package app.items

import com.rentania.mpuzzle.cn.R
import ui.selection.SelectionProcessor

class RootFolder(
    items: MutableList<ListItem>, private val isVIPVisible: Boolean,
    deleteStrategy: SelectionProcessor, comparator: Comparator<ListItem>
) : Folder("RootFolder", items, deleteStrategy, comparator) {

    override fun getIconRes(): Int = 0

    override fun getType(): Int = 0

    override fun getTitleRes(): Int = if (isVIPVisible) R.string.ps_title_collection_vip else R.string.ps_title_collection
}
