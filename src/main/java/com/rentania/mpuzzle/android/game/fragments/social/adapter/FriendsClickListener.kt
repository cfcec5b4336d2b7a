/*
 * Callbacks for the friend list: tapping the invite row or tapping a friend.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import com.rentania.mpuzzle.android.social.objects.SoUserFriend

interface FriendsClickListener {
    fun onClickInviteFriend()
    fun onClickFriend(user: SoUserFriend)
}
