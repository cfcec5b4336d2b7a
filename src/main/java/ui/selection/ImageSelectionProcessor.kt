/*
 * Recomputes whether each item in a new selection may be deleted. It updates the flag on each item
 * in place and returns only the items whose flag changed.
 */
package ui.selection

import app.items.AlbumItem
import app.items.AssetItem
import app.items.FileItem
import app.items.ListItem
import app.items.PuzzleItem
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue

class ImageSelectionProcessor(val solneRoManager: DownloadImagesQueue): SelectionProcessor {

    override fun process(newSelection: List<ListItem>): Set<ListItem> {
        val updatedItems = mutableSetOf<ListItem>()

        // Only assets and files count here; albums and puzzles do not. For example, one AssetItem,
        // one FileItem and one AlbumItem give 2.
        val selectedSize = newSelection.count { it is AssetItem || it is FileItem }

        // A FileItem also stays non-deletable while the queue finds a pack for its data.order, no
        // matter how many files are selected.
        newSelection.forEach { item ->
            val wasDeletable = item.isDeletable
            // assets and files stay deletable only while more than one of them is present
            item.isDeletable = when (item) {
                is AssetItem -> selectedSize > 1
                is FileItem -> selectedSize > 1 && solneRoManager.findPack(item.data.order) == null
                is AlbumItem, is PuzzleItem -> true
                else -> false
            }

            // For example, when selectedSize is 1, a lone AssetItem that was deletable becomes
            // non-deletable and is returned.
            if (wasDeletable != item.isDeletable) {
                updatedItems.add(item)
            }
        }

        // An empty selection yields an empty set.
        return updatedItems
    }
}
