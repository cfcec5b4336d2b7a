/*
 * Computes per-item spacing for the feed grid, reading each item's type from AdapterPuzzles and
 * choosing offsets by tab, filter and orientation. An offset that goes on the top edge in portrait
 * goes on the left edge in landscape. Puzzle-like cells get half a divider on every side. Cells in
 * the first rowsCount positions instead get a larger start spacing on that leading edge. The best
 * tab also spaces its filter button and its date headers.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.social.puzzles.RowsCountProvider
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs.FeedTab
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2.ItemType
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter.FeedFilter
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class GridItemDecoration(
    private val context: Context,
    private val spanCountProvider: RowsCountProvider,
    private val isPortrait: Boolean,
    private val tab: FeedTab,
    private val filter: FeedFilter?
) : RecyclerView.ItemDecoration() {
    /**
     * Each cell gets half the divider per side, so two neighbouring cells together leave one full
     * divider between them.
     */
    private val puzzleSpace =
        (ResourceUtils.getInstance().getDimension(context, R.dimen.feed_item_divider) / 2).toInt()
    private val startSpace =
        ResourceUtils.getInstance().getDimension(context, R.dimen.feed_start_divider).toInt()
    private val btnFilterTop =
        ResourceUtils.getInstance().getDimension(context, R.dimen.feed_item_divider_btn_filter_top).toInt()
    private val dateFirst =
        ResourceUtils.getInstance().getDimension(context, R.dimen.feed_item_divider_date_first).toInt()
    private val dateMiddle =
        ResourceUtils.getInstance().getDimension(context, R.dimen.feed_item_divider_date_middle).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val pos: Int = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return

        // Assumes the RecyclerView's adapter is AdapterPuzzles, because the cast throws otherwise;
        // item 0 exists here because pos is a valid position.
        val adapter = parent.adapter as AdapterPuzzles
        val item = adapter.getItem(pos)
        val firstItem: FeedItem2 = adapter.getItem(0)

        if (tab == FeedTab.BEST) {
            if (item.type === ItemType.BEST_FILTER) {
                outRect.top = btnFilterTop
            } else if (item.type === ItemType.DATE) {
                // The first two positions get the first-date spacing, and every later date header
                // gets the middle spacing.
                val space = if (pos == 0 || pos == 1) dateFirst else dateMiddle

                if (isPortrait) {
                    outRect.top = space
                    outRect.left = puzzleSpace
                } else {
                    outRect.top = puzzleSpace
                    outRect.left = space
                }
            }
        }

        if (item.type === ItemType.BUTTON_ADD
            || item.type === ItemType.PUZZLE
            || item.type === ItemType.BUTTON_EMPTY || item.type === ItemType.LOAD_PLACEHOLDER
        ) {
            outRect.right = puzzleSpace
            outRect.bottom = puzzleSpace
            outRect.top = puzzleSpace
            outRect.left = puzzleSpace

            if (tab == FeedTab.BEST) {
                if (filter == FeedFilter.NEWEST
                    && firstItem.type !== ItemType.DATE
                    && !isPortrait
                ) {
                    // E.g. with rowsCount 3 in landscape, positions 0 to 2 get startSpace on the
                    // left, and position 3 onwards keeps puzzleSpace.
                    if (pos < spanCountProvider.rowsCount) {
                        outRect.left = startSpace
                    } else {
                        outRect.left = puzzleSpace
                    }
                }

                // Runs after the newest-filter check, so when placeholders are visible it can
                // overwrite the same edge; a null filter leaves only the placeholder condition.
                if (filter === FeedFilter.BEST_WEEK
                    || filter === FeedFilter.BEST_ALLTIME
                    || filter === FeedFilter.BEST_MONTH
                    || adapter.isLoadPlaceholdersVisible
                ) {

                    // E.g. rowsCount 3: in portrait, positions 0 to 3 get top = dateFirst, and in
                    // landscape, positions 0 to 2 get left = startSpace.
                    val space = spanCountProvider.rowsCount
                    //в портретной ориентации отступ получает на один элемент больше
                    if (pos < if (isPortrait) space + 1 else space) {
                        if (isPortrait) {
                            outRect.top = dateFirst
                        } else {
                            outRect.left = startSpace
                        }
                    }
                }
            } else if (tab == FeedTab.MY_PUZZLES) {
                // In portrait, a publish-photos footer at position 0 turns off the first-row start
                // spacing, while landscape always applies it.
                val firstCorrected =
                    !isPortrait || firstItem.type !== ItemType.FOOTER_PUBLISH_PHOTOS

                if (firstCorrected && pos < spanCountProvider.rowsCount) {
                    if (isPortrait) {
                        outRect.top = startSpace
                    } else {
                        outRect.left = startSpace
                    }
                }
            } else {
                // Other tabs apply the first-row start spacing with no further condition.
                if (pos < spanCountProvider.rowsCount) {
                    if (isPortrait) {
                        outRect.top = startSpace
                    } else {
                        outRect.left = startSpace
                    }
                }
            }
        }
    }
}
