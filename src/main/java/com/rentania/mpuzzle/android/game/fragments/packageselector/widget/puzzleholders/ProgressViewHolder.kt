/*
 * Binds a progress menu row and shows its progress bar only while the item is incomplete.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import android.widget.ProgressBar
import com.rentania.mpuzzle.android.R
import ui.menu.items.ProgressMenuItem

class ProgressViewHolder(view: View) : ItemViewHolder<ProgressMenuItem>(view) {

    override fun bind(item: ProgressMenuItem) {
        super.bind(item)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
        if (item.isIncomplete) {
            progressBar.visibility = View.VISIBLE
            progressBar.max = item.progress
            progressBar.progress = item.total!!
        } else {
            // GONE rather than INVISIBLE, so a completed row does not keep space for the bar.
            progressBar.visibility = View.GONE
        }
    }

}
