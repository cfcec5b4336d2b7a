/*
 * Shared binding for folder rows: it sets the icon from the item's context-dependent getIcon and
 * the title, then attaches a click listener that the injected factory builds for this holder on
 * every bind.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView

import app.items.Folder

abstract class HolderFolder<T : Folder>(
    itemView: View,
    val clickListenerFactory: (HolderFolder<T>) -> View.OnClickListener
) : BindableHolder<T>(itemView) {

    override fun bind(element: T) {
        itemView.apply {
            findViewById<ClickableImageView>(R.id.folderImage).apply {
                val drawable = element.getIcon(itemView.context)
                setImageDrawable(drawable)
            }
            findViewById<TextView>(R.id.folderName).text = element.title
            // this@HolderFolder is needed because plain `this` inside apply is the itemView.
            setOnClickListener(clickListenerFactory(this@HolderFolder))
        }
    }
}
