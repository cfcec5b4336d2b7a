/*
 * A dialog fragment for choosing a puzzle's difficulty and starting play. It is built from a
 * Parcelable context stored in its arguments. onCreate uses that context to inject a presenter
 * through a DI module, and onViewCreated wires the widgets to that presenter. The presenter then
 * drives the screen through the view methods here: levels, button text, rewards, ad warning,
 * loading and tutorial. The presenter's rotation flag and selected level survive recreation
 * through the saved-state bundle. Fragment lifecycle callbacks are registered and the presenter is
 * attached while the view exists, then both are undone in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.DialogCloseListener
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.mpuzzle.android.widget.difficulty.DifficultyListView
import com.rentania.mpuzzle.android.widget.difficulty.InteractionListener
import com.rentania.mpuzzle.android.widget.difficulty.Level
import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView
import com.rentania.utils.setOnClickAction
import com.rentania.utils.ViewUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import device.DeviceUtils
import app.di.difficulty.DifficultySelectionModule
import app.di2.AppComponentHolder
import app.files.Puzzle
import difficulty.Difficulty
import screens.ScreenType
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/**
 * Acts as the presenter's view, receives ad-loader outcomes, and gets touch start and end events
 * from the difficulty list so the header image can react.
 */
class DifficultySelectionDialog : BaseDialogFragment(), DifficultySelectionView,
    DialogAdLoader.AdLoaderListener, InteractionListener {

    /**
     * Stays null when the layout has no header mask image, so every use goes through a safe call.
     */
    private var maskScaleManager: MaskScaleManager? = null
    /**
     * Assigned in onViewCreated; setSelectedLevel and setLevels depend on it being set first.
     */
    private lateinit var difficultyLevelChooser: DifficultyListView

    @Inject
    lateinit var presenter: DifficultySelectionPresenter

    override fun getDialogName(): String {
        return "DifficultySelectionDialog"
    }

    override fun getContentLayoutId(): Int {
        return com.rentania.mpuzzle.cn.R.layout.dialog_difficulty_selection
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection below runs only when the arguments hold a DifficultySelectionContext;
        // otherwise onCreate returns right after super.
        val context = arguments?.getParcelable<Parcelable>(DIFFICULTY_SELECTION_CONTEXT_KEY)
        if (context !is DifficultySelectionContext) return

        val activity = parentFragment as PuzzleListener
        // The last module argument is true only on a first creation, which lets the module tell a
        // fresh dialog from one rebuilt after recreation.
        AppComponentHolder.getInstance().activityComponent.difficultySelection(
            DifficultySelectionModule(
                activity,
                this,
                context,
                savedInstanceState == null,
            )
        )
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // Restores the pair written in onSaveInstanceState, falling back to the presenter's
            // current values when a key is absent.
            presenter.isRotation = savedInstanceState.getBoolean(ROTATION_KEY, presenter.isRotation)
            val defaultLevel = presenter.selectedLevel
            // A missing or non-Difficulty entry makes cast return null or throw; runCatching turns
            // a throw into null, so either case keeps defaultLevel.
            val savedLevel = runCatching {
                Difficulty::class.java.cast(savedInstanceState.getSerializable(DIFFICULTY_LEVEL_KEY))
            }.getOrNull()

            presenter.selectedLevel = savedLevel ?: defaultLevel
        }

        // findViewById may return null here, and the let then leaves maskScaleManager null.
        maskScaleManager = view.findViewById<ImageView>(R.id.headerImageMask)?.let {
            MaskScaleManager(
                it
            )
        }

        difficultyLevelChooser = view.findViewById<View>(R.id.difficultyChooserView) as DifficultyListView
        difficultyLevelChooser.setOnSelectedLevelChangeListener { presenter.onLevelSelected(it) }
        difficultyLevelChooser.setInteractionListener(this)

        // Fires on user taps and also when setIsRotation changes isChecked in code, so the
        // presenter refreshes levels with the new checked state either way.
        requireView().findViewById<AppCompatCheckBox>(R.id.rotateCheckBox)
            .setOnCheckedChangeListener { _, b -> presenter.refreshLevels(b) }

        view.findViewById<ImageView>(R.id.closeIcon).setOnClickListener(closeListener)
        view.findViewById<TextView>(R.id.title).setText(getDialogTitle())
        view.findViewById<View>(R.id.button).setOnClickAction { presenter.onPlayClicked() }

        // The callback is registered and the presenter attached only after every listener is
        // wired, so data the presenter pushes on attach lands on ready views.
        register(dialogDestroyListener)
        presenter.attachView(this)

        // Deferred to the next pre-draw because needShowTutorial reads the play button's position
        // and size, which are only laid out by then.
        ViewUtils.runOnNextPreDraw(requireView().findViewById(R.id.button)) { presenter.onTutorialRequested() }
    }

    @StringRes
    private fun getDialogTitle(): Int {
        // Tablets get the shorter title string; other devices get the longer one.
        val isTablet = DeviceUtils.isTablet(requireActivity())
        return if (isTablet) com.rentania.mpuzzle.cn.R.string.difficulty else com.rentania.mpuzzle.cn.R.string.difficulty_selection
    }

    // Reloads the presenter data whenever another dialog on top of this one is closed
    private val dialogDestroyListener = DialogCloseListener { fragment ->
        if (fragment is BaseDialogFragment) {
            // Fires for any BaseDialogFragment being destroyed, including ones opened on top of
            // this one.
            presenter.reloadData()
        }
    }

    private fun register(listener: DialogCloseListener) {
        // The true flag also reports fragments held by child fragment managers, not just top-level
        // ones.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(listener, true)
    }

    private fun unregister(listener: DialogCloseListener) {
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(listener)
    }

    override fun playShowSound() {
        MusicAndSoundManager.playSoundById(com.rentania.mpuzzle.cn.R.raw.popup_game_mode_selector_open)
    }

    override fun playDismissSound() {
        MusicAndSoundManager.playSoundById(com.rentania.mpuzzle.cn.R.raw.popup_game_mode_selector_close)
    }

    /**
     * Visibility is set first; false then stops the hand animation and returns.
     */
    override fun needShowTutorial(value: Boolean) {
        requireView().findViewById<View>(R.id.animatedHandClickView).isVisible = value
        if (!value) {
            requireView().findViewById<AnimatedHandClickView>(R.id.animatedHandClickView)
                .cancelAnimations()
            return
        }
        val handView = requireView().findViewById<AnimatedHandClickView>(R.id.animatedHandClickView)
        val playButton = requireView().findViewById<View>(R.id.button)
        // The hand is placed at half the width and a third of the height, using integer division.
        // For example, x=100, width=201, y=50, height=90 gives (200, 80).
        handView.showHandAt(
            playButton.x + (playButton.width / 2),
            playButton.y + (playButton.height / 3)
        ) { }
    }

    /**
     * Ad results only toggle the presenter's ads flag: a failed load disables ads and a shown ad
     * enables them.
     */
    override fun onAdLoadFail() {
        presenter.setAdsEnabled(false)
    }

    override fun onAdShown() {
        presenter.setAdsEnabled(true)
    }

    override fun onAdWatchInterrupted() {
        // An ad closed before its end counts like one that did not load.
        presenter.setAdsEnabled(false)
    }

    override fun setImageMaskScale(scale: Float) {
        // Ignored when the layout has no mask view.
        maskScaleManager?.scale = scale
    }

    override fun setIsRotation(isRotation: Boolean) {
        // Setting isChecked here also triggers the checkbox listener, which calls
        // presenter.refreshLevels.
        requireView().findViewById<AppCompatCheckBox>(R.id.rotateCheckBox).isChecked = isRotation
    }

    override fun setAdWarningVisibility(visible: Boolean) {
        // The ad icon on the button and the warning text are always shown or hidden together.
        requireView().findViewById<View>(R.id.button_ad_image).isVisible = visible
        requireView().findViewById<View>(R.id.warning).isVisible = visible
    }

    override fun setSelectedLevel(levelIndex: Int) {
        difficultyLevelChooser.setSelectedLevelIndex(levelIndex)
    }

    override fun setLevels(levels: List<Level>) {
        difficultyLevelChooser.setLevels(levels)
    }

    override fun setButtonStatus(status: DifficultyButtonStatus) {
        // The exhaustive when maps each button status to its label, so a new status value must be
        // added here.
        val resId = when (status) {
            DifficultyButtonStatus.REPLAY -> com.rentania.mpuzzle.cn.R.string.replay
            DifficultyButtonStatus.CONTINUE -> com.rentania.mpuzzle.cn.R.string.popup_difficult_continue
            DifficultyButtonStatus.NEW_GAME -> com.rentania.mpuzzle.cn.R.string.play
            DifficultyButtonStatus.GET_VIP -> com.rentania.mpuzzle.cn.R.string.get_vip
        }
        requireView().findViewById<TextView>(R.id.buttonPlayText).setText(resId)
    }

    override fun onInteractionStart() {
        // Grows the mask and the header image while the user is touching the level list.
        maskScaleManager?.enlarge()
        view?.findViewById<ImageView>(R.id.headerImage)?.let { enlargeImageAnimation(it) }
    }

    override fun onInteractionEnd() {
        // Resets the mask and returns the header image to its normal scale when the touch ends.
        maskScaleManager?.resetScale()
        view?.findViewById<ImageView>(R.id.headerImage)?.let { dropImageAnimation(it) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.loading).isVisible = visible
    }

    @SuppressLint("CheckResult")
    override fun setPuzzleInfo(puzzleInfo: Puzzle, daily: Boolean) {
        if (daily) {
            // This method only ever shows the daily overlay and never hides it.
            val maskView = view?.findViewById<ImageView>(R.id.headerImageDailyMask)
            maskView?.isVisible = true
        }
        // The icon is loaded on the io scheduler and delivered on the main thread. A null icon
        // becomes an error, which the empty error handler drops, so the header keeps its current
        // image.
        Observable.create { emitter: ObservableEmitter<Bitmap> ->
            val bm = puzzleInfo.loadIcon()
            if (bm == null) {
                emitter.onError(CreateIconBitmapException())
                return@create
            }
            emitter.onNext(bm)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap -> view?.findViewById<ImageView>(R.id.headerImage)?.setImageBitmap(bitmap) }, { })
    }


    override fun setRewardState(starsCount: Int, coinsCount: Int) {
        // The group is shown if either count is positive. For example, stars=0 and coins=5 shows
        // the group and coinsCount but hides starsCount.
        val showRewardGroup = starsCount > 0 || coinsCount > 0
        requireView().findViewById<View>(R.id.starsCount).isVisible = starsCount > 0
        requireView().findViewById<View>(R.id.coinsCount).isVisible = coinsCount > 0
        requireView().findViewById<View>(R.id.rewardGroup).isVisible = showRewardGroup
        // Counts animate from the number currently shown, even when that view is hidden.
        startIntValueTextAnimator(requireView().findViewById(R.id.starsCount), starsCount)
        startIntValueTextAnimator(requireView().findViewById(R.id.coinsCount), coinsCount)
    }

    override fun setCollectEventRewardState(pointsCount: Int, iconFileImage: File) {
        requireView().findViewById<ImageView>(R.id.pointIcon)
            .setImageDrawable(Drawable.createFromPath(iconFileImage.path))
        // The icon and count are shown only for a positive point total.
        val showIcon = pointsCount > 0
        requireView().findViewById<View>(R.id.pointsCount).isVisible = showIcon
        requireView().findViewById<View>(R.id.pointIcon).isVisible = showIcon
        startIntValueTextAnimator(requireView().findViewById(R.id.pointsCount), pointsCount)
    }

    override fun displayCollectEventSkin(
        diffPopupLeft: File,
        diffPopupRight: File
    ) {
        // Picasso loads both side images asynchronously, while the views are made visible right
        // away.
        Picasso.get()
            .load(diffPopupLeft).into(requireView().findViewById<ImageView>(R.id.collect_image_left))
        Picasso.get()
            .load(diffPopupRight).into(requireView().findViewById<ImageView>(R.id.collect_image_right))
        requireView().findViewById<RoundedImageView>(R.id.collect_image_left).visibility = View.VISIBLE
        requireView().findViewById<RoundedImageView>(R.id.collect_image_right).visibility = View.VISIBLE

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the keys read back in onViewCreated.
        outState.putBoolean(ROTATION_KEY, presenter.isRotation)
        outState.putSerializable(DIFFICULTY_LEVEL_KEY, presenter.selectedLevel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes register and attachView, so presenter callbacks stop touching a destroyed view.
        unregister(dialogDestroyListener)
        presenter.detachView()
    }

    private fun startAnimator(view: View, animator: Animator) {
        (view.getTag() as? Animator)?.cancel()
        view.tag = animator
        animator.start()
    }

    private fun startIntValueTextAnimator(view: TextView, value: Int) {
        // Text that does not parse as an int, such as an empty string, starts the count at 0. Text
        // "5" with value 12 counts 5 through 12.
        val prevValue = view.text.toString().toIntOrNull()
        val startValue = prevValue ?: 0
        // No duration is set, so ValueAnimator's default applies.
        val animator = ValueAnimator.ofInt(startValue, value)
        animator.addUpdateListener { ani ->
            view.text = (ani.animatedValue as Int).toString()
        }
        startAnimator(view, animator)
    }

    private fun startScaleAnimator(
        view: View,
        scale: Float,
        duration: Long,
        interpolator: Interpolator? = null
    ) {
        // Starting from the current scaleX lets an interrupted scale resume from where it stopped.
        // The value is also applied to scaleY, so the scale stays uniform.
        val animator = ValueAnimator.ofFloat(view.scaleX, scale)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener { ani -> setScale(view, ani.animatedValue as Float) }
        startAnimator(view, animator)
    }

    private fun setScale(view: View, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }

    private fun enlargeImageAnimation(imageView: View) {
        // Grows the image by 2% over 150 ms with the default interpolator.
        startScaleAnimator(imageView, 1.02f, ANIMATION_IMAGE_JUMP_DURATION)
    }

    private fun dropImageAnimation(imageView: View) {
        // Returns the image to 1.0 with an accelerating curve, over the same duration.
        startScaleAnimator(
            imageView,
            1.0f,
            ANIMATION_IMAGE_JUMP_DURATION,
            AccelerateInterpolator()
        )
    }

    companion object {

        private const val ANIMATION_IMAGE_JUMP_DURATION = 150L
        private const val ROTATION_KEY = "rotation"
        private const val DIFFICULTY_LEVEL_KEY = "difficulty_level"
        private const val DIFFICULTY_SELECTION_CONTEXT_KEY = "DIFFICULTY_SELECTION_CONTEXT_KEY"

        /**
         * Packs the values into a DifficultySelectionContext stored under the key that onCreate
         * reads, so callers build the dialog's arguments here.
         */
        fun createArguments(
            packageId: Long,
            puzzleId: Long,
            daily: Boolean,
            fromStore: Boolean,
            location: ScreenType,
            isPlayAvailable: Boolean,
        ): Bundle {
            val context = DifficultySelectionContext(
                packageId,
                puzzleId,
                daily,
                fromStore,
                location,
                isPlayAvailable,
            )
            return Bundle().apply { putParcelable(DIFFICULTY_SELECTION_CONTEXT_KEY, context) }
        }
    }
}
