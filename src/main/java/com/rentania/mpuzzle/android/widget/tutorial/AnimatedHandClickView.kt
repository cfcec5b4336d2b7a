/*
 * Shows a tutorial hand at a given point and plays a tap effect: the hand's frame animation runs
 * while a light grows from half size and fades in over one second. showHandAt does this at once.
 * showWithDelay first fades the hand in, then replays it through showHandAt after a two-second
 * timer delivered on the main thread. The most recently started AnimatorSet is kept in animatorSet
 * so cancelAnimations can stop it. hide also drops pending timers and removes the view from
 * layout.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.rentania.mpuzzle.android.databinding.AnimatedHandClickBinding
import java.util.concurrent.TimeUnit

class AnimatedHandClickView : FrameLayout {
    private lateinit var handView: ImageView
    private lateinit var clickLightEffectView: View
    private lateinit var binding: AnimatedHandClickBinding
    private var animatorSet: AnimatorSet? = null
    /**
     * Holds the showWithDelay timer; hide clears it so a pending replay does not run after hiding.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()


    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflated into this FrameLayout, so the hand and light are children whose x and y are
        // relative to this view.
        binding = AnimatedHandClickBinding.inflate(LayoutInflater.from(context), this, true)
        handView = binding.hand
        clickLightEffectView = binding.clickLightEffect
    }

    fun getHandView(): View{
        return  handView
    }

    /**
     * The frame animation restarts and the light is reset before positioning, then the tap effect
     * starts and the action runs when it finishes.
     */
    fun showHandAt(x: Float, y: Float, onAnimationEndAction: () -> Unit) {
        restartAnimation()
        positionViews(x, y)
        playClickEffect(onAnimationEndAction)
    }

    fun showWithDelay(x: Float, y: Float) {
        binding.root.visibility = View.VISIBLE

        positionViews(x, y)
        fadeInHand {  }

        disposables.add(
            io.reactivex.Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        // Stops the fade-in set before the tap replays; the action passed to
                        // showHandAt does nothing.
                        cancelAnimations()
                        showHandAt(x, y) { }
                    }
        )
    }

    fun fadeInHand(onAnimationEndedAction: () -> Unit) {
        animateHandAlpha(0f, 1f, onAnimationEndedAction)
    }

    fun cancelAnimations() {
        val staleAnimatorSet = animatorSet
        if (staleAnimatorSet != null) {
            // Listeners are removed before cancel because cancelling still calls onAnimationEnd,
            // which would otherwise reset the light and run the caller's action.
            staleAnimatorSet.removeAllListeners()
            staleAnimatorSet.cancel()
        }
        stopHandAnimation()
    }
    fun hide(){
        disposables.clear()
        cancelAnimations()
        binding.root.visibility = View.GONE
    }

    private fun restartAnimation() {
        stopHandAnimation()
        startHandAnimation()
    }

    private fun positionViews(x: Float, y: Float) {
        clickLightEffectView.alpha = 0f
        clickLightEffectView.visibility = View.VISIBLE

        // Integer half width: a light 81 pixels wide gives 40, so for x=200 its left edge goes to
        // 160. The same offset is subtracted from y, and before layout the width is 0 and nothing
        // is shifted.
        val clickViewCenterXOffset = clickLightEffectView.width / 2
        clickLightEffectView.x = x - clickViewCenterXOffset
        clickLightEffectView.y = y - clickViewCenterXOffset

        // The hand's top-left corner, not its centre, sits on the point.
        handView.x = x
        handView.y = y
    }

    private fun startHandAnimation() {
        // The hand's drawable must be an AnimationDrawable; any other drawable makes this cast
        // throw.
        val handAnimation = handView.drawable as AnimationDrawable
        handAnimation.start()
    }

    fun stopHandAnimation() {
        val drawable = handView.drawable
        val handAnimation = drawable as AnimationDrawable
        if (handAnimation.isRunning) {
            handAnimation.stop()
        }
        // This also hides the light at half scale, the scale the tap effect starts from.
        resetClickEffect()
    }

    fun resetClickEffect() {
        clickLightEffectView.alpha = 0f
        clickLightEffectView.scaleX = 0.5f
        clickLightEffectView.scaleY = 0.5f
    }

    private fun playClickEffect(onAnimationEndAction: () -> Unit) {
        // Alpha goes from 0.05 and both scales from 0.5, all reaching 1 together after 1000 ms
        // with no start delay.
        val clickAnimateAlpha = ObjectAnimator.ofFloat(clickLightEffectView, ALPHA, 0.05f, 1f)
        val clickAnimateScaleX = ObjectAnimator.ofFloat(clickLightEffectView, SCALE_X, 0.5f, 1f)
        val clickAnimateScaleY = ObjectAnimator.ofFloat(clickLightEffectView, SCALE_Y, 0.5f, 1f)

        val clickAnimatorSet = AnimatorSet()
        clickAnimatorSet.startDelay = CLICK_START_DELAY_MS
        clickAnimatorSet.playTogether(clickAnimateAlpha, clickAnimateScaleX, clickAnimateScaleY)
        clickAnimatorSet.duration = CLICK_ANIMATION_DURATION_MS
        clickAnimatorSet.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetClickEffect()
                    onAnimationEndAction()
                }
            }
        )
        clickAnimatorSet.start()
        animatorSet = clickAnimatorSet
    }

    private fun animateHandAlpha(
        startAlpha: Float,
        endAlpha: Float,
        onAnimationEndAction: () -> Unit
    ) {
        val animateAlpha = ObjectAnimator.ofFloat(handView, ALPHA, startAlpha, endAlpha)
        val animatorSet = AnimatorSet()
        animatorSet.play(animateAlpha)
        animatorSet.duration = DEFAULT_FADE_IN_HAND_ANIMATION_DURATION_MS
        animatorSet.addListener(
            EndActionListener(
                onAnimationEndAction
            )
        )
        // Replaces the stored set without cancelling the previous one.
        this.animatorSet = animatorSet
        animatorSet.start()
    }

    private class EndActionListener(private val onAnimationEndAction: () -> Unit) :
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEndAction()
        }
    }

    companion object {
        private const val CLICK_ANIMATION_DURATION_MS = 1000L
        private const val DEFAULT_FADE_IN_HAND_ANIMATION_DURATION_MS = 1000L
        private const val CLICK_START_DELAY_MS = 0L
    }
}
