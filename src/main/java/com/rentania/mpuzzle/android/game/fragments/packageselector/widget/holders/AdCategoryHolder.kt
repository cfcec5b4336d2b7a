/*
 * Binds a CategoryItem to an ad category row: the title goes to the name text, the image URL goes
 * into the round image with a placeholder, and categoryKey, when non-empty, goes into a top-left
 * icon through CircleTransform. The icon and its shadow are reset on every bind. The shadow
 * reappears only from Picasso's success callback, so a missing or failed icon leaves both hidden.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.clickable.ClickableRoundImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import app.items.CategoryItem

import transform.CircleTransform

class AdCategoryHolder(itemView: View) : BindableHolder<CategoryItem>(itemView) {
    override fun bind(element: CategoryItem) {
        itemView.apply {
            findViewById<TextView>(R.id.name).text = element.title
            // ifEmpty turns a blank URL into null, for which Picasso makes no request and only
            // shows the placeholder.
            Picasso.get()
                .load(element.imageUrl.ifEmpty { null })
                .placeholder(com.rentania.mpuzzle.cn.R.drawable.puzzle_selector_empty_preview)
                .into(findViewById<ClickableRoundImageView>(R.id.ads_category_image))
        }
        val icon = itemView.findViewById<ImageView>(R.id.top_left_icon)
        // Cancelling and clearing first stops a load started for this recycled view's previous
        // item from landing on the new one.
        Picasso.get().cancelRequest(icon)
        icon.setImageDrawable(null)
        itemView.findViewById<ImageView>(R.id.top_left_icon_shadow).visibility = View.GONE
        element.categoryKey?.let {
            if (it.isNotEmpty()) {
                Picasso.get()
                    .load(it)
                    .transform(CircleTransform())
                    .into(itemView.findViewById(R.id.top_left_icon), object : Callback {
                        override fun onSuccess() {
                            itemView.findViewById<ImageView>(R.id.top_left_icon_shadow).visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                        }
                    })
            }
        }
    }
}
