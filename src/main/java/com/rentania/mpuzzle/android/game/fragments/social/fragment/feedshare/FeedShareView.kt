/*
 * The share dialog implements this, and its presenter drives it through these calls. The message
 * given to onShareFailed may be null.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

/**
 * The share-a-puzzle dialog as its presenter sees it: upload progress, the friends option, and
 * the outcome of the upload.
 */
interface FeedShareView {
    fun setUploading(uploading: Boolean)

    fun setFriendsVisible(visible: Boolean)

    fun onShareSucceeded(withFriends: Boolean, puzzlePath: String)

    fun onShareFailed(message: String?)

    fun closeWindow()
}
