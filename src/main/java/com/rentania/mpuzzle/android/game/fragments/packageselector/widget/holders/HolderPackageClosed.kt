/*
 * Binds a package tile whose look depends on the item's type: every item sets the name, a
 * ResourceItem also loads its remote picture, shows the ribbon and picks a corner badge, and a
 * NewAlbumItem takes its icon from the item and hides the ribbon. Other IconTextItem types change
 * only the name.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.constansts.ItemIdUtils
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.squareup.picasso.Picasso
import app.items.IconTextItem
import app.items.NewAlbumItem
import app.items.ResourceItem
import packtype.Product
import com.rentania.mpuzzle.cn.R as CnR

class HolderPackageClosed internal constructor(itemView: View) : BindableHolder<IconTextItem>(itemView) {

    // Badge drawn over the package preview; 0 means no badge
    private fun getVipIcon(product: Product): Int =
        when {
            // The promo check comes first, so a product that is both promo and new gets the VIP
            // badge.
            ItemIdUtils.isPromoId(product.id) -> CnR.drawable.descr_badge_vip
            product.isNew() -> CnR.drawable.descr_badge
            else -> 0
        }

    private fun loadImage(view: ImageView, url: String) {
        Picasso.get().load(url).placeholder(CnR.drawable.puzzle_selector_empty_preview).into(view)
    }

    override fun bind(element: IconTextItem) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.title
            if (element is ResourceItem) {
                val url = element.resource.picture
                loadImage(findViewById<ImageView>(R.id.image), url)
                findViewById<View>(R.id.ribbon).visibility = View.VISIBLE
                // For example, a new product that is not promo gives descr_badge, which is set and
                // shown; a plain product gives 0, which clears the image and hides the view.
                val vipIcon = getVipIcon(element.resource)
                findViewById<ClickableImageView>(R.id.vip_view).setImageResource(vipIcon)
                findViewById<ClickableImageView>(R.id.vip_view).visibility = if (vipIcon != 0) View.VISIBLE else View.GONE
            } else if (element is NewAlbumItem) {
                findViewById<ClickableImageView>(R.id.image).setImageDrawable(element.getIcon(context))
                // INVISIBLE rather than GONE keeps the ribbon's space in the layout, and setting
                // it in both branches stops a ribbon shown by an earlier bind of these views from
                // staying visible.
                findViewById<ClickableImageView>(R.id.ribbon).visibility = View.INVISIBLE
            }
        }
    }

}
