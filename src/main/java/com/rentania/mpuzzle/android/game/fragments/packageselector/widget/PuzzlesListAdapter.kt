/*
 * Shows a list of MenuItem entries in a RecyclerView, choosing one of five layouts from each
 * item's type and forwarding row clicks, option taps and name edits to the listeners given to the
 * constructor. setData replaces the whole list and, if solvedPuzzleId was set before the call,
 * marks the matching puzzle item selected, then clears that id. Rename state lives in
 * renameItemPosition: startRename sets it, and finishRename, loss of focus in a puzzle row's name
 * field or an accepted editor action reset it to -1.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.AddImageBtnViewHolder
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.ItemViewHolder
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.ProgressViewHolder
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.PuzzleViewHolder
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.ShopBtnViewHolder
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.TitleViewHolder
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.CollectionUtils
import ui.menu.items.ButtonMenuItem
import ui.menu.items.MenuItem
import ui.menu.items.MenuItemType
import ui.menu.items.ProgressMenuItem
import ui.menu.items.PuzzleMenuItem
import ui.menu.items.TitleMenuItem

class PuzzlesListAdapter(
    private val itemClickListener: ItemClickListener,
    private val itemEditListener: ItemEditListener,
    private val itemAnimationFinishedListener: () -> Unit
) : RecyclerView.Adapter<ItemViewHolder<*>>() {

    /**
     * Puzzle is also the fallback view type for any MenuItemType not matched in getItemViewType.
     */
    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_PROGRESS = 2
        private const val VIEW_TYPE_PUZZLE = 3
        private const val VIEW_TYPE_BTN_ADD_IMAGE = 4
        private const val VIEW_TYPE_BTN_SHOP = 5
    }

    /**
     * Replaced as a whole by setData; the adapter keeps the caller's list rather than copying it.
     */
    private var data: List<MenuItem> = ArrayList()

    /**
     * Read and cleared by the next setData call only, whether or not a matching puzzle is found.
     */
    var solvedPuzzleId: Long? = null

    /**
     * -1 means no row is being renamed.
     */
    var renameItemPosition: Int = -1

    // Header items map to the first puzzle in the list, trailing buttons to the last one.
    fun getFirstVisiblePuzzleItem(itemIndex: Int): PuzzleMenuItem? {
        // -1 yields null; any other index outside the list throws from data[index].
        return if (itemIndex == -1) {
            null
        } else {
            var item = getItemAt(itemIndex)
            // Example: for [Title, Progress, P1, P2, camera button], index 0 or 1 gives P1 and
            // index 4 gives P2. The result is null when the list holds no puzzle items or the item
            // is of another kind.
            val newFirstItem = when (val viewItem = getItemAt(itemIndex)) {
                !is PuzzleMenuItem -> when (viewItem) {
                    is TitleMenuItem, is ProgressMenuItem -> {
                        data.firstOrNull { it is PuzzleMenuItem }
                    }
                    is ButtonMenuItem -> data.lastOrNull { it is PuzzleMenuItem }
                    else -> null
                }
                else -> item
            }
            (newFirstItem as PuzzleMenuItem?)
        }
    }

    fun getItemAt(index: Int): MenuItem = data[index]

    override fun getItemCount(): Int = data.size

    /**
     * Camera and gallery buttons share one add-image layout.
     */
    override fun getItemViewType(position: Int) = when (getItemAt(position).type) {
        MenuItemType.TITLE -> VIEW_TYPE_TITLE
        MenuItemType.PROGRESS -> VIEW_TYPE_PROGRESS
        MenuItemType.BTN_CAMERA, MenuItemType.BTN_GALLERY -> VIEW_TYPE_BTN_ADD_IMAGE
        MenuItemType.BTN_SHOP -> VIEW_TYPE_BTN_SHOP
        else -> VIEW_TYPE_PUZZLE
    }

    /**
     * Only PuzzleMenuItem entries are tested, so title, progress and button rows never match.
     */
    fun getPuzzleIndex(puzzleId: Long): Int {
        return CollectionUtils.indexOf(data) { it is PuzzleMenuItem && it.puzzle.puzzleId == puzzleId }
    }

    /**
     * Only title and progress rows count as full screen.
     */
    fun isFullScreenItem(position: Int): Boolean {
        val itemViewType = getItemViewType(position)
        return itemViewType == VIEW_TYPE_TITLE || itemViewType == VIEW_TYPE_PROGRESS
    }

    fun setData(data: List<MenuItem>) {
        this.data = data
        // Example: with solvedPuzzleId = 7, the first puzzle item with id 7 in the new list gets
        // isSelected = true. The item itself is changed, so the caller's list sees it too.
        solvedPuzzleId?.let { solvedId ->
            data.firstOrNull { item -> item is PuzzleMenuItem && item.puzzle.puzzleId == solvedId }?.apply {
                val puzzle = this as PuzzleMenuItem
                puzzle.isSelected = true
            }
        }
        // Cleared even when nothing matched, so a stale id never carries over to a later list.
        solvedPuzzleId = null
        notifyDataSetChanged()
    }

    /**
     * The holder was created for this position's view type, so it expects this kind of item.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        (holder as ItemViewHolder<MenuItem>).bind(getItemAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val holder = when (viewType) {
            VIEW_TYPE_TITLE -> {
                val layoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_puzzle_title, parent, false)
                TitleViewHolder(layoutView)
            }
            VIEW_TYPE_PROGRESS -> {
                val layoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_puzzle_progress, parent, false)
                ProgressViewHolder(layoutView)
            }
            VIEW_TYPE_BTN_ADD_IMAGE -> {
                val layoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_puzzle_btn_photo, parent, false)
                AddImageBtnViewHolder(layoutView)
            }
            VIEW_TYPE_BTN_SHOP -> {
                val layoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_puzzle_btn_shop, parent, false)
                ShopBtnViewHolder(layoutView)
            }
            else -> {
                val layoutView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_puzzle_image, parent, false)
                createPuzzleViewHolder(layoutView)
            }
        }
        // adapterPosition is -1 while the holder has no current position in the adapter. Clicks in
        // that state are dropped instead of reporting -1.
        holder.setupClickListener {
            if (holder.adapterPosition != -1) {
                itemClickListener.onItemClicked(holder.adapterPosition)
            }
        }

        return holder
    }

    /**
     * Only puzzle rows can be renamed; for other holders renameItemPosition is left as it was.
     */
    fun finishRename(holder: RecyclerView.ViewHolder) {
        if (holder is PuzzleViewHolder) {
            holder.finishRename()
            renameItemPosition = -1
        }
    }
    fun startRename(holder: RecyclerView.ViewHolder, renameItemPosition: Int) {
        if (holder is PuzzleViewHolder) {
            holder.startRename()
            this.renameItemPosition = renameItemPosition
        }
    }

    /**
     * Puzzle rows get three extra hooks: the options control, focus loss in the name field, and
     * editor actions in that field.
     */
    private fun createPuzzleViewHolder(layoutView: View): PuzzleViewHolder {
        val holder = PuzzleViewHolder(layoutView, itemAnimationFinishedListener)
        holder.setupOptionsClickListener {
            if (holder.adapterPosition != -1) {
                itemClickListener.onOptionsClicked(holder.adapterPosition)
            }
        }
        // Leaving the field ends editing by disabling it and reports the holder's nameText. No
        // callback is made when the holder has no bound item.
        holder.setupTextFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                view.isEnabled = false
                renameItemPosition = -1
                val boundItem = holder.boundItem
                if (boundItem != null) {
                    itemEditListener.onItemRenamed(boundItem.puzzle, holder.nameText)
                }
            }
        }
        // Search, done, next, or an Enter key-down all end the rename, and the text view's current
        // text is reported.
        holder.setupOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                holder.finishRename()
                renameItemPosition = -1
                val boundItem = holder.boundItem
                if (boundItem != null) {
                    itemEditListener.onItemRenamed(boundItem.puzzle, textView.text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
        return holder
    }
}
