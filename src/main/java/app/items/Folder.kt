/*
 * A base list folder that sorts its children on every insertion. It reruns the delete strategy
 * after each change, including once at construction.
 */
package app.items

import ui.selection.SelectionProcessor

abstract class Folder(
    val folderId: String, private val children: MutableList<ListItem>,
    private val deleteStrategy: SelectionProcessor,
    private val comparator: Comparator<ListItem>?
) : IconTextItem() {

    init {
        applyStrategy()
    }

    abstract override fun getTitleRes(): Int
    fun getTitle2(): Int {
        return getTitleRes()
    }

    /**
     * Returns the backing list itself, so edits made through it skip sorting and the strategy.
     */
    fun getChildren(): MutableList<ListItem> {
        return children
    }

    fun applyStrategy(): Set<ListItem> {
        return deleteStrategy.process(children)
    }

    open fun removeElement(element: ListItem): Set<ListItem> {
        children.remove(element)
        return applyStrategy()
    }

    abstract override fun getType(): Int
    /**
     * Without a comparator, ListItem's natural ordering applies. The strategy's result is dropped
     * here, unlike in removeElement, which returns it.
     */
    open fun addElement(element: ListItem) {
        children.add(element)
        if (comparator != null) {
            children.sortWith(comparator)
        } else {
            children.sort()
        }
        applyStrategy()
    }

    abstract override fun getIconRes(): Int
    /**
     * Prefers a directory at the clamped position, then the next, then the previous, then the
     * first anywhere, else returns -1; children must be non-empty. Example: [item, dir, item] with
     * position 5 clamps to 2 and returns 1.
     */
    fun findSelectableIndex(position: Int): Int {
        var position = position
        if (position >= children.size) {
            position = children.size - 1
        }
        if (children[position].isDirectory) {
            return position
        }
        if (position + 1 < children.size && children[position + 1].isDirectory) {
            return position + 1
        }
        if (position - 1 >= 0 && children[position - 1].isDirectory) {
            return position - 1
        }
        for (i in children.indices) {
            if (children[i].isDirectory) {
                return i
            }
        }
        return -1
    }
}
