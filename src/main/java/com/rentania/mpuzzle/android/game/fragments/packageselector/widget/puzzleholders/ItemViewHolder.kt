/*
 * Base holder for menu rows. bind stores the item in boundItem and fills the optional text view,
 * showing a null title as empty. Subclasses call super.bind first and then set up their own views.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.R
import ui.menu.items.MenuItem

abstract class ItemViewHolder<T : MenuItem>(view: View) : RecyclerView.ViewHolder(view) {

    var boundItem: T? = null

    open fun bind(item: T) {
        boundItem = item
        itemView.findViewById<TextView>(R.id.text)?.let {
            it.text = item.title ?: ""
        }
    }

    open fun setupClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
