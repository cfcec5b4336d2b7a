/*
 * Shows a tutorial overlay in which a focus view highlights target rectangles and a hand image
 * glides between points in an endless loop. showTutorial loads the settings and fades the hand in
 * at the first step's end point. playNextAnimationStep then plays each step and calls showHandAt
 * at its end point, and that callback starts the next step. After the last step, loopAnimation
 * moves the hand back to the first step and the cycle restarts. The step list, currentStepIndex,
 * the running AnimatorSet and canPlayAnimation are shared across these callbacks, and reset or a
 * new showTutorial clears them.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rentania.mpuzzle.android.databinding.TutorialViewBinding

class TutorialView : FrameLayout {

    var tutorialActionsListeners: TutorialActionsListener? = null
    private lateinit var binding: TutorialViewBinding
    private lateinit var animatedHandClickView: AnimatedHandClickView
    private lateinit var handView: View

    // Tutorial animation steps
    private val animationSteps = mutableListOf<AnimationStep>()
    /**
     * This is the index of the next step to play. When it equals animationSteps.size, every step
     * has run and the loop back begins.
     */
    private var currentStepIndex = 0

    /**
     * The running set is kept so that stopAnimations can cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * This flag is checked before each step, so setting it to false halts the chain at the next
     * step boundary.
     */
    var canPlayAnimation = false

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

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel still dispatches
     * onAnimationEnd, which would otherwise run the step callback and restart the chain.
     */
    private fun stopAnimations() {
        animatorSet?.let {
            it.removeAllListeners()
            it.cancel()
        }

        animatedHandClickView.cancelAnimations()
    }

    private fun initViews(context: Context) {
        binding = TutorialViewBinding.inflate(LayoutInflater.from(context), this, true)
        animatedHandClickView = binding.animatedHandClickView
        handView = animatedHandClickView.getHandView()
        // After construction the view stays invisible and has no steps until showTutorial is
        // called.
        reset()
    }

    /**
     * Moves the hand along both translation axes together over duration milliseconds and runs
     * callback when the set ends.
     */
    private fun animateHand(fromX : Float, toX : Float, fromY : Float, toY : Float, duration : Long, callback: () -> Unit) {
        val slideAnimationX =
            ObjectAnimator.ofFloat(handView, View.TRANSLATION_X, fromX, toX)
        val slideAnimationY =
            ObjectAnimator.ofFloat(handView, View.TRANSLATION_Y, fromY, toY)
        // Stopping here leaves a single set driving handView, so overlapping steps cannot fight
        // over its translation.
        stopAnimations()
        animatorSet = AnimatorSet().apply {
            playTogether(slideAnimationX, slideAnimationY)
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback()
                }
            })
            start()
        }
    }

    /**
     * Always uses step 0, not currentStepIndex. With no steps the hand is set to GONE and callback
     * is never invoked, so no movement loop starts.
     */
    private fun showCurrentStep(callback: () -> Unit) {
        animatedHandClickView.resetClickEffect()
        if (animationSteps.isNotEmpty()) {
            val step = animationSteps[0]
            handView.visibility = VISIBLE
            handView.translationX = step.toX
            handView.translationY = step.toY
            animatedHandClickView.fadeInHand(callback)
        } else {
            handView.visibility =GONE
        }
    }

    private fun playNextAnimationStep() {
        if (canPlayAnimation && animationSteps.isNotEmpty()) {
            if (currentStepIndex == animationSteps.size) {
                loopAnimation()
                return
            }
            val currentStep = animationSteps[currentStepIndex]
            // The index is advanced before animating, so the completion callback continues with
            // the following step. Example with three steps: indices 0, 1 and 2 play, then index 3
            // equals the size and loopAnimation runs.
            currentStepIndex = (currentStepIndex + 1)
            val toX = currentStep.toX
            val toY = currentStep.toY
            this.animateHand(currentStep.fromX, toX, currentStep.fromY, toY, currentStep.duration) {
                animatedHandClickView.showHandAt(toX, toY) {
                    playNextAnimationStep()
                }
            }
        }
    }

    /**
     * Returns the hand from the last end point to the first one, using the last step's duration,
     * and then resets the index to replay from step 0.
     */
    private fun loopAnimation() {
        val lastStep = animationSteps[animationSteps.size - 1]
        val firstStep = animationSteps[0]
        animateHand(lastStep.toX, firstStep.toX, lastStep.toY, firstStep.toY, lastStep.duration) {
            currentStepIndex = 0
            playNextAnimationStep()
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, and isTutorialVisible returns false afterwards.
     */
    fun reset() {
        stopAnimations()
        currentStepIndex = 0
        canPlayAnimation = false
        animationSteps.clear()
        visibility = INVISIBLE
    }

    fun isTutorialVisible() = this.visibility == VISIBLE

    /**
     * Safe to call while a tutorial is running: the current animations are cancelled and the steps
     * are replaced.
     */
    fun showTutorial(tutorialViewSettings: TutorialSettings) {
        stopAnimations()
        binding.focusView.apply {
            this.focusTargets = tutorialViewSettings.focusTargets
            this.needConsumeTouchInFocusArea = tutorialViewSettings.consumeTouchInFocusArea
            this.focusTargetClickHandler = EmptyClickHandler
        }
        visibility = VISIBLE
        animationSteps.clear()
        animationSteps.addAll(tutorialViewSettings.animationSteps)
        currentStepIndex = 0
        canPlayAnimation = true
        this.showCurrentStep() {
            playNextAnimationStep()
        }
    }

    interface TutorialActionsListener

    /**
     * A shared no-op handler, so taps on focus targets do nothing by default.
     */
    private object EmptyClickHandler : () -> Unit {
        override fun invoke() {
            // Do nothing
        }
    }
}
