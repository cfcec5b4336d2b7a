/*
 * Keeps one puzzle's comments in sync across the dialog, the server requests and SoPuzzleCache.
 * attachView registers with RequestManager and the event bus, requests messages, and shows the
 * locally held comments sorted by time. Server replies arrive in the two @Subscribe handlers as
 * ContactListRequest or ErrorRequest. Sending shows a local comment right away, keyed by an md5
 * hash held in pendingHash, which the error handler uses to roll it back. Each change to
 * puzzle.comments is pushed to the cache, and detachView undoes the registrations.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import api.request.RequestManager
import api.request.ServerCommand
import api.request.SoPuzzleCache
import api.request.SocialCommand
import api.request.SocialRequests
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.social.objects.SoUserInfo
import com.rentania.utils.HashUtils
import events.BusProvider
import app.net.requests.ContactListRequest
import app.net.requests.ErrorRequest
import response.ApiResponse
import response.ObjectResponse
import response.SocialItemResponse
import social2.SocialSession
import timber.log.Timber
import com.squareup.otto.Subscribe
import java.util.Locale

class FeedCommentsPresenterImpl(
        private val puzzle: SoPuzzle,
        private val userId: String?,
        private val commentsCallback: FeedCommentsPresenter.FeedCommentsCallback,
        private val router: FeedCommentsRouter,
        private val socialHelper: SocialSession
) : ViewAttacher<FeedCommentsView>(), FeedCommentsPresenter {

    /**
     * Holds the key of the most recent sent comment only; each send overwrites it.
     */
    private var pendingHash = ""

    override fun attachView(view: FeedCommentsView?) {
        super.attachView(view)
        RequestManager.getInstance().registerListener(this)
        BusProvider.getInstance().register(this)
        SocialRequests.getMessages(puzzle, 1, 100)
        // Sorts oldest first: a comment with time 5 comes before one with time 9, which fits the
        // dialog's bottom-stacked list.
        puzzle.comments.sortWith(Comparator { c1, c2 ->
            c1.time.compareTo(c2.time)
        })
        view?.initComments(puzzle.comments)
        updateFbAvatar()
    }

    /**
     * Hands the puzzle back, with comments changed by sends, loads or rollbacks, to the fragment
     * that opened the dialog.
     */
    override fun onDismiss() {
        commentsCallback.onPuzzleCommentsChanged(puzzle)
    }

    private fun updateFbAvatar() {
        val email = socialHelper.email
        // A null email yields a null URL, which makes the view show the default avatar.
        val avatarUrl = if (email == null) null else "https://graph.facebook.com/$email/picture"
        view?.loadFbAvatar(avatarUrl)
    }

    override fun requestLogin() {
        router.openLogin()
    }

    override fun detachView() {
        super.detachView()
        RequestManager.getInstance().unregisterListener(this)
        BusProvider.getInstance().unregister(this)
    }

    override fun onSendCommentClicked(commentText: String) {
        // The trim drops spaces and control characters, so text such as three spaces returns here
        // without sending or locking the field.
        if (commentText.trim { it <= ' ' }.isEmpty()) return
        // The hash mixes puzzle identifier, puzzle user id and text, so sending the same text on
        // the same puzzle twice gives the same key.
        pendingHash = HashUtils.md5(puzzle.identifier + puzzle.userId + commentText)

            SocialRequests.sendComment(commentText, puzzle, pendingHash, userId, socialHelper.nickname)
            view?.disableEditText()

            // The comment is built locally and shown before the server answers; the cache is
            // updated at once so other screens see it.
            val soUserInfo = SoUserInfo(Locale.getDefault().country, socialHelper.nickname)
            val comment = SoComment(commentText, soUserInfo, socialHelper.email, pendingHash)
            view?.showComment(comment)
            puzzle.addComment(comment)
            SoPuzzleCache.applyPuzzleUpdate(puzzle, SoPuzzleCache.PuzzleUpdateType.updated)
    }

    @Subscribe
    fun handleSocial(invokeSocialApi: ContactListRequest) {
        // One reply can carry several responses, each handled by its command.
        for (response in invokeSocialApi.data as List<ApiResponse>) {
            Timber.i("SocialServer return command success results " + response.command)
            if (response.command == SocialCommand.GET_COMMENTS) {
                // The server list replaces the puzzle's comments and count outright before it is
                // cached and shown.
                val commentList = (response as ObjectResponse).`return`.comments
                puzzle.comments = commentList
                puzzle.commentsCount = commentList.size
                Timber.i("SocialServer Comments count  " + commentList.size)
                SoPuzzleCache.applyPuzzleUpdate(puzzle, SoPuzzleCache.PuzzleUpdateType.updated)
                view?.stopLoadingComments()
                view?.addComments(commentList)
            } else if (response.command == SocialCommand.COMMENT) {
                val comment = (response as SocialItemResponse).`return`.comment
                Timber.d("SocialServer Verify comment: ${comment.comment}")
                view?.verifyComment(comment)
            }
        }
    }

    @Subscribe
    fun handleSocial(e: ErrorRequest) {
        val type = e.errorType
        if (type == ServerCommand.SO_COMMENT) {
            view?.showCommentUpdateError(pendingHash)
            puzzle.removeComment(pendingHash)
            SoPuzzleCache.applyPuzzleUpdate(puzzle, SoPuzzleCache.PuzzleUpdateType.updated)
        } else if (type == ServerCommand.SO_GET_MESSAGES) {
            view?.stopLoadingComments()
        }
    }
}
