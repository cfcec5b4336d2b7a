/*
 * Builds the feed row that holds an add button and routes its clicks to the adapter's
 * FeedClickListener. The companion inflates item_feed_btn_add into a holder, and bind, called each
 * time the row is shown, attaches the click handler.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.cn.R

class HolderAddButton(var root: View) : RecyclerView.ViewHolder(root) {
    /**
     * Looked up once per holder, so every later bind reuses the same view reference.
     */
    private var btnAdd: View = root.findViewById(R.id.btn_add)

    fun bind(listener: AdapterPuzzles.FeedClickListener?) {
        // With a null listener the button still takes clicks, but they do nothing.
        btnAdd.setOnClickListener { listener?.onClickBtnAdd() }
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can write HolderAddButton.create without
         * going through Companion; it only forwards to createHolder.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderAddButton {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderAddButton {
            // attachToRoot is false because RecyclerView adds the row itself, while passing group
            // still lets the parent's layout params apply.
            val root = LayoutInflater.from(context).inflate(R.layout.item_feed_btn_add, group, false)
            return HolderAddButton(root)
        }
    }

}
