/*
 * Fallback holder that binds any ListItem by writing only its title into the name view.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView

import com.rentania.mpuzzle.android.R

import app.items.ListItem

class HolderBase(view: View) : BindableHolder<ListItem>(view) {

    override fun bind(element: ListItem) {
        itemView.findViewById<TextView>(R.id.name).text = element.title
    }
}
