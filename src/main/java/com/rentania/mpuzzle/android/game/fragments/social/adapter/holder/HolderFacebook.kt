/*
 * Creates the feed row holding the btn_facebook view and forwards its clicks to
 * FeedClickListener.onClickBtnFacebook. The companion inflates item_feed_facebook, and bind
 * attaches the listener each time the row is shown.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.cn.R

class HolderFacebook(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Found once in the constructor and reused by every bind.
     */
    private val btnFacebook: View = view.findViewById(R.id.btn_facebook)

    fun bind(listener: AdapterPuzzles.FeedClickListener?) {
        // With a null listener the click does nothing.
        btnFacebook.setOnClickListener { listener?.onClickBtnFacebook() }
    }

    companion object {
        /**
         * Static wrapper for Java callers around createHolder.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderFacebook {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderFacebook {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_facebook, group, false)
            return HolderFacebook(view)
        }
    }
}
