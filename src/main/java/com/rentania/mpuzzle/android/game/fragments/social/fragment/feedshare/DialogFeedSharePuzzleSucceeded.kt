/*
 * A full-screen confirmation shown after a puzzle share. Its headline depends on the share source,
 * and it offers a remembered option to also post the image to Facebook. Every exit (publish more,
 * finish, close button, back press) goes through closeWindow. closeWindow may post the image,
 * tells the target fragment only when Finish was chosen, and then dismisses. The arguments must
 * come from newArguments, and injection in onCreate supplies the social session the post needs.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.game.utils.ShareHelper
import app.di2.AppComponentHolder
import app.social.puzzles.PuzzleShareImageCreator
import social2.SocialSession
import javax.inject.Inject

class DialogFeedSharePuzzleSucceeded : BaseDialogFragment() {

    companion object {
        fun newArguments(puzzlePath: String, shareSource: FragmentFeedImagePicker.ShareSource): Bundle {
            val bundle = Bundle()
            bundle.putString(FragmentFeedImagePicker.PUZZLE_PATH, puzzlePath)
            bundle.putSerializable(FragmentFeedImagePicker.SHARE_SOURCE, shareSource)
            return bundle
        }
    }

    interface FeedShareSucceededListener {
        fun onShareFinished()
    }

    private lateinit var puzzlePath: String
    /**
     * Non-null: onCreate throws if the target fragment is missing or does not implement
     * FeedShareSucceededListener.
     */
    private lateinit var listener: FeedShareSucceededListener
    private lateinit var shareSource: FragmentFeedImagePicker.ShareSource
    @Inject
    lateinit var socialHelper: SocialSession
    /**
     * Set only by the Finish button, and it decides whether closeWindow reports onShareFinished.
     */
    private var finish = false
    /**
     * Mirrors the checkbox, so closeWindow never has to read the view.
     */
    private var shareFacebook = false
    private val settings = GamePreferences.getInstance()

    override fun getContentLayoutId() = com.rentania.mpuzzle.cn.R.layout.dialog_feed_share_puzzle_succeeded

    override fun getDialogName() = "DialogFeedSharePuzzleSucceeded"

    override fun isFullScreen() = true

    override fun needCloseButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getInstance()
            .getActivityComponent()
            .injectDialogFeedSharePuzzleSucceeded(this)
        puzzlePath = arguments!!.getString(FragmentFeedImagePicker.PUZZLE_PATH)!!
        shareSource = arguments!!.get(FragmentFeedImagePicker.SHARE_SOURCE) as FragmentFeedImagePicker.ShareSource
        listener = targetFragment as FeedShareSucceededListener
    }

    /**
     * Back is routed through closeWindow, so a back press also runs the optional Facebook post
     * instead of just dismissing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                closeWindow()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container spans the window for a full-screen dialog; the header and content over it are the card.
        mContainerView!!.background = null
        view.findViewById<Button>(R.id.publish_more_btn).setOnClickListener { closeWindow() }
        view.findViewById<Button>(R.id.finish_btn).setOnClickListener {
            finish = true
            closeWindow()
        }
        view.findViewById<ImageView>(R.id.close_button).setOnClickListener { closeWindow() }

        val fbCheckbox = view.findViewById<AppCompatCheckBox>(R.id.fb_checkbox)
        fbCheckbox.isChecked = settings.isFeedShareFacebookAfterImagePost()
        // Setting isChecked before a listener is attached fires no callback, so the flag is copied
        // by hand here.
        shareFacebook = fbCheckbox.isChecked
        fbCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            settings.setFeedShareFacebookAfterImagePost(isChecked)
            shareFacebook = isChecked
        }

        val sharedTitle = view.findViewById<TextView>(R.id.shared_all)
        // Exhaustive over both sources. FRIENDS shows the friends line only, and WORLD shows the
        // friends line and the all line separated by a newline.
        val title = when(shareSource) {
            FragmentFeedImagePicker.ShareSource.FRIENDS -> {
                getString(com.rentania.mpuzzle.cn.R.string.feed_published_for_friends_title)
            }
            FragmentFeedImagePicker.ShareSource.WORLD -> {
                getString(com.rentania.mpuzzle.cn.R.string.feed_published_for_friends_title) +
                        "\n" +
                        getString(com.rentania.mpuzzle.cn.R.string.feed_published_for_all_title)
            }
        }
        sharedTitle.text = title
    }

    /**
     * The order is post, then notify, then dismiss, so the share starts while mActivity is still
     * available.
     */
    private fun closeWindow() {
        if (shareFacebook) {
            val layerResource = ShareHelper.getShareLayerResource()
            ShareHelper.shareImageToFacebookWall(mActivity, PuzzleShareImageCreator.getImagePath(puzzlePath),
                layerResource, socialHelper)
        }
        if (finish) {
            listener.onShareFinished()
        }
        dismiss()
    }
}
