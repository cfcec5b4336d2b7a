/*
 * Builds and runs the chest-opening sequence for the use screen, and produces the transitions for
 * the continue step. playChestOpenAnimation is the entry point. After a 500 ms delay the cup rises
 * and drops back. The open phase then shrinks the box and fades the cup and bottom. It swaps in
 * the bag through RenraLorUseChestRevealListener and fades the bag and its shine in. Last, it
 * spins the shine endlessly and calls onFinish. Apart from rotateIndefinitely, the private helpers
 * return unstarted animators.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class RenraLorUseAnimationHelper : AnimatorHolder() {

    companion object

    /**
     * Spins the view one full turn every 10 s, restarting at 0° each time with no end; it joins
     * the other started animators in animators.
     */
    private fun rotateIndefinitely(shineView: View) {
        animators.add(ObjectAnimator.ofFloat(shineView, View.ROTATION, 0f, 360f).apply {
            duration = 10_000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        })
    }

    /**
     * Builds the open phase as two sequential stages. The 400 ms chest stage is as long as its
     * longest child, the bag appear (200 ms delay + 200 ms). The 400 ms bag fade follows, 800 ms
     * in all, and the end listener fires after both.
     */
    private fun createChestOpenAnimation(
            chestCup: View,
            chestBox: View,
            chestBottom: View,
            chestShine: View,
            bag: View,
            bagText: View,
            bagShine: View,
            onFinish: () -> Unit
    ): Animator {
        // Read when this animator is built, before the rise and drop run; the drop returns the cup
        // to this same translation, so the slide starts where the drop ends.
        val shift = chestCup.translationY
        val animateCupOut = createTranslationYAnimator(
                target = chestCup,
                from = shift,
                to = shift - ResourceUtils.getInstance()
                        .getDimension(
                                chestCup.context,
                                R.dimen.cross_bonus_use_chest_cup_open_hide_distance
                        ),
                time = 250,
                interpolator = AccelerateInterpolator()
        )

        // Runs alongside the 250 ms slide, so the cup reaches full transparency just as it reaches
        // its hidden offset.
        val animateCupHide = ObjectAnimator.ofFloat(chestCup, View.ALPHA, 1f, 0f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }

        // The box goes from full to half size in 200 ms; the reveal listener runs when this ends,
        // 200 ms into the chest stage.
        val animateBoxOpen = createScaleAnimator(
                target = chestBox,
                from = 1f,
                to = 0.5f,
                interpolator = AccelerateInterpolator(),
                time = 200,
                delay = 0
        ).apply {
            addListener(RenraLorUseChestRevealListener(bag, bagText, chestBox, chestShine))
        }

        // The bottom vanishes in 100 ms, halfway through the box shrink.
        val animateBottomOpen = ObjectAnimator.ofFloat(chestBottom, View.ALPHA, 1f, 0f).apply {
            duration = 100
            interpolator = AccelerateInterpolator()
        }

        // The 200 ms delay starts the bag growing exactly when the box shrink ends and the
        // listener has shown it at 0.5 scale, so its size does not jump.
        val animateBagAppear = createScaleAnimator(
                target = bag,
                from = 0.5f,
                to = 1f,
                interpolator = AccelerateInterpolator(),
                time = 200,
                delay = 200
        )

        val chestAnimator = AnimatorSet()
        chestAnimator.playTogether(
                animateCupOut,
                animateCupHide,
                animateBoxOpen,
                animateBottomOpen,
                animateBagAppear
        )

        val animateBagFade = createBagFadeAnimation(bag, bagShine)

        val contentAnimator = AnimatorSet()
        contentAnimator.playSequentially(
                chestAnimator,
                animateBagFade
        )
        // onAnimationEnd also runs when the set is cancelled, so the shine rotation and onFinish
        // follow a cancel as well.
        contentAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                rotateIndefinitely(bagShine)
                onFinish()
            }
        })

        return contentAnimator
    }

    private fun createBagFadeAnimation(
            bag: View,
            bagShine: View
    ): Animator {
        // The bag's alpha starts at 0.6, so it dims at the start of this stage and brightens over
        // 400 ms while the shine fades in from invisible.
        val animateBagFade = ObjectAnimator.ofFloat(bag, View.ALPHA, 0.6f, 1f).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
        }
        val animateFireAppear = ObjectAnimator.ofFloat(bagShine, View.ALPHA, 0f, 1f).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
        }
        return AnimatorSet().apply { playTogether(animateBagFade, animateFireAppear) }
    }

    /**
     * from and to are absolute translationY values, not offsets, so callers pass positions derived
     * from the view's current translation.
     */
    private fun createTranslationYAnimator(
            target: View,
            from: Float,
            to: Float,
            time: Long,
            interpolator: TimeInterpolator
    ): Animator {
        return ObjectAnimator
                .ofFloat(target, View.TRANSLATION_Y, from, to)
                .apply {
                    duration = time
                    setInterpolator(interpolator)
                }
    }

    /**
     * Moves the cup from startY to endY over 1000 ms with accelerating speed while shrinking the
     * shine from 1 to 0.8; playChestOpenAnimation uses it to bring the raised cup back down.
     */
    private fun createChestDropAnimation(
            chestCup: View,
            chestShine: View,
            startY: Float,
            endY: Float
    ): Animator {
        val animateChestRiseUp = createTranslationYAnimator(chestCup, startY, endY, 1000, AccelerateInterpolator())

        val animateChestShadowScaleDown = createScaleAnimator(
                chestShine,
                from = 1f,
                to = 0.8f,
                interpolator = AccelerateInterpolator(),
                time = 1000
        )

        val scaleDownAnimator = AnimatorSet()
        scaleDownAnimator.playTogether(animateChestRiseUp, animateChestShadowScaleDown)

        return scaleDownAnimator
    }

    /**
     * Counterpart of the drop: 1200 ms with decelerating speed while the shine grows from 0.8 to
     * 1, so the cup slows as it nears endY. The shine scale is set to 0.8 when this starts.
     */
    private fun createChestRiseAnimation(
            chestCup: View,
            chestShine: View,
            startY: Float,
            endY: Float
    ): Animator {
        val animateChestRiseUp = createTranslationYAnimator(chestCup, startY, endY, 1200, DecelerateInterpolator())

        val animateChestShadowScaleUp = createScaleAnimator(
                chestShine,
                from = 0.8f,
                to = 1f,
                interpolator = DecelerateInterpolator(),
                time = 1200
        )

        val scaleUpAnimator = AnimatorSet()
        scaleUpAnimator.playTogether(animateChestRiseUp, animateChestShadowScaleUp)

        return scaleUpAnimator
    }

    /**
     * Scales X and Y with the same values so the view keeps its proportions; delay defaults to 0.
     */
    private fun createScaleAnimator(
            target: View,
            from: Float,
            to: Float,
            interpolator: TimeInterpolator,
            time: Long,
            delay: Long = 0
    ): Animator {
        return ObjectAnimator
                .ofPropertyValuesHolder(
                        target,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
                ).apply {
                    duration = time
                    startDelay = delay
                    this.interpolator = interpolator
                }

    }

    /**
     * Time until onFinish: 500 ms delay + 1200 ms rise + 1000 ms drop + 800 ms open = 3500 ms.
     */
    fun playChestOpenAnimation(
            chestCup: View,
            chestBox: View,
            chestBottom: View,
            chestShine: View,
            bag: View,
            bagText: View,
            bagShine: View,
            onFinish: () -> Unit
    ) {
        val startY = chestCup.translationY

        // Negative translationY moves the view up. With startY 0 and a dimension of 40 px, endY is
        // -40, so the cup rises 40 px and the drop brings it back to 0.
        val endY = startY - ResourceUtils.getInstance()
                .getDimension(
                        chestCup.context,
                        R.dimen.cross_bonus_use_chest_cup_open_distance
                )

        // All three phases are built before any of them runs, so startY here and shift in the open
        // phase both capture the cup's translation at the time of the call.
        val animationUp = createChestRiseAnimation(
                chestCup = chestCup,
                chestShine = chestShine,
                startY = startY,
                endY = endY
        )

        val animationDown = createChestDropAnimation(
                chestCup = chestCup,
                chestShine = chestShine,
                startY = endY,
                endY = startY
        )

        val openAnimation = createChestOpenAnimation(
                chestCup, chestBox, chestBottom,
                chestShine, bag, bagText, bagShine, onFinish
        )

        // The 500 ms startDelay applies once, to the whole set, before the rise; the set starts at
        // once and is kept in animators.
        animators.add(AnimatorSet().apply {
            startDelay = 500
            playSequentially(
                    animationUp,
                    animationDown,
                    openAnimation
            )
        }.also { it.start() })
    }

    /**
     * Returns a ChangeBounds limited to the ribbon and bonus_content views, which runs only when
     * the caller applies it to a layout change. AnticipateOvershootInterpolator makes the views
     * pull back, then overshoot their new bounds before settling. onFinish runs from
     * onTransitionEnd.
     */
    fun createContinueStepTransition(onFinish: () -> Unit): Transition {
        return ChangeBounds()
                .addTarget(R.id.ribbon)
                .addTarget(R.id.bonus_content)
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        onFinish()
                    }
                })
                .setInterpolator(AnticipateOvershootInterpolator())
    }

    /**
     * Fades in only the step_continue view once the caller applies this transition, then calls
     * onFinish when it ends.
     */
    fun createContinueContentTransition(onFinish: () -> Unit): Transition {
        return Fade(Fade.IN)
                .addTarget(R.id.step_continue)
                .addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        onFinish()
                    }
                })
    }
}
