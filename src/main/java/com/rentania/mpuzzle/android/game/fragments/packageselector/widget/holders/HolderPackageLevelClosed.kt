/*
 * Binds a locked level package tile by setting its title and the icon the item builds from the
 * view's context.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import app.items.RankedPackElement

class HolderPackageLevelClosed internal constructor(itemView: View) : BindableHolder<RankedPackElement>(itemView) {

    override fun bind(element: RankedPackElement) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.title
            findViewById<ClickableImageView>(R.id.image).setImageDrawable(element.getIcon(context))
        }
    }

}
