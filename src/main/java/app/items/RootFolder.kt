package app.items

import com.rentania.mpuzzle.cn.R
import ui.selection.SelectionProcessor

class RootFolder(
    items: MutableList<ListItem>, private val isVIPVisible: Boolean,
    deleteStrategy: SelectionProcessor, comparator: Comparator<ListItem>
) : Folder("RootFolder", items, deleteStrategy, comparator) {

    override val iconRes: Int
        protected get() = 0

    override val type: Int
        get() = 0

    /**
     * The title depends on whether the VIP collection is visible.
     */
    override val titleRes: Int
        get() = if (isVIPVisible) R.string.ps_title_collection_vip else R.string.ps_title_collection
}
