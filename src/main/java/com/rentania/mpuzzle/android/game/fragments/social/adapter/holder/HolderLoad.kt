/*
 * Provides a placeholder row inflated from item_feed_load_placeholder. There is no bind, so the
 * row shows only what the layout defines.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.cn.R

class HolderLoad(var root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        /**
         * Java-friendly static alias for createHolder.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderLoad {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderLoad {
            // Inflated without attaching, since RecyclerView adds the row.
            val root = LayoutInflater.from(context).inflate(R.layout.item_feed_load_placeholder, group, false)
            return HolderLoad(root)
        }
    }
}
