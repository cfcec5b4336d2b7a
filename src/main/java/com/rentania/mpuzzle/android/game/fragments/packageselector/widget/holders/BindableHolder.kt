/*
 * Base view holder whose bind fills itemView from one ListItem subtype; `in` lets a holder
 * accepting a wider element type stand in where a narrower one is expected.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.items.ListItem

abstract class BindableHolder<in Element : ListItem>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(element: Element)
}
