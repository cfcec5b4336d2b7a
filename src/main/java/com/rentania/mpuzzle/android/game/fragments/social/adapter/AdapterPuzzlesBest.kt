/*
 * Adds leading controls and date headers to the puzzle feed adapter. initAdapter and
 * initLoadPlaceholders put an add button at the top and, in portrait only, a filter button above
 * it. When headers are turned on, a date header goes before the first item of each new date, both
 * at setup and after each insertData.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderAddButton
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderBestFilter
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderDate
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

class AdapterPuzzlesBest(
    context: Context,
    val filter: DialogFeedFilter.FeedFilter?,
    val isPortrait: Boolean
) : AdapterPuzzles(context) {

    /**
     * need for create and show existing date headers on the date change
     */
    private var mNeedDateHeaders = false

    /**
     * This must be set before initAdapter or insertData runs; it is read only when headers are
     * inserted.
     */
    fun setNeedDateHeaders(needDateHeaders: Boolean) {
        mNeedDateHeaders = needDateHeaders
    }

    override fun initAdapter() {
        super.initAdapter()

        // The order matters here. The add button is inserted first so the header pass can step
        // over it. The filter button comes last, so it ends up at index 0.
        insertButtonAdd(mData)
        insertDateHeaders()
        insertFilterBtn(mData)

        notifyDataSetChanged()
    }

    /**
     * Placeholders get the same add and filter buttons but no date headers.
     */
    override fun initLoadPlaceholders() {
        super.initLoadPlaceholders()

        insertButtonAdd(mLoadPlaceholders)
        insertFilterBtn(mLoadPlaceholders)
    }

    override fun insertData(data: List<SoPuzzle>) {
        super.insertData(data)

        insertDateHeaders()
    }

    private fun insertButtonAdd(data: MutableList<FeedItem2>) {
        val btnAdd = FeedItem2(FeedItem2.ItemType.BUTTON_ADD)
        data.add(0, btnAdd)
    }

    private fun insertFilterBtn(data: MutableList<FeedItem2>) {
        if (isPortrait) {
            val btn = FeedItem2(FeedItem2.ItemType.BEST_FILTER, filter)
            data.add(0, btn)
        }
    }

    /**
     * Searches for a date that differs from the previous one
     * If given a date, it adds a date header with that date
     */
    private fun insertDateHeaders() {
        if (!mNeedDateHeaders) return

        // Example, assuming the add button has no date text: [ADD, P1 "A", P2 "A", P3 "B"] becomes
        // [DATE A, ADD, P1, P2, DATE B, P3].
        var prevDate = ""
        var i = 0
        while (i < mData.size) {
            val item = mData[i]
            var date = item.getDateText()
            // An existing header resets prevDate to its own text, so a repeat pass after
            // insertData adds no second header for that date.
            if (item.type == FeedItem2.ItemType.DATE) prevDate = item.header

            // Dates are compared ignoring case, so "Today" and "today" share one header.
            if (date != null && !prevDate.equals(date, ignoreCase = true)) {
                prevDate = date
                // check the latest to insert a date on top
                var j = i - 1
                var countBtnAdd = 0
                while (j >= 0 && mData[j--].type == FeedItem2.ItemType.BUTTON_ADD) {
                    countBtnAdd++
                }
                // Stepping back over the add buttons places the header above them. The loop then
                // moves on past the header and the buttons to the dated item, which now matches
                // prevDate.
                i -= countBtnAdd
                insertDateHeader(i, date)
            }
            i++
        }
    }

    private fun insertDateHeader(pos: Int, date: String) {
        val headerItem = FeedItem2(FeedItem2.ItemType.DATE)
        headerItem.header = date
        mData.add(pos, headerItem)
        // Each header is notified as an inserted item. initAdapter then refreshes the whole list
        // after all insertions.
        notifyItemInserted(pos)
    }

    /**
     * The view type is used as an index into FeedItem2.ItemType.values(); any type not handled
     * here is created by the parent adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val type = FeedItem2.ItemType.values()[i]
        var holder: RecyclerView.ViewHolder
        when (type) {
            FeedItem2.ItemType.BUTTON_ADD -> holder = HolderAddButton.create(context, parent)
            FeedItem2.ItemType.DATE -> holder = HolderDate.create(context, parent)
            FeedItem2.ItemType.BEST_FILTER -> holder = HolderBestFilter.create(context, parent)
            else -> holder = super.onCreateViewHolder(parent, i)
        }
        return holder
    }

    /**
     * Each cast works only because onCreateViewHolder built the matching holder for the same type.
     */
    override fun onBindViewHolder(hold: RecyclerView.ViewHolder, index: Int) {
        val item = getItem(index)
        when (item.type) {
            FeedItem2.ItemType.BUTTON_ADD -> (hold as HolderAddButton).bind(mOnFeedClickListener)
            FeedItem2.ItemType.DATE -> (hold as HolderDate).bind(item)
            FeedItem2.ItemType.BEST_FILTER -> (hold as HolderBestFilter).bind(
                mOnFeedClickListener,
                item
            )
            else -> super.onBindViewHolder(hold, index)
        }
    }
}
