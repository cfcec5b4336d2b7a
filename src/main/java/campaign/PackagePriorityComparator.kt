/*
 * Sorts list items by type and, within one type, puts DataItems whose display name is a campaign
 * package first.
 */
package campaign

import app.items.DataItem
import app.items.ListItem

class PackagePriorityComparator(private val campaignPackages: List<String>) : Comparator<ListItem> {

    override fun compare(o1: ListItem, o2: ListItem): Int = when {
        // A same-type pair in which either item is not a DataItem skips this branch and compares
        // by type, giving 0.
        o1 is DataItem && o2 is DataItem && o1.type == o2.type -> when {
            campaignPackages.contains(o1.displayName) && !campaignPackages.contains(o2.displayName) -> -1
            campaignPackages.contains(o2.displayName) && !campaignPackages.contains(o1.displayName) -> 1
            else -> 0
        }
        else -> o1.type.compareTo(o2.type)
    }
}
