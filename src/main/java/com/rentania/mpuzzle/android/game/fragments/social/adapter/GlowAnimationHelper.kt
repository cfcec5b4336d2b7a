/*
 * Plays a one-shot reward animation on a puzzle tile: a glow overlay fades in and out, then a
 * medal pops in by scaling up and settling back. All four steps run one after another in a single
 * AnimatorSet. Its start listener first resets the views, and its end listener hides the glow and
 * calls the caller back.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.rentania.utils.ResourceUtils

object GlowAnimationHelper {

    fun animate(
        glowMask: View,
        hiddenMask: View?,
        medal: View,
        animationFinishCallback: () -> Unit
    ) {
        // Both glow fades use the platform's medium animation time, while the two scale steps keep
        // the animator default duration.
        val animTime: Int = ResourceUtils.getInstance().getInteger(
            medal.context,
            android.R.integer.config_mediumAnimTime
        )

        val animationFromZeroToOne = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 0f, 1f)
        animationFromZeroToOne.duration = animTime.toLong()
        animationFromZeroToOne.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The hidden mask is removed once the glow reaches full alpha; a null mask is
                // skipped.
                hiddenMask?.visibility = View.GONE
            }
        })

        val animationFromOneToZero = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 1f, 0f)
        animationFromOneToZero.duration = animTime.toLong()

        val glowShowHideAnimarion = AnimatorSet()
        glowShowHideAnimarion.playSequentially(animationFromZeroToOne, animationFromOneToZero)

        // increase to 1.5f and normal to 1f
        val animationIncrease = ObjectAnimator.ofPropertyValuesHolder(
            medal,
            PropertyValuesHolder.ofFloat("scaleX", 1.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1.5f)
        )

        // Scale animators given one value each read their start value from the medal when they
        // begin, so the pop starts from the zero scale set in onAnimationStart, peaks at 1.5 and
        // ends at 1.
        val animationDecrease = ObjectAnimator.ofPropertyValuesHolder(
            medal,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        )

        val animation = AnimatorSet()
        animation.playSequentially(
            animationFromZeroToOne,
            animationFromOneToZero,
            animationIncrease,
            animationDecrease
        )
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                glowMask.visibility = View.GONE
                glowMask.alpha = 1f
                animationFinishCallback()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                glowMask.visibility = View.VISIBLE
                glowMask.alpha = 0f
                medal.visibility = View.VISIBLE
                // The medal is made visible at scale zero, so it stays unseen until the scale
                // steps run after both glow fades.
                medal.scaleX = 0f
                medal.scaleY = 0f
            }
        })
        animation.start()
    }

}
