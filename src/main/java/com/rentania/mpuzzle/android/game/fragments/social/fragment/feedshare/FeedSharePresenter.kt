/*
 * The presenter contract the share dialog calls with the title and the friends-only choice.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface FeedSharePresenter : ViewAttachable<FeedShareView> {
    fun closeDialog()
    fun publishAfterAgreement(title: String, withFriends: Boolean)
    fun onPublishClicked(title: String, withFriends: Boolean)
}
