/*
 * Starts the card-flip and shine animations and adds every animator it starts to the inherited
 * animators collection, so they can be cancelled together. flipCard turns the card on X from 0 to
 * -90 degrees, where it is edge-on and the half callback swaps its content. It then continues from
 * -270 to -360, which ends upright like 0. The set's duration is applied to each child, so a
 * duration of 500 gives two 250 ms halves.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder
import com.rentania.utils.AnimationUtils

internal object GiftCardAnimator : AnimatorHolder() {

    fun flipCard(card: View, duration: Long, flipStartCallback: () -> Unit, flipHalfCallback: () -> Unit, flipEndCallback: () -> Unit) {
        val rotateToHalf = ObjectAnimator.ofFloat(card, View.ROTATION_X, 0f, -90f).apply {
            // The first half speeds up into the edge-on point, and the second half slows down to
            // rest.
            interpolator = AccelerateInterpolator()
            // Only the first half carries this listener, so its start is the flip start and its
            // end is the midpoint.
            addListener(FlipCallbackListener(flipStartCallback, flipHalfCallback))
        }
        val rotateToEnd = ObjectAnimator.ofFloat(card, View.ROTATION_X, -270f, -360f).apply {
            interpolator = DecelerateInterpolator()
        }

        AnimatorSet().apply {
            playSequentially(rotateToHalf, rotateToEnd)
            this.duration = duration / 2
            // This listener sits on the set, so it fires only after both halves finish.
            addListener(FlipEndListener(flipEndCallback))
            start()
        }.apply {
            // Both children and the set are recorded, so cancelling can stop the flip at any
            // stage.
            animators.add(rotateToHalf)
            animators.add(rotateToEnd)
            animators.add(this)
        }
    }

    fun animateShine(shine: View) {
        val animator = AnimationUtils.createShineAnimator(shine, 10000)
        animator.start()
        animators.add(animator)
    }

    private class FlipCallbackListener(
            private val flipStartCallback: () -> Unit,
            private val flipHalfCallback: () -> Unit
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            flipHalfCallback.invoke()
        }

        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            flipStartCallback.invoke()
        }
    }

    private class FlipEndListener(private val flipEndCallback: () -> Unit) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            flipEndCallback.invoke()
        }
    }
}
