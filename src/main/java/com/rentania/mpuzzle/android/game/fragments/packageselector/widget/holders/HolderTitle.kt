package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.R
import items.TitleItem

class HolderTitle(itemView: View) : BindableHolder<TitleItem>(itemView) {

    override fun bind(element: TitleItem) {
        itemView.findViewById<TextView>(R.id.name).text = element.title
        itemView.findViewById<ImageView>(R.id.image).setImageDrawable(element.getIcon(itemView.context))
        // extraValue is used as a color resource id, not a color value, so it must name an
        // existing color resource.
        itemView.findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(itemView.context, element.extraValue))
    }
}
