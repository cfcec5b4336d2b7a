/*
 * Supplies the pages of the subscribe carousel. It cycles through a fixed list, so totalCount can
 * be larger than the list and the pages wrap around.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.rentania.mpuzzle.cn.R

class SubscribePagerAdapter(private val items: List<SubscribePagerElement>, private val totalCount: Int, private val itemClickListener: (Int) -> Unit) : PagerAdapter() {

    /**
     * Works because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = totalCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val currentView = LayoutInflater.from(container.context).inflate(R.layout.item_subscribe_pager_adapter, null)
        val imageAdvertis = currentView.findViewById<ImageView>(R.id.image_view)
        // Wraps the pager position onto the list. Example: with 8 items, position 9 maps to item
        // 1. The list must not be empty, because the modulo divides by its size.
        val pos = position % items.size
        imageAdvertis.setImageResource(items[pos].drawable)
        // The shield is hidden only for the element at index 7 of items, whatever the pager
        // position.
        currentView.findViewById<ImageView>(R.id.shield).visibility = if (pos == 7) View.GONE else View.VISIBLE
        // The listener receives the raw pager position, not the wrapped index.
        currentView.setOnClickListener { itemClickListener.invoke(position) }
        // Each page starts faded. SubscribeSliderPageTransformer sets its real alpha as the pager
        // scrolls.
        currentView.alpha = SubscribeSliderPageTransformer.MIN_ALPHA
        container.addView(currentView)

        return currentView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
