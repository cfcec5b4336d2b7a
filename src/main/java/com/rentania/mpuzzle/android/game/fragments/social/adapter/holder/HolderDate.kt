/*
 * Renders a date header row in the feed. Each bind sets the title and icon visibility from a flag
 * fixed when the holder is created, then writes the item's header text in upper case.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.Language

class HolderDate(protected var root: View) : RecyclerView.ViewHolder(root) {

    private var dateTitle: TextView = root.findViewById(R.id.date_title)
    private var dateIcon: View = root.findViewById(R.id.date_icon)
    /**
     * True only when Language.currentLanguage() is KO. It is read once at construction, so a
     * holder keeps the value it started with.
     */
    private val dateInvisible = Language.currentLanguage() == Language.KO

    fun bind(item: FeedItem2) {
        // Visibility is set on every bind because a recycled holder would otherwise keep its
        // earlier state. INVISIBLE rather than GONE keeps the space the views take in the layout.
        dateTitle.visibility = if (dateInvisible) View.INVISIBLE else View.VISIBLE
        dateIcon.visibility = if (dateInvisible) View.INVISIBLE else View.VISIBLE
        // Upper-cased with the device's default locale, so a header of "today" becomes "TODAY".
        dateTitle.text = item.header.uppercase(java.util.Locale.getDefault())
        // Asks for a new layout pass so the row is measured again for the new text.
        dateTitle.requestLayout()
    }
    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderDate {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderDate {
            val root = LayoutInflater.from(context).inflate(R.layout.item_feed_date_header, group, false)
            return HolderDate(root)
        }
    }
}
