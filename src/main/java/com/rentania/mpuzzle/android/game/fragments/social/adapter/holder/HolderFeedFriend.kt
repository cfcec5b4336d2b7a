/*
 * Shows one friend in the feed. bind writes the friend's short name, loads the photo into the
 * image view with Picasso and makes a tap on the row pass that friend to the callback. Both child
 * views are looked up once, when the holder is built.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.R
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import com.squareup.picasso.Picasso

class HolderFeedFriend(val view: View) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.text)
    val image: ImageView = view.findViewById(com.appsflyer.R.id.image)

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderFeedFriend {
            return createHolder(context, group)
        }

        fun createHolder(context: Context, group: ViewGroup): HolderFeedFriend {
            val view =
                LayoutInflater.from(context).inflate(com.rentania.mpuzzle.cn.R.layout.item_feed_friend, group, false)
            return HolderFeedFriend(view)
        }
    }


    fun bind(item: SoUserFriend, onFriendsClickListener: (SoUserFriend) -> Unit) {
        title.text = item.getShortName()
        // Picasso loads the photo asynchronously. Calling into(image) again on a recycled holder
        // replaces the earlier request for that ImageView, so an old photo that arrives late does
        // not overwrite the new one.
        Picasso.get().load(item.photoUrl).into(image)
        view.setOnClickListener {
            // The lambda captures this bind's item, so each click reports the friend currently
            // shown.
            onFriendsClickListener(item)
        }
    }

}
