/*
 * Shows the collect-event popup in one of three states (Begin, InProgress or End), which onCreate
 * reads from the fragment arguments before the dialog is injected with that state. Once the view
 * exists, the presenter is attached and asked to update it. setupUI, from the view interface, then
 * fills the shared layout differently for each state. In InProgress, a checkpoint progress bar is
 * bound, centred on tablets by an animated scroll, and its click callbacks go to the presenter.
 * The checkpoint hint popup anchors to the view saved by the last blocked-checkpoint click, so
 * that click must come first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.di2.AppComponentHolder
import app.checkpoint.CheckpointViewListener
import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.collectevent.core.EventSkinFiles
import com.rentania.mpuzzle.android.databinding.DialogCollectEventBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PopupQueueView
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.EncodingUtils
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ViewRect
import com.rentania.utils.ViewUtils
import com.squareup.picasso.Picasso
import device.DeviceHelper
import device.DeviceUtils
import di.collectevent.CollectEventDialogModule
import scroll.ScrollHelper
import app.tutorialtext.TutorialTexts
import java.io.File

class CollectEventDialogFragment : BaseDialogFragment(), CollectEventView {

    /**
     * Stays Begin only until onCreate replaces it with the argument value; the dialog name and
     * fragment tag both depend on it.
     */
    private var currentEventState: PopupState = PopupState.Begin

    lateinit var presenter: CollectEventPresenter

    lateinit var vb: DialogCollectEventBinding

    /**
     * Set by onViewBlocked and read with !! by showCheckpointImageHint, which fails if no blocked
     * checkpoint was clicked before.
     */
    private var clickedCheckpointImage: View? = null

    override fun getContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        vb = DialogCollectEventBinding.inflate(inflater)
        return vb.root
    }

    override fun getDialogName(): String = when (currentEventState) {
        PopupState.Begin -> "EventStart"
        PopupState.InProgress -> "EventDialogFromButton"
        PopupState.End -> "EventFinish"
    }

    /**
     * Appending the state gives each state its own tag, so a Begin and an End popup are told
     * apart.
     */
    override fun getFragmentTag(): String = getFragmentTag(CollectEventDialogFragment::class.java) + currentEventState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present and name a PopupState: !! throws when it is missing, and
        // valueOf throws on an unknown name. Use createArguments to build it.
        currentEventState = PopupState.valueOf(arguments?.getString(POPUP_STATE)!!)

        // Injection fills presenter here, before onViewCreated uses it. The module gets this state
        // and the parent fragment only when it is a PopupQueueView, otherwise null.
        AppComponentHolder.getInstance().getActivityComponent()
                .collectEventDialogComponent(CollectEventDialogModule(this, currentEventState, this.parentFragment as? PopupQueueView))
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // True only on a first creation, not when restoring from saved state.
        presenter.updateView(savedInstanceState == null)
        vb.close.setOnClickListener { presenter.close() }
        vb.buttons.accelerate.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun setupUI(
            skin: EventSkinFiles,
            localization: TutorialTexts,
            timeLeft: Long,
            checkpointsInfo: List<CheckpointConfig>,
            currentPoints: Int,
            currentCheckpoint: Int,
            targetPoints: Int,
            popupState: PopupState,
            descriptionTextColor: String
    ) = with(vb) {
        buttons.mainButtonShimmer.startAnimation(true)
        buttons.accelerateShimmer.startAnimation(true)

        title.text = localization.title.text
        when (popupState) {
            PopupState.Begin -> {
                // The Begin layout keeps its countdown, and hiding the close button leaves the
                // main button as the only way out.
                timer.startWithTimeLeft(timeLeft)
                setupNonProgressView(skin, descriptionTextColor)
                description.text = localization.hello.text
                buttons.mainButton.setOnClickListener { presenter.close() }
                close.isVisible = false
            }

            PopupState.InProgress -> {
                vb.timerProgress.startWithTimeLeft(timeLeft)
                Picasso.get().load(skin.popupInPorgressInfoBackground).into(mainBackground)
                hideTimer()
                vb.timerBlockProgress.isVisible = true
                description.isInvisible = true
                buttons.mainButton.text = ResourceUtils.getInstance().getString(R.string.play)
                bottomProgressDescription.text = localization.task.text
                // Runs before the next draw, so the bar's width and height are already measured
                // when the pivot and scroll are set.
                ViewUtils.runOnNextPreDraw(progressBar) {
                    val bar = progressBar
                    // The pivot is bottom-centre, so any scaling of the bar grows it upward and
                    // evenly to both sides.
                    bar.pivotX = bar.width / 2.0f
                    bar.pivotY = bar.height.toFloat()

                    //scroll to current checkpoint
                    val currentCheckpointView = progressBar.findCheckpointImage(currentCheckpoint)
                    if (currentCheckpointView != null && DeviceUtils.isTablet(mActivity)) {
                        // The checkpoint centre is taken in scaled pixels, minus half the frame
                        // width, so that it lands mid-screen. For example, x 400, width 100 and
                        // scaleX 1.5 give 675, and with an 800-wide frame the scroll target is
                        // 275.
                        val checkpointCenterDistance = (currentCheckpointView.x + currentCheckpointView.width / 2f) * progressBar.scaleX
                        val scrollPosition = checkpointCenterDistance - mainFrame.width / 2f

                        // scrollX goes from 0 to the frame width, then back to the target, over
                        // 1500 ms after a 500 ms delay.
                        ObjectAnimator.ofInt(progressBarFrame, "scrollX", 0, progressBarFrame.width, scrollPosition.toInt()).apply {
                            duration = AUTO_SCROLL_DURATION
                            startDelay = AUTO_SCROLL_DELAY
                            interpolator = LinearInterpolator()
                            start()
                        }
                    }
                }

                if (DeviceHelper.needsScrollHelper()) {
                    ScrollHelper.setUpScroll(progressBarFrame, ScrollHelper.ORIENTATION_HORIZONTAL)
                }

                progressBar.bind(skin, checkpointsInfo, currentPoints, currentCheckpoint, targetPoints)
                progressBar.clickListener = (object : CheckpointViewListener {
                    override fun onViewShown(view: View, index: Int) {
                        // Each callback blocks further clicks on the tapped view for a while
                        // before it reaches the presenter.
                        ViewUtils.disableClickTemporarily(view)
                        presenter.onCheckpointPointsShown(index)
                    }

                    override fun onViewHidden(view: View, index: Int) {
                        ViewUtils.disableClickTemporarily(view)
                        presenter.onCheckpointPointsTapped(index)
                    }

                    override fun onViewBlocked(view: View, index: Int) {
                        ViewUtils.disableClickTemporarily(view)
                        clickedCheckpointImage = view
                        // Measured here so the hint popup can be placed over the checkpoint inside
                        // mainFrame.
                        val viewRect = calcCheckpointViewRect(view)
                        presenter.showCheckpointHint(index, viewRect)
                    }
                })
                buttons.mainButton.setOnClickListener {
                    setActionAccepted(true)
                    presenter.onPlayClicked()
                }
                buttons.accelerateShimmer.isVisible = true

                val layoutParams = headerAnchor.layoutParams as ConstraintLayout.LayoutParams
                // The vertical bias comes from an R.integer resource read as a float and moves the
                // header for the progress layout.
                layoutParams.verticalBias =
                    ResourceUtils.getInstance().getFloatDimen(context, R.integer.collect_event_main_top_bias_progress)
                headerAnchor.layoutParams = layoutParams
            }

            PopupState.End -> {
                setupNonProgressView(skin, descriptionTextColor)
                description.text = localization.goodbye.text
                hideTimer()
                bottomProgressDescription.isVisible = false
                buttons.mainButton.text = ResourceUtils.getInstance().getString(R.string.candy_info_button_finished)
            }
        }
    }

    private fun setupNonProgressView(skin: EventSkinFiles, descriptionTextColor: String) = with(vb) {
        Picasso.get().load(skin.popupStartInfoBackground).into(mainFrame)
        progressBarFrame.isInvisible = true
        // Color.parseColor throws IllegalArgumentException if the string is not a colour it
        // understands.
        description.setTextColor(Color.parseColor(descriptionTextColor))

        buttons.mainButton.setOnClickListener { presenter.close() }
    }

    override fun showCheckpointImageHint(checkpointViewRect: ViewRect, checkpointNumber: Int, checkpointImage: File) {
        // clickedCheckpointImage must already be set by onViewBlocked.
        val popup = CheckpointHintPopup(mActivity, checkpointImage, vb.darkFrame, vb.collectEventCheckpointHintAnchor, checkpointViewRect, clickedCheckpointImage!!)
        popup.show()
    }

    override fun showError() {
        close()
    }

    override fun isFullScreen() = false

    override fun sendDialogClosedEvent(closedByBackKey: Boolean) {
        // The name reported depends on the current state, for example EventFinish for End.
        presenter.playSound(getDialogName(), closedByBackKey)
    }

    private fun hideTimer() = with(vb) {
        timerBg.isVisible = false
        timerClock.isVisible = false
        timer.isVisible = false
        bottomTimerDescription.isVisible = false
    }

    override fun showPointsHint(amount: Int, currencyImg: File) {
        val text = createText(amount, currencyImg)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.collect_event_hint, null)
        view.findViewById<TextView>(R.id.collect_event_hint_title).text = text
        // The final true makes the window focusable, and touching its content dismisses it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.animationStyle = R.style.collect_event_hint
        view.setOnTouchListener { _, _ ->
            popupWindow.dismiss()
            true
        }
        popupWindow.showAsDropDown(vb.collectEventHintAnchor)
    }

    /**
     * Formats the collect_event_hint string and puts the currency image
     * on a space inserted right before the amount.
     */
    private fun createText(amount: Int, currencyImg: File): CharSequence {
        // The image sits on a space inserted just before the first occurrence of the amount. For
        // example, with a format of "Got %d", "Got 5" gets a space at index 4, giving "Got  5",
        // and the image covers index 4 to 5.
        val formatted = String.format(getString(R.string.collect_event_hint), amount)
        val imgIndex = formatted.indexOf(amount.toString())
        val text = EncodingUtils.insertChar(formatted, ' ', imgIndex)
        return SpannableString(text).apply {
            // If the file cannot be decoded as a drawable, the text is still returned, with a
            // plain space.
            Drawable.createFromPath(currencyImg.absolutePath)?.let { image ->
                image.setBounds(0, 0, 32, 32)
                setSpan(ImageSpan(image, DynamicDrawableSpan.ALIGN_BASELINE), imgIndex, imgIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun calcCheckpointViewRect(view: View): ViewRect {
        val mainPos = IntArray(2)
        // Window coordinates of the checkpoint and of mainFrame are subtracted to give a position
        // relative to mainFrame.
        view.getLocationInWindow(mainPos)
        val framePos = IntArray(2)
        vb.mainFrame.getLocationInWindow(framePos)

        // The layout width and height are unscaled, so they are multiplied by the bar's scale. For
        // example, 100 at scaleX 1.2 becomes 120.
        val width = (view.width * vb.progressBar.scaleX).toInt()
        val height = (view.height * vb.progressBar.scaleY).toInt()
        val x = mainPos[0] - framePos[0]
        val y = mainPos[1] - framePos[1]

        return ViewRect(x, y, width, height)
    }

    companion object {

        const val POPUP_STATE = "popup_state"

        /**
         * Writes the state under POPUP_STATE, where onCreate parses it back with valueOf.
         */
        fun createArguments(state: PopupState) = Bundle().apply {
            putString(POPUP_STATE, state.toString())
        }

        /**
         * Delay and duration are in milliseconds and used by the tablet auto-scroll animator.
         */
        const val AUTO_SCROLL_DELAY = 500L
        const val AUTO_SCROLL_DURATION = 1500L
    }
}
