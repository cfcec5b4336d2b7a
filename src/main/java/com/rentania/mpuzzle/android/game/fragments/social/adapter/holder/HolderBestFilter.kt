/*
 * Shows the feed's current filter as a tappable row. bind reads the filter from a FeedItem2, puts
 * its title into the text view and sets a click listener that passes both the clicked view and
 * that filter to the FeedClickListener. The listener therefore learns which filter was showing
 * when the row was tapped. Views are looked up on every bind rather than cached in fields.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.R.id
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.DialogFeedFilter
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class HolderBestFilter(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(listener: AdapterPuzzles.FeedClickListener?, item: FeedItem2) {
        val filter: DialogFeedFilter.FeedFilter = item.getFilter()

        // The title is the string behind the filter's titleResId, resolved through ResourceUtils.
        itemView.findViewById<TextView>(id.feed_btn_filter_text).text =
            ResourceUtils.getInstance().getString(filter.titleResId)

        // The lambda captures this bind's filter; rebinding a recycled holder replaces the
        // listener, so a click reports the most recently bound filter.
        itemView.findViewById<LinearLayout>(id.feed_btn_filter).setOnClickListener { v ->
            listener?.onClickBtnFilter(v, filter)
        }
    }

    companion object {
        /**
         * Static entry point for Java callers that only forwards to createHolder.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderBestFilter {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderBestFilter {
            // Inflated without attaching, leaving RecyclerView to add the row to group.
            val view = LayoutInflater.from(context).inflate(R.layout.item_feed_filter_best, group, false)
            return HolderBestFilter(view)
        }
    }
}
