/*
 * Shows a friends list in a RecyclerView that always ends with one invite row. setData wraps each
 * friend in a Filled item, appends one Empty item and redraws the whole list. Each item's view
 * type is its FriendItemType ordinal, which onCreateViewHolder turns back into the enum to choose
 * the holder. onBindViewHolder then binds that holder and sends its clicks to
 * onFriendsClickListener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderEmptyFeedFriend
import com.rentania.mpuzzle.android.game.fragments.social.adapter.holder.HolderFeedFriend
import com.rentania.mpuzzle.android.social.objects.SoUserFriend

class AdapterFriends(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class FriendItemType {
        Filled,
        Empty,
    }

    private val data = arrayListOf<FriendListItem>()

    /**
     * The listener is read when a click happens, so a listener set or cleared after binding still
     * takes effect; while it is null, clicks are ignored.
     */
    var onFriendsClickListener: FriendsClickListener? = null

    override fun getItemCount() = data.size

    private fun getItem(position: Int) = data[position]

    override fun getItemViewType(position: Int): Int {
        return data[position].type.ordinal
    }

    override fun onBindViewHolder(hold: RecyclerView.ViewHolder, position: Int) {
        val listItem = getItem(position)
        when (listItem.type) {
            // A Filled item with a null user binds nothing, so the holder keeps whatever it showed
            // before.
            FriendItemType.Filled ->
                listItem.user
                    ?.let { friend ->
                        (hold as HolderFeedFriend)
                            .bind(friend) { friendClicked -> onFriendsClickListener?.onClickFriend(friendClicked) }
                    }

            FriendItemType.Empty ->
                (hold as HolderEmptyFeedFriend)
                    .bind { onFriendsClickListener?.onClickInviteFriend() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (FriendItemType.values()[i]) {
            FriendItemType.Filled -> HolderFeedFriend.create(context, parent)
            FriendItemType.Empty -> HolderEmptyFeedFriend.create(context, parent)
        }
    }

    fun setData(friends: List<SoUserFriend>) {
        val filledFriends =
            friends.map { friend -> FriendListItem(FriendItemType.Filled, friend) }
                .toMutableList()

        // The invite row is appended even when the friends list is empty, and the list then has
        // exactly one item.
        filledFriends.add(FriendListItem(FriendItemType.Empty))

        data.clear()
        data.addAll(filledFriends)

        notifyDataSetChanged()
    }
}
