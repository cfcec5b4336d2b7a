/*
 * Binds a user albums folder tile with the folder's title and icon, keeps the ribbon hidden and
 * attaches a click listener built by the factory that HolderFolder holds.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import app.items.UserAlbumsFolder

class HolderUserFolder internal constructor(
        itemView: View,
        clickListener: (HolderFolder<UserAlbumsFolder>) -> View.OnClickListener
) : HolderFolder<UserAlbumsFolder>(itemView, clickListener) {

    override fun bind(element: UserAlbumsFolder) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.title
            findViewById<ClickableImageView>(R.id.image).setImageDrawable(element.getIcon(context))
            // Folders never show the ribbon, but INVISIBLE keeps its space so the tile lines up
            // with package tiles.
            findViewById<ClickableImageView>(R.id.ribbon).visibility = View.INVISIBLE
            // The listener is rebuilt on each bind from this holder.
            setOnClickListener(clickListenerFactory(this@HolderUserFolder))
        }
    }

}
