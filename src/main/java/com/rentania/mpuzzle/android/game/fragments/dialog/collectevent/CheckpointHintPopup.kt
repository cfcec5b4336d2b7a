/*
 * Shows an enlarged copy of a tapped event checkpoint in a non-focusable popup and animates it out
 * of, and back into, the checkpoint's place. The constructor loads the image, sizes it to the
 * checkpoint rectangle and opens the window at once. show() runs the opening sequence after
 * layout, and hide() runs the closing sequence and then dismisses the window. The flags
 * animationRunning and hideStarted are shared by the tap handler and both sequences, so a tap
 * during a move is ignored and the closing sequence starts at most once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import device.DeviceHelper
import device.DeviceUtils
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.AnimationUtils
import com.rentania.utils.ViewRect
import com.rentania.utils.ViewUtils
import java.io.File

class CheckpointHintPopup(
    private val activity: Activity,
    val checkpointImage: File,
    private val darkFrameView: View,
    private val anchorView: View,
    val checkpointViewRect: ViewRect,
    val clickedCheckpointImage: View
) {

    /**
     * Set once the closing sequence has begun. Both the tap handler and the end of show()'s
     * sequence call hide(), and this flag stops the second call from restarting it.
     */
    private var hideStarted = false
    /**
     * True only while an animator from createScaleAnimator runs, so the tap handler cannot close
     * the popup halfway through a move.
     */
    private var animationRunning = false

    /**
     * Milliseconds passed to the glow blink in the opening sequence, which sets how long the popup
     * waits before hiding itself.
     */
    private val displayDuration = 5000L

    private val popupView = LayoutInflater.from(activity)
        .inflate(R.layout.collect_event_checkpoint_hint, null)
    private val glowView: ImageView = popupView.findViewById(R.id.collect_event_checkpoint_hint_glow)
    private val checkpointImageView: ImageView = popupView.findViewById(R.id.collect_event_checkpoint_hint)

    /**
     * The window is sized to the event frame dimensions instead of wrapping its content, and the
     * last argument makes it non-focusable.
     */
    private val popupWindow = PopupWindow(
        popupView,
        activity.resources.getDimension(R.dimen.collect_event_main_frame_width).toInt(),
        activity.resources.getDimension(R.dimen.collect_event_main_frame_height).toInt(),
        false
    )

    init {
        checkpointImageView.setImageDrawable(Drawable.createFromPath(checkpointImage.absolutePath))
        checkpointImageView.layoutParams.width = checkpointViewRect.width()
        checkpointImageView.layoutParams.height = checkpointViewRect.height()
        // The pivot sits at the bottom-center, so scaling grows the image upward and equally to
        // both sides; the translation maths in createScaleAnimator relies on this.
        checkpointImageView.pivotX = checkpointViewRect.width() / 2f
        checkpointImageView.pivotY = checkpointViewRect.height().toFloat()
        checkpointImageView.requestLayout()

        popupWindow.apply {
            // A value of 0 turns off the window's own enter and exit animation, leaving all motion
            // to the animators below.
            animationStyle = 0
        }

        // A tap closes the popup early only when no move is running, and disabling the view drops
        // any further taps.
        popupView.setOnClickListener { view ->
            if (!animationRunning) {
                view.isEnabled = false
                hide()
            }
        }

        // The window appears as soon as the object is constructed, and show() only starts the
        // animation.
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.CENTER)
    }

    /**
     * Returns 1.4 on tablets or on any screen not flagged as small, and 1.2 on small phones.
     */
    private fun getTargetScale(): Float {
        return if (DeviceHelper.isTablet() || !DeviceUtils.hasSmallScreen(activity))
            1.4F
        else
            1.2F
    }

    /**
     * Used by hide(). The glow and the dark frame fade in together first, and then the image
     * shrinks back onto the checkpoint.
     */
    private fun createShowAnimator(): AnimatorSet {
        val fadeInSet = AnimatorSet()
        fadeInSet.playTogether(
            AnimationUtils.fadeIn(glowView),
            AnimationUtils.fadeIn(darkFrameView)
        )

        val scaleAnimator = createScaleAnimator(false)
        val set = AnimatorSet()
        set.playSequentially(fadeInSet, scaleAnimator)
        return set
    }

    /**
     * With reverse true, the image starts over the checkpoint at scale 1 and ends at its layout
     * spot at the target scale. With reverse false, it starts at its layout spot at the target
     * scale and moves back to the checkpoint at scale 1.
     */
    private fun createScaleAnimator(reverse: Boolean): Animator {
        val viewLocation = IntArray(2)
        checkpointImageView.getLocationInWindow(viewLocation)
        val fromX = if (reverse) (checkpointViewRect.x() - viewLocation[0]).toFloat() else 0F
        val fromY = if (reverse) (checkpointViewRect.y() - viewLocation[1]).toFloat() else 0F
        //center image - so receive translation based on different scale
        val toX = if (reverse) 0F else (checkpointViewRect.x() - (viewLocation[0] + (checkpointImageView.width * checkpointImageView.scaleX - checkpointImageView.width) * 0.5f))
        // The window location read above already includes the current scale about the
        // bottom-center pivot, so the growth is added back. For a 100x80 image at scale 1.4, that
        // is (140-100)*0.5 = 20 px horizontally and 112-80 = 32 px vertically. The scale is read
        // here, before it is reset below.
        val toY = if (reverse) 0F else (checkpointViewRect.y() - (viewLocation[1] + (checkpointImageView.height * checkpointImageView.scaleY - checkpointImageView.height)))
        val targetScale = getTargetScale()
        val fromScale = if (reverse) 1f else targetScale
        val toScale = if (reverse) targetScale else 1f

        // The start values are applied at once, so the view is already in place before the
        // animator's first frame.
        checkpointImageView.translationX = fromX
        checkpointImageView.translationY = fromY
        checkpointImageView.scaleX = fromScale
        checkpointImageView.scaleY = fromScale

        val translateXAnimator = ObjectAnimator.ofFloat(checkpointImageView, View.TRANSLATION_X, fromX, toX)
        val translateYAnimator = ObjectAnimator.ofFloat(checkpointImageView, View.TRANSLATION_Y, fromY, toY)
        val scaleXAnimator = ObjectAnimator.ofFloat(checkpointImageView, View.SCALE_X, fromScale, toScale)
        val scaleYAnimator = ObjectAnimator.ofFloat(checkpointImageView, View.SCALE_Y, fromScale, toScale)
        val set = AnimatorSet()
        set.playTogether(translateXAnimator, translateYAnimator, scaleXAnimator, scaleYAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animationRunning = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animationRunning = false
            }
        })
        return set
    }

    /**
     * Used by show(). The image moves from the checkpoint to its enlarged spot while the dark
     * frame animates, and then the glow blinks for displayDuration alongside a glow fade.
     */
    private fun createHideAnimator(): Animator {
        val scaleAnimator = createScaleAnimator(true)
        val fadeOutSet = AnimatorSet()
        fadeOutSet.playTogether(
            scaleAnimator,
            AnimationUtils.fadeOut(darkFrameView)
        )

        val emphasizeAnimatorSet = AnimatorSet()
        emphasizeAnimatorSet.playTogether(
            AnimationUtils.blink(glowView, displayDuration, false),
            AnimationUtils.fadeOut(glowView)
        )

        val set = AnimatorSet()
        set.playSequentially(fadeOutSet, emphasizeAnimatorSet)
        return set
    }

    fun show() {
        // Waits for the next pre-draw, so the popup is laid out and the window positions are real.
        ViewUtils.runOnNextPreDraw(popupView) {
            val hideAnimator = createHideAnimator()
            hideAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The original checkpoint image is hidden while its copy is shown, and hide()
                    // makes it visible again.
                    clickedCheckpointImage.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    hide()
                }
            })
            hideAnimator.start()
        }
    }

    fun hide() {
        if (hideStarted) {
            return
        }

        val hideAnimator = createShowAnimator()
        hideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                clickedCheckpointImage.visibility = View.VISIBLE
                // Dismissal is posted, so it runs after the restored checkpoint image is visible
                // and the animation callback has returned.
                clickedCheckpointImage.post {
                    popupWindow.dismiss()
                }
            }
        }
        )
        hideAnimator.start()
        hideStarted = true
    }
}
