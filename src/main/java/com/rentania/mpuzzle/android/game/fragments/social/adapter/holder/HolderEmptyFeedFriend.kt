/*
 * Builds the feed row shown for an empty friend list and turns a tap anywhere on it into a call of
 * the given callback. The companion inflates item_feed_friend_empty, and bind then attaches the
 * listener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.cn.R

class HolderEmptyFeedFriend(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderEmptyFeedFriend {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderEmptyFeedFriend {
            val root = LayoutInflater.from(context).inflate(R.layout.item_feed_friend_empty, group, false)
            return HolderEmptyFeedFriend(root)
        }
    }

    fun bind(onFriendsClickListener: () -> Unit) {
        // The whole row view is the click target, not a child button. A later bind replaces the
        // earlier callback.
        view.setOnClickListener {
            onFriendsClickListener()
        }
    }
}
