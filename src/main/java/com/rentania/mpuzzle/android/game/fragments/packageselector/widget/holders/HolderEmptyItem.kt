/*
 * Numbers a placeholder slot from its adapter position; the PlaceholderItem itself is never read.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView

import com.rentania.mpuzzle.android.R

import app.items.PlaceholderItem

class HolderEmptyItem(itemView: View, private val isTablet: Boolean): BindableHolder<PlaceholderItem>(itemView) {

    override fun bind(element: PlaceholderItem) {
        // Tablets count from one and others from zero, so position 3 shows "4" on a tablet and "3"
        // otherwise.
        itemView.findViewById<TextView>(R.id.number).text = if (isTablet) (adapterPosition + 1).toString() else adapterPosition.toString()
    }
}
