/*
 * Binds a title row with the item's name, its icon and a text colour taken from the item.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.R
import app.items.IconTextItem2

class HolderTitle(itemView: View) : BindableHolder<IconTextItem2>(itemView) {

    override fun bind(element: IconTextItem2) {
        itemView.findViewById<TextView>(R.id.name).text = element.title
        itemView.findViewById<ImageView>(R.id.image).setImageDrawable(element.getIcon(itemView.context))
        // element.path is passed to ContextCompat.getColor as a colour resource id, so it must
        // name a colour resource, or the lookup fails.
        itemView.findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(itemView.context, element.path))
    }
}
