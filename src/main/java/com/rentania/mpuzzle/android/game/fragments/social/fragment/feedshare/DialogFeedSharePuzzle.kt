/*
 * A full-screen dialog where the user types a title, can choose a friends-only share, and
 * publishes the puzzle image. onCreate reads the puzzle path and share source from the arguments,
 * takes the target fragment as the result listener, and builds a feed-share component that injects
 * the presenter and session. onViewCreated sends clicks to the presenter and attaches this view
 * last. The presenter then calls back through FeedShareView to toggle progress, hide the friends
 * option, report the result and close. onDestroyView detaches the presenter. After the agreement
 * dialog, onAgreed reads the form again and publishes.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.transition.TransitionManager
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogShareAgreement
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import app.di2.AppComponentHolder
import app.factory2.FeedShareModule
import app.social.puzzles.PuzzleShareImageCreator
import social2.SocialSession
import java.util.Locale
import javax.inject.Inject

class DialogFeedSharePuzzle : BaseDialogFragment(),
    DialogShareAgreement.AgreementListener,
    FeedShareView {

    companion object {
        /**
         * Builds the only argument bundle onCreate accepts; the keys are shared with
         * FragmentFeedImagePicker, and onCreate reads both back with non-null assertions.
         */
        fun newArguments(puzzlePath: String,
                         shareSource: FragmentFeedImagePicker.ShareSource): Bundle {
            val bundle = Bundle()
            bundle.putString(FragmentFeedImagePicker.PUZZLE_PATH, puzzlePath)
            bundle.putSerializable(FragmentFeedImagePicker.SHARE_SOURCE, shareSource)
            return bundle
        }
    }

    /**
     * Implemented by the target fragment, which receives the share outcome that the presenter
     * reports through this dialog.
     */
    interface FeedShareListener {
        fun onShareFailed(message: String?)
        fun onShareSucceeded(withFriends: Boolean, puzzlePath: String)
    }

    /**
     * Stays null when there is no target fragment, and the share results are then dropped without
     * notice.
     */
    private var listener: FeedShareListener? = null

    @Inject
    lateinit var presenter: FeedSharePresenter

    @Inject
    lateinit var socialHelper: SocialSession

    private lateinit var puzzlePath: String

    override fun getContentLayoutId() = com.rentania.mpuzzle.cn.R.layout.dialog_feed_share_puzzle

    override fun getDialogName() = "DialogFeedSharePuzzle"

    override fun isFullScreen() = true

    override fun needCloseButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        puzzlePath = arguments!!.getString(FragmentFeedImagePicker.PUZZLE_PATH)!!
        val shareSource = arguments!!.getSerializable(FragmentFeedImagePicker.SHARE_SOURCE) as FragmentFeedImagePicker.ShareSource
        // A target that does not implement FeedShareListener throws ClassCastException here, while
        // a null target is allowed.
        listener = targetFragment as FeedShareListener?
        val activityComponent = AppComponentHolder.getInstance().getActivityComponent()
        val feedShareModule = FeedShareModule(puzzlePath, shareSource, this)
        // Injection must finish here, because onViewCreated uses both presenter and socialHelper
        // right away.
        activityComponent.createFeedShareComponent(feedShareModule).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and the checkbox are read at click time, so the presenter gets whatever the
        // user has entered by then.
        view.findViewById<Button>(R.id.publish_btn).setOnClickListener {
            val title = view.findViewById<EditText>(R.id.textfield)
                .text.toString()
            presenter.onPublishClicked(
                title,
                view.findViewById<AppCompatCheckBox>(R.id.friends_checkbox)
                    .isChecked
            )
        }

        view.findViewById<RoundedImageView>(R.id.image_view).setImageURI(Uri.parse(PuzzleShareImageCreator.getIconPath(puzzlePath)))
        // The avatar URL is built from the session email and the avatar view's current pixel width
        // and height, which Picasso then loads into that same view.
        Picasso.get()
            .load(
                String.format(
                    Locale.US,
                    "https://graph.facebook.com/%s/picture?width=%02d&height=%02d",
                    socialHelper.getEmail(),
                    view.findViewById<CircularImageView>(R.id.avatar_view).width,
                    view.findViewById<CircularImageView>(R.id.avatar_view).height
                )
            )
            .into(view.findViewById<ImageView>(R.id.avatar_view))

        view.findViewById<ImageView>(R.id.close_button).setOnClickListener { presenter.closeDialog() }
        // Attached only after the views are wired, because attachView immediately calls
        // setFriendsVisible on this view.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching also clears the presenter's subscriptions, so an upload still in flight will
        // not touch the destroyed view.
        presenter.detachView()
    }

    /**
     * Publish is disabled while an upload runs, so one dialog cannot start a second share; the
     * transition animates the progress container's parent as it appears or goes.
     */
    override fun setUploading(uploading: Boolean) {
        view!!.findViewById<Button>(R.id.publish_btn).isEnabled = !uploading
        val container = view!!.findViewById<FrameLayout>(R.id.progress_container)
        TransitionManager.beginDelayedTransition(container.parent as ViewGroup)
        if (uploading) {
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    override fun setFriendsVisible(visible: Boolean) {
        // This method only ever hides the friends option and never shows it again.
        if (!visible) {
            view!!.findViewById<LinearLayout>(R.id.only_friends_view).visibility = View.GONE
        }
    }

    override fun onShareSucceeded(withFriends: Boolean, puzzlePath: String) {
        listener?.onShareSucceeded(withFriends, puzzlePath)
    }

    override fun onShareFailed(message: String?) {
        listener?.onShareFailed(message)
    }

    override fun closeWindow() {
        dismiss()
    }

    /**
     * The agreement dialog's callback. It goes to publishAfterAgreement, which skips the agreement
     * check that onPublishClicked performs.
     */
    override fun onAgreed() {
        val title = view!!.findViewById<EditText>(R.id.textfield)
            .text.toString()
        presenter.publishAfterAgreement(
            title,
            view!!.findViewById<AppCompatCheckBox>(R.id.friends_checkbox)
                .isChecked
        )
    }
}
