/*
 * Shows the timer container only for a subscribed item and removes it from the layout otherwise.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import com.rentania.mpuzzle.android.R
import app.items.SubscribeItem

class HolderSubscription(itemView: View) : BindableHolder<SubscribeItem>(itemView) {
    override fun bind(element: SubscribeItem) {
        itemView.findViewById<View>(R.id.timer_container).visibility = if(element.isSubscribed) View.VISIBLE else View.GONE
    }
}
