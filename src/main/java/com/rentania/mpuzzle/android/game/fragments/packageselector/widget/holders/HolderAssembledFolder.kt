/*
 * Adds a pack-count ribbon to the shared folder binding. After super.bind sets the icon, title and
 * click listener, the ribbon, its shadow and the counter are shown together only when the folder
 * holds five or more packs.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView

import app.items.AssembledPacksFolder

class HolderAssembledFolder(
    itemView: View,
    clickListener: (HolderFolder<AssembledPacksFolder>) -> View.OnClickListener
) : HolderFolder<AssembledPacksFolder>(itemView, clickListener) {

    override fun bind(element: AssembledPacksFolder) {
        super.bind(element)
        val count = element.countPacks()
        val visibility = if (count >= 5) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<ClickableImageView>(R.id.ribbon).visibility = visibility
        itemView.findViewById<View>(R.id.ribbon_shadow).visibility = visibility
        itemView.findViewById<TextView>(R.id.counter).visibility = visibility
        // With 7 packs the counter reads "7"; with 4, all three views stay INVISIBLE, keeping
        // their layout space, and the text is not updated.
        if (count >= 5) {
            itemView.findViewById<TextView>(R.id.counter).text = count.toString()
        }
    }
}
