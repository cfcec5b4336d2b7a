/*
 * Operations the presenter drives on the dialog: building and extending the list, showing,
 * confirming or rolling back a sent comment, input state and avatar.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import com.rentania.mpuzzle.android.social.objects.SoComment

interface FeedCommentsView {
    fun initComments(comments: List<SoComment>)
    fun addComments(comments: List<SoComment>)
    fun showComment(comment: SoComment)
    fun verifyComment(comment: SoComment?)
    fun stopLoadingComments()
    fun showCommentUpdateError(tempHash: String)
    fun disableEditText()
    fun loadFbAvatar(avatarUrl: String?)
}
