/*
 * Contract between the comments dialog and its logic: attaching a view, sending text, requesting
 * login and dismissal, plus profile updates through ProfileListener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import social2.ProfileListener

interface FeedCommentsPresenter : ViewAttachable<FeedCommentsView>, ProfileListener {
    fun onSendCommentClicked(commentText: String)
    fun requestLogin()
    fun onDismiss()

    interface FeedCommentsCallback{
        // called with the puzzle when the comments dialog is dismissed
        fun onPuzzleCommentsChanged(puzzle: SoPuzzle)
    }
}
