/*
 * Binds a button row and sets its icon only when the item supplies an icon resource, so a null
 * icon leaves the image already in the layout unchanged.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import android.widget.ImageView
import com.rentania.mpuzzle.android.R
import ui.menu.items.ButtonMenuItem

class AddImageBtnViewHolder(view: View) : ItemViewHolder<ButtonMenuItem>(view) {

	override fun bind(item: ButtonMenuItem) {
		super.bind(item)

		val imageRes = item.getIconRes()
		imageRes?.also {
			itemView.findViewById<ImageView>(R.id.btn_image).setImageResource(it)
		}
	}
}
