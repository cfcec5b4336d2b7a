/*
 * Shows a puzzle's comment thread in a dialog whose panel slides up over a dimmed backdrop, acting
 * as the view driven by FeedCommentsPresenter. onCreate reads the arguments built by create() and
 * injects the presenter. onViewCreated then wires the list and input field and attaches the
 * presenter, which calls back into initComments before the loading state is set. Sending goes from
 * the editor action to the presenter, which later confirms the comment through verifyComment or
 * rolls it back through showCommentUpdateError. Every close path runs closePopup: it animates the
 * panel out, reports the puzzle through presenter.onDismiss, and only then dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.adapter.CommentsAdapter
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.ToastUtils
import com.rentania.utils.ViewUtils
import com.squareup.picasso.Picasso
import app.di2.AppComponentHolder
import app.factory.fragments.FeedCommentsModule
import javax.inject.Inject
import com.rentania.mpuzzle.cn.R as AppR

class FeedCommentsDialogFragment : BaseDialogFragment(), FeedCommentsView {

    /**
     * Filled by inject() in onCreate, so it is ready from onViewCreated onward.
     */
    @Inject
    lateinit var presenter: FeedCommentsPresenter
    /**
     * Created in initComments, which presenter.attachView calls, so any use before the presenter
     * is attached fails as uninitialized.
     */
    private lateinit var commentsAdapter: CommentsAdapter

    companion object {
        private const val PUZZLE = "puzzle"
        private const val USER = "user"

        /**
         * Builds the arguments onCreate expects: the puzzle is required, since it is read back
         * with !!, while the user id may be null and is passed to the presenter as is.
         */
        fun create(puzzle: SoPuzzle, mxUserId: String?): Bundle {
            return Bundle().apply {
                putParcelable(PUZZLE, puzzle)
                putString(USER, mxUserId)
            }
        }
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppR.style.BaseDialogFragment)

        val puzzle = arguments!!.getParcelable<SoPuzzle>(PUZZLE)!!
        val userId = arguments!!.getString(USER)

        // The target fragment must implement FeedCommentsCallback or the cast throws; the module
        // hands the puzzle, user id and that callback to the injected presenter.
        AppComponentHolder.getInstance().activityComponent
                .createFeedCommentsComponent(FeedCommentsModule(puzzle, userId, targetFragment as FeedCommentsPresenter.FeedCommentsCallback))
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container spans the window for the backdrop, over which the panel is a card of its own.
        mContainerView!!.background = null
        view.findViewById<View>(R.id.black_view).setOnClickListener { closePopup() }
        configureCommentsView()
        configureAddCommentView()
        mActivity.addFbStateListener(presenter)
        // Measured height is still zero before layout, so the slide-in waits for the first
        // pre-draw, when messages_container has its real height.
        ViewUtils.runOnNextPreDraw(view) { animate(true, null) }
        // attachView calls initComments synchronously, so the adapter exists by the next line; the
        // input stays disabled until stopLoadingComments runs after the load succeeds or fails.
        presenter.attachView(this)
        commentsAdapter.setInProgress(true)
        view.findViewById<EditText>(R.id.comment_text).isEnabled = false
    }

    override fun onStop() {
        super.onStop()
        // Registered in onViewCreated and unregistered in onDestroyView, so the listener stays
        // for the whole life of the view.
    }

    /**
     * Undoes onViewCreated's registration and attach, so the presenter stops pushing results to
     * this view once it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mActivity.removeFbStateListener(presenter)
        presenter.detachView()
    }

    // endregion Lifecycle

    // region Disabled Dialog flags

    override fun needCloseButton() = false

    /**
     * The base class backdrop is off because black_view supplies its own dim layer, faded in and
     * out by animate.
     */
    override fun needDarkBackground() = false

    override fun isFullScreen() = false

    override fun getDialogName() = "FeedCommentsDialogFragment"

    // endregion Disabled Dialog flags

    override fun getContentLayoutId() = AppR.layout.dialog_feed_comments

    @OnClick
    fun onCloseClicked() {
        closePopup()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routes the back key through closePopup, so back plays the open sound, slides the panel
        // out and still reports the puzzle before dismissal.
        return object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                MusicAndSoundManager.getInstance().playButtonOpen()
                closePopup()
            }
        }
    }

    // region Views

    override fun initComments(comments: List<SoComment>) {
        // The adapter is bound to the list passed in and to the empty-state view it manages.
        commentsAdapter = CommentsAdapter(comments, view?.findViewById(R.id.no_comments))
        view?.findViewById<RecyclerView>(R.id.messages_list)?.adapter = commentsAdapter
    }

    /**
     * Adds the comments loaded from the server, then scrolls to the last item, which is the newest
     * because the presenter sorts by ascending time.
     */
    override fun addComments(comments: List<SoComment>) {
        commentsAdapter.addComments(comments)
        view?.findViewById<RecyclerView>(R.id.messages_list)?.scrollToPosition(commentsAdapter.itemCount - 1)
    }

    /**
     * Shows a comment the user just sent, before the server confirms it, and keeps it in view at
     * the bottom.
     */
    override fun showComment(comment: SoComment) {
        commentsAdapter.addComment(comment)
        view?.findViewById<RecyclerView>(R.id.messages_list)?.scrollToPosition(commentsAdapter.itemCount - 1)
    }

    /**
     * Runs once the server accepts the comment: clears the field, unlocks input that
     * disableEditText locked, and passes the server's copy to the adapter.
     */
    override fun verifyComment(comment: SoComment?) {
        view?.findViewById<EditText>(R.id.comment_text)?.setText("")
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = true
        commentsAdapter.verifyComment(comment)
    }

    /**
     * tempHash is the key the presenter gave the local comment when it was sent, so the adapter
     * can remove exactly that entry.
     */
    override fun showCommentUpdateError(tempHash: String) {
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = true
        ToastUtils.shortToast.showResource(mActivity, AppR.string.share_error_message)
        commentsAdapter.removeComment(tempHash)
    }

    /**
     * Called after the load both succeeds and fails, so the field disabled in onViewCreated always
     * becomes usable again.
     */
    override fun stopLoadingComments() {
        commentsAdapter.setInProgress(false)
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = true
    }

    /**
     * Locks the field and hides the keyboard while a sent comment waits for the server.
     */
    override fun disableEditText() {
        view?.findViewById<EditText>(R.id.comment_text)?.isEnabled = false
        KeyboardUtils.hideKeyboardFromToken(view?.windowToken)
    }

    /**
     * Returns quietly when the view or avatar image is gone; a null URL loads the default
     * drawable, otherwise the default serves as the placeholder while the URL loads.
     */
    override fun loadFbAvatar(avatarUrl: String?) {
        if (view == null || view?.findViewById<View>(R.id.avatar) == null) {
            return
        }
        if (avatarUrl != null) {
            Picasso.get()
                    .load(avatarUrl)
                    .placeholder(AppR.drawable.top_bar_fb_avatar_default)
                    .into(view?.findViewById<View>(R.id.avatar) as ImageView?)
        } else {
            Picasso.get()
                    .load(AppR.drawable.top_bar_fb_avatar_default)
                    .into(view?.findViewById<View>(R.id.avatar) as ImageView?)
        }
    }

    // endregion Views

    private fun closePopup() {
        // Dismissal waits for the container animation to end, and onDismiss runs first so the
        // callback receives the puzzle with any comments added here.
        animate(false, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                presenter.onDismiss()
                dismiss()
            }
        })
    }

    private fun configureCommentsView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Stacking from the end keeps the newest comments at the bottom, next to the input field.
        layoutManager.stackFromEnd = true
        view?.findViewById<RecyclerView>(R.id.messages_list)!!.run {
            this.layoutManager = layoutManager
            // Any scroll while the comment field has focus moves focus to the container, taking it
            // off the field.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (view?.findViewById<EditText>(R.id.comment_text)!!.hasFocus()) {
                        view?.findViewById<RelativeLayout>(R.id.messages_container)!!.requestFocus()
                    }
                }
            })
        }
    }

    private fun configureAddCommentView() {
        view?.findViewById<EditText>(R.id.comment_text)!!.setHorizontallyScrolling(false)
        // Send, Done, Next, Search or an Enter key-down submits the text when logged in; every
        // other action is also consumed by returning true.
        view?.findViewById<EditText>(R.id.comment_text)!!
                .setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {

                        if (mActivity.isFbLogged) {
                            presenter.onSendCommentClicked(v.text.toString())
                        } else {
                            presenter.requestLogin()
                            // When not logged in, the presenter is asked to open login and false
                            // leaves the action unconsumed, so the text is not sent.
                            return@setOnEditorActionListener false
                        }
                    }
                    true
                }
        view?.findViewById<EditText>(R.id.comment_text)!!
                .onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Focusing the field jumps to the last comment so the newest stays visible above
                // the keyboard.
                view?.findViewById<RecyclerView>(R.id.messages_list)!!.scrollToPosition(commentsAdapter.itemCount - 1)
            }
        }
    }

    private fun animate(isInit: Boolean, animationListener: Animator.AnimatorListener?) {
        // The slide distance is the panel's own height, so it starts or ends fully below its
        // resting place.
        val height = view!!.findViewById<RelativeLayout>(R.id.messages_container).measuredHeight

        // Opening fades the backdrop from 0 to 0.5 and moves the panel from height to 0; with a
        // height of 600 px, it rises from 600 to 0, and closing runs the same values in reverse.
        val finalAlpha = if (isInit) 0.5f else 0f
        val initialAlpha = if (isInit) 0f else 0.5f

        val initialY = if (isInit) height else 0
        val finalY = if (isInit) 0 else height

        // The keyboard is hidden only when closing, before the panel slides away.
        if (!isInit) {
            KeyboardUtils.hideKeyboardFromToken(view?.windowToken)
        }

        val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.black_view), View.ALPHA, initialAlpha, finalAlpha)
                .apply {
                    duration = animationDuration
                    start()
                }

        ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.messages_container), View.TRANSLATION_Y, initialY.toFloat(), finalY.toFloat())
                .apply {
                    duration = animationDuration
                    // The listener is attached only to the panel animator; both animators share
                    // one duration, so the panel's end marks the end of the close.
                    animationListener?.let { addListener(it) }
                    start()
                }
    }

}
