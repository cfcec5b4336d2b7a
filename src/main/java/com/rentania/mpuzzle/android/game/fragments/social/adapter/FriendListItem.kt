/*
 * Pairs a friend-list row type with an optional friend; rows without a user leave it null.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import com.rentania.mpuzzle.android.social.objects.SoUserFriend

data class FriendListItem(
    val type: AdapterFriends.FriendItemType,
    val user: SoUserFriend? = null
) {
    override fun toString(): String = "SoUserFriendWithType(type=$type, user=$user)"
}
