/*
 * Shows a dialog for saving or sharing a puzzle as a still image or a timelapse video, acting as
 * the passive ShareView of a ShareDialogPresenter. onCreate reads the arguments from createBundle
 * and the restored mode, then passes them into the component that injects the presenter.
 * onViewCreated attaches the presenter, asks it to load the puzzle and wires the buttons and the
 * switch. The presenter then calls back through the ShareView methods to show the preview, play
 * the video, toggle modes or launch a share. onDestroyView releases the player and detaches the
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di2.AppComponentHolder
import app.files.Puzzle
import app.inject2.ShareDialogFactory
import app.jalterio.TimelapseProvider
import social2.SocialSession
import device.DeviceUtils
import com.rentania.mpuzzle.android.databinding.FragmentDialogShareBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.utils.FacebookNotInstalledException
import com.rentania.mpuzzle.android.game.utils.InstagramNotInstalledException
import com.rentania.mpuzzle.android.game.utils.ShareHelper
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ToastUtils
import com.rentania.utils.setOnClickAction
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso
import difficulty.Difficulty
import navigation.NavigationAction
import java.io.File
import javax.inject.Inject

class ShareDialogFragment :
    BaseDialogFragment(),
    ShareView,
    ConfirmPopupFragment.ConfirmPopupListener {

    companion object {
        private const val BUNDLE_PACKAGE_ID = "package_id"
        private const val BUNDLE_PUZZLE_ID = "puzzle_id"
        private const val BUNDLE_DIFFICULTY_LEVEL = "difficultyLevel"
        private const val BUNDLE_ROTATION = "rotation"
        private const val BUNDLE_ADS_OFFSET = "ads_offset"
        private const val BUNDLE_IS_AUTO_SHOW = "is_auto_show"
        /**
         * Only written to the saved-instance state, never to the creation arguments, so it carries
         * the photo/video choice across recreation.
         */
        private const val BUNDLE_IS_VIDEO_TAB_SELECTED = "is_video_tab_selected"

        /**
         * Given to Util.getUserAgent to build the user-agent string for the video data source.
         */
        private const val EXO_PLAYER_PREFIX = "MJP"

        /**
         * The IDs and level are nullable here, but onCreate dereferences them with !! and a cast,
         * so callers must pass non-null values.
         */
        @JvmStatic
        fun createBundle(
            packageId: String?,
            puzzleId: String?,
            level: Difficulty?,
            rotation: Boolean,
            adsOffset: Int,
            isAutoShow: Boolean
        ): Bundle {
            val args = Bundle()
            args.putString(BUNDLE_PACKAGE_ID, packageId)
            args.putString(BUNDLE_PUZZLE_ID, puzzleId)
            args.putSerializable(BUNDLE_DIFFICULTY_LEVEL, level)
            args.putBoolean(BUNDLE_ROTATION, rotation)
            args.putInt(BUNDLE_ADS_OFFSET, adsOffset)
            args.putBoolean(BUNDLE_IS_AUTO_SHOW, isAutoShow)
            return args
        }
    }

    private lateinit var mPuzzleId: String
    private lateinit var mPackageId: String
    private lateinit var mLevel: Difficulty
    private var mRotation: Boolean = false
    private var mAdsOffset: Int = 0
    /**
     * Defaults to true, so a fresh dialog opens on the video tab; onCreate overwrites it from
     * saved state before handing it to the factory.
     */
    private var isVideoTabSelected: Boolean = true

    private lateinit var timelapseProvider: TimelapseProvider

    @Inject
    lateinit var mShareDialogPresenter: ShareDialogPresenter

    @Inject
    lateinit var socialHelper: SocialSession

    /**
     * Null until showContent runs; the image share methods pass whatever it holds at that moment.
     */
    private var mPuzzleInfo: Puzzle? = null
    private lateinit var vb: FragmentDialogShareBinding

    override fun getDialogName() = "ShareDialogFragment"

    override fun isFullScreen() = false

    /**
     * The switch is inverted: unchecked means video and checked means photo. Every presenter call
     * and the saved state take the mode from here.
     */
    private val isVideoSelected: Boolean
        get() = !vb.photoVideoSwitch.isChecked

    private fun onSaveClick() {
        mShareDialogPresenter.saveImage(isVideoSelected)
    }

    /**
     * The three share actions run inside NavigationAction(mNavigation).execute, while onSaveClick
     * calls the presenter directly.
     */
    private fun onShareFacebookClick() {
        NavigationAction(mNavigation).execute {
            mShareDialogPresenter.shareFacebook(isVideoSelected)
        }
    }

    private fun onShareInstagramClick() {
        NavigationAction(mNavigation).execute {
            mShareDialogPresenter.shareInstagram(isVideoSelected)
        }
    }

    private fun onShareMoreClick() {
        NavigationAction(mNavigation).execute {
            mShareDialogPresenter.shareMore(isVideoSelected)
        }
    }

    /**
     * Tablets get no horizontal shift; other devices shift by the adsOffset argument. For example,
     * adsOffset 50 gives 0 on a tablet and 50 on a phone.
     */
    override fun getContainerHorizontalOffset(): Int =
        if (DeviceUtils.isTablet(requireActivity()))
            0 else mAdsOffset

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        vb = FragmentDialogShareBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult) {
        mShareDialogPresenter.onConfirmPopupResult(requestCode, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment must implement TimelapseProvider, otherwise this cast throws
        // ClassCastException during creation.
        timelapseProvider = parentFragment as TimelapseProvider

        // Restores the mode written by onSaveInstanceState; a fresh dialog keeps the default.
        if (savedInstanceState != null) {
            isVideoTabSelected = savedInstanceState.getBoolean(BUNDLE_IS_VIDEO_TAB_SELECTED)
        }

        // Arguments must be present: without them the lateinit IDs and level stay unset, and
        // loadPuzzle in onViewCreated throws UninitializedPropertyAccessException.
        arguments?.let {
            mPackageId = it.getString(BUNDLE_PACKAGE_ID)!!
            mPuzzleId = it.getString(BUNDLE_PUZZLE_ID)!!
            mRotation = it.getBoolean(BUNDLE_ROTATION)
            mLevel = it.getSerializable(BUNDLE_DIFFICULTY_LEVEL) as Difficulty
            mAdsOffset = it.getInt(BUNDLE_ADS_OFFSET)

        }

        val isAutoShow = arguments?.getBoolean(BUNDLE_IS_AUTO_SHOW) ?: false

        // Runs after the mode and provider are known, because both go into the factory that builds
        // the presenter's component. mShareDialogPresenter and socialHelper cannot be used before
        // this call.
        AppComponentHolder.getInstance().activityComponent
            .createShareDialogComponent(ShareDialogFactory(isAutoShow, this, timelapseProvider, isVideoTabSelected))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player that showVideo built. detachView pairs with attachView in
        // onViewCreated, so the presenter stops calling into this view once its views are gone.
        vb.playerView.player?.release()
        mShareDialogPresenter.detachView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mShareDialogPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        mShareDialogPresenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the live switch state rather than isVideoTabSelected, so a mode change made after
        // creation survives recreation.
        outState.putBoolean(BUNDLE_IS_VIDEO_TAB_SELECTED, isVideoSelected)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Attaches the view before loadPuzzle so that the presenter can already call back into
        // showContent or setLoadingVisibility.
        mShareDialogPresenter.attachView(this)
        mShareDialogPresenter.loadPuzzle(mPackageId, mPuzzleId)

        vb.instagramIcon.setOnClickListener {
            onShareInstagramClick()
        }
        vb.facebookIcon.setOnClickListener {
            onShareFacebookClick()
        }
        vb.commonShareIcon.setOnClickListener {
            onShareMoreClick()
        }
        vb.saveIcon.setOnClickListener {
            onSaveClick()
        }

        vb.closeIcon.setOnClickAction(::close)

        // Set before the listener is registered, so restoring the mode sends no switchMode call to
        // the presenter.
        vb.photoVideoSwitch.isChecked = !isVideoTabSelected

        // Unchecked means video, so the presenter receives !isChecked.
        vb.photoVideoSwitch.setOnCheckedChangeListener { _, isChecked ->
            mShareDialogPresenter.switchMode(!isChecked)
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        vb.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the not-installed case is caught and shown as a toast; any other exception from
     * ShareHelper propagates.
     */
    override fun shareFacebookImage() {
        try {
            ShareHelper.shareToFacebook(
                mActivity,
                mPuzzleInfo,
                R.drawable.share_layer,
                mLevel,
                mRotation,
                socialHelper)
        } catch (ex: FacebookNotInstalledException) {
            ToastUtils.shortToast.showResource(mActivity, R.string.facebook_not_installed)
        }
    }

    override fun shareFacebookVideo(video: File, hashTags: String) {
        try {
            ShareHelper.shareVideoToFacebook(mActivity, video, hashTags, socialHelper)
        } catch (ex: FacebookNotInstalledException) {
            ToastUtils.shortToast.showResource(mActivity, R.string.facebook_not_installed)
        }
    }

    override fun shareImage() {
        ShareHelper.shareByMail(mActivity,
            mPuzzleInfo,
            R.drawable.share_layer,
            mLevel,
            mRotation)
    }

    override fun shareInstagramImage() {
        try {
            ShareHelper.shareToInstagram(
                mActivity,
                mPuzzleInfo,
                R.drawable.share_layer,
                mLevel,
                mRotation)
        } catch (ex: InstagramNotInstalledException) {
            ToastUtils.shortToast.showResource(mActivity, R.string.instagram_not_installed)
        }
    }

    override fun shareInstagramVideo(video: File) {
        try {
            ShareHelper.shareVideoToInstagram(mActivity, video)
        } catch (ex: InstagramNotInstalledException) {
            ToastUtils.shortToast.showResource(mActivity, R.string.instagram_not_installed)
        }
    }

    /**
     * Unlike the Facebook and Instagram paths, this call has no not-installed handling.
     */
    override fun shareVideo(file: File, hashTags: String) {
        ShareHelper.shareVideoChooser(activity, file, hashTags)
    }

    /**
     * Stores the puzzle for the image shares and loads its preview into the image view, fitted to
     * the view, with a placeholder until it arrives.
     */
    override fun showContent(shareModel: ShareModel) {
        mPuzzleInfo = shareModel.puzzleInfo
        Picasso.get().load(shareModel.puzzleInfo.previewAssetUri)
            .placeholder(R.drawable.puzzle_selector_empty_preview)
            .fit()
            .into(vb.image)

        // Without timelapse support the switch is forced to photo and locked. The listener is
        // already registered, so if the switch was unchecked the presenter also receives
        // switchMode(false).
        if (!shareModel.isTimelapseSupported) {
            vb.photoVideoSwitch.isChecked = true
            vb.photoVideoSwitch.isEnabled = false
        }
    }

    /**
     * Builds a muted player that loops the local file and starts as soon as it is prepared.
     * onDestroyView releases whichever player the view holds at that time.
     */
    override fun showVideo(videoFile: File) {
        vb.playerView.visibility = View.VISIBLE
        // Does nothing when the fragment has no context, which leaves playerView visible but
        // empty.
        context?.apply {
            val playerName = Util.getUserAgent(this, EXO_PLAYER_PREFIX)
            val dataSourceFactory = DefaultDataSourceFactory(this, playerName)

            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(videoFile)))

            SimpleExoPlayer.Builder(this).build().apply {
                volume = 0f
                vb.playerView.player = this
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
                setMediaSource(videoSource)
                prepare()
            }
        }
    }

    /**
     * Syncs the image, the player and the switch to the mode. Setting isChecked fires the listener
     * only when the value changes, so a call that already matches the switch does not reach the
     * presenter again.
     */
    override fun switchMode(isVideo: Boolean) {
        if (isVideo) {
            vb.image.visibility = View.INVISIBLE
            vb.playerView.visibility = View.VISIBLE
            vb.photoVideoSwitchText.setText(R.string.share_toggle_video)
            vb.photoVideoSwitch.isChecked = false
        } else {
            vb.image.visibility = View.VISIBLE
            // stop(true) also resets the player and drops its media, so it has nothing to play
            // until showVideo builds a new one.
            vb.playerView.player?.stop(true)
            vb.playerView.visibility = View.INVISIBLE
            vb.photoVideoSwitchText.setText(R.string.share_toggle_photo)
            vb.photoVideoSwitch.isChecked = true
        }
    }
}
