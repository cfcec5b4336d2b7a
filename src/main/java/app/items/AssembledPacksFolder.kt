/*
 * A folder of pack items whose icon reflects how many packs it holds. Its PlaceholderItem gives
 * way once a real pack is added.
 */
package app.items

import com.rentania.mpuzzle.cn.R
import ui.selection.SelectionProcessor

class AssembledPacksFolder(
    packsChildren: List<DataItem>,
    deleteStrategy: SelectionProcessor
) : Folder("AssembledPacksFolder", packsChildren.toMutableList(), deleteStrategy, null) {

    fun countPacks(): Int = getChildren().count { it is DataItem }

    override fun getType(): Int = ListItem.TYPE_RESERVED_I

    /**
     * Zero packs falls through to the last icon, as four or more does. For example, two packs
     * selects assembled_packages_2.
     */
    override fun getIconRes(): Int = when (countPacks()) {
            1 -> R.drawable.assembled_packages_1
            2 -> R.drawable.assembled_packages_2
            3 -> R.drawable.assembled_packages_3
            else -> R.drawable.assembled_packages_4
        }

    override fun getTitleRes(): Int = R.string.completed_packs

    override fun addElement(element: ListItem) {
        super.addElement(element)
        // Each added pack removes only the first placeholder. This happens after the base class
        // has already sorted the list and run the delete strategy.
        if (element is DataItem) {
            for (i in getChildren().indices) {
                if (getChildren()[i] is PlaceholderItem) {
                    getChildren().removeAt(i)
                    break
                }
            }
        }
    }

    companion object
}
