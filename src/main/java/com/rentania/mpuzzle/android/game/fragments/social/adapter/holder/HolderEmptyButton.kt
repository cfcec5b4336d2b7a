/*
 * Supplies a feed row made only from the item_feed_btn_empty layout. The holder binds no data or
 * listeners, so the row looks the same wherever it appears.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.cn.R

class HolderEmptyButton(var root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        /**
         * Static entry point for Java callers that forwards to createHolder.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderEmptyButton {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderEmptyButton {
            // Inflated against group without attaching, leaving RecyclerView to add the row.
            val root = LayoutInflater.from(context).inflate(R.layout.item_feed_btn_empty, group, false)
            return HolderEmptyButton(root)
        }
    }
}
