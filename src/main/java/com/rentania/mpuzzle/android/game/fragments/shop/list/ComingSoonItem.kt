/*
 * View holder for a coming-soon shop row; it binds the row layout once, at construction, and fills
 * it with fixed content.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.databinding.ItemShopComingSoonBinding
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class ComingSoonItem(val root: View) : RecyclerView.ViewHolder(root) {
    var vb: ItemShopComingSoonBinding = ItemShopComingSoonBinding.bind(root)

    /**
     * Sets a fixed name, a fixed price text and a gold price color on every bind; no model data is
     * read.
     */
    fun onBindViewHolder() {
        vb.name.text = ResourceUtils.getInstance().getString(R.string.coming_soon)
        vb.price.text = ResourceUtils.getInstance().getString(R.string.text_shop_free_plate)
        vb.price.setTextColor(ResourceUtils.getInstance().getColor(R.color.gold))
    }
}
