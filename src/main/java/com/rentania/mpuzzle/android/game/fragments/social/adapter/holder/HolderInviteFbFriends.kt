/*
 * Builds the feed row with the buttonInvite view, whose clicks call
 * FeedClickListener.onClickInviteFbFriend. The companion inflates item_feed_friend_fb_invite, and
 * bind attaches the listener each time the row is displayed.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.cn.R

class HolderInviteFbFriends(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Found once in the constructor and reused by every bind.
     */
    private val btnInvite: View = view.findViewById(R.id.buttonInvite)

    fun bind(listener: AdapterPuzzles.FeedClickListener?) {
        // A null listener makes the click a no-op, and a later bind replaces this handler.
        btnInvite.setOnClickListener { listener?.onClickInviteFbFriend() }
    }

    companion object {
        /**
         * Static wrapper so Java can call create directly.
         */
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderInviteFbFriends {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderInviteFbFriends {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_friend_fb_invite, group, false)
            return HolderInviteFbFriends(view)
        }
    }

}
