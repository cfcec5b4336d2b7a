/*
 * Builds Android Animator objects for a checkpoint progress screen, each reading and sometimes
 * changing views held in the shared checkpointViewsMap, which is keyed by checkpoint number. Each
 * create method returns an unstarted animator, usually an AnimatorSet of ObjectAnimators played
 * together or in sequence, so the caller decides the order and when to start them. Several methods
 * use computeCenterScale and computeShift to size and move views toward imageFlyTarget, so they
 * depend on views that have already been laid out; unmeasured views fall back to scale 1. Some
 * methods set view properties as soon as they are called, not when the animation starts, so the
 * order of calls against other running animators matters.
 */
package app.checkpoint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.rentania.utils.AnimationUtils

/**
 * Holds one CheckpointView per checkpoint number. imageFlyTarget is the view whose position and
 * size decide where images fly to and how large they grow. Lookups use !!, so any checkpoint
 * passed in must already be a key in the map, or a NullPointerException is thrown.
 */
internal class CheckpointAnimator(
    val checkpointViewsMap: MutableMap<Int, CheckpointView>,
    private val imageFlyTarget: View
) {

    /**
     * Fades out the shown image or blocked image of every checkpoint except the given one. Views
     * that are not VISIBLE are left out so they are not faded. If there are no other entries, the
     * returned set is empty.
     */
    fun createHideOthersAnimator(checkpoint: Int): Animator {
        val animSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        for (pair in checkpointViewsMap) {
            if (pair.key == checkpoint) continue

            val view = pair.value
            if (view.checkpointImage.visibility == View.VISIBLE)
                animators.add(AnimationUtils.fadeOut(view.checkpointImage))
            if (view.checkpointImageBlocked.visibility == View.VISIBLE)
                animators.add(AnimationUtils.fadeOut(view.checkpointImageBlocked))
        }

        animSet.playTogether(animators)
        return animSet
    }

    /**
     * Moves the image back from the center: translation returns to 0 and scale goes from the
     * computed center scale down to 1, all at once. The start scale is the computed value, not the
     * view's current scale.
     */
    fun createImageCenterAnimator(checkpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[checkpoint]!!
        val checkpointImage = checkpointView.checkpointImage
        val targetScale = computeCenterScale(checkpointImage)

        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                checkpointImage,
                View.TRANSLATION_X,
                checkpointImage.translationX,
                0f
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                checkpointImage,
                View.TRANSLATION_Y,
                checkpointImage.translationY,
                0f
            )
        )
        animators.add(ObjectAnimator.ofFloat(checkpointImage, View.SCALE_X, targetScale, 1f))
        animators.add(ObjectAnimator.ofFloat(checkpointImage, View.SCALE_Y, targetScale, 1f))

        val animSet = AnimatorSet()
        animSet.playTogether(animators)
        return animSet
    }

    /**
     * Shrinks the blocked image from the computed center scale to 0 on both axes and leaves its
     * translation unchanged.
     */
    fun createBlockedHideAnimator(checkpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[checkpoint]!!
        val checkpointView2 = checkpointView.checkpointImageBlocked
        val targetScale = computeCenterScale(checkpointView2)

        val animators = ArrayList<Animator>()
        animators.add(ObjectAnimator.ofFloat(checkpointView2, View.SCALE_X, targetScale, 0f))
        animators.add(ObjectAnimator.ofFloat(checkpointView2, View.SCALE_Y, targetScale, 0f))

        val animSet = AnimatorSet()
        animSet.playTogether(animators)
        return animSet
    }

    fun createBlockedFlyAnimator(checkpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[checkpoint]!!
        val view = checkpointView.checkpointImageBlocked
        // Puts the pivot at the middle so that scaling grows the image around its center, which
        // matches the centered shift from computeShift.
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        val shiftToCenter = computeShift(view)
        val targetScale = computeCenterScale(view)

        val animators = ArrayList<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                view.translationX,
                shiftToCenter.x
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                view.translationY,
                shiftToCenter.y
            )
        )
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, targetScale))
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, targetScale))

        val animSet = AnimatorSet()
        animSet.playTogether(animators)
        // On an AnimatorSet this sets the duration of every child, so all four animations run
        // together for 500 ms.
        animSet.duration = 500
        return animSet
    }


    /**
     * Fades in the blocked image of checkpoints above checkpointToShow and the normal image of
     * those below it. The checkpoint equal to checkpointToShow gets no animator and no visibility
     * change. Example: with keys 0 to 4 and checkpointToShow 2, keys 3 and 4 show blocked and keys
     * 0 and 1 show unlocked.
     */
    fun createSwitchAnimator(checkpointToShow: Int): Animator {
        val animators = ArrayList<Animator>()
        for (pair in checkpointViewsMap) {
            val checkpoint = pair.key
            val view = pair.value
            if (checkpoint > checkpointToShow) {
                animators.add(AnimationUtils.fadeIn(view.checkpointImageBlocked))
            } else if (checkpoint < checkpointToShow) {
                animators.add(AnimationUtils.fadeIn(view.checkpointImage))
            }
        }

        val animSet = AnimatorSet()
        animSet.playTogether(animators)
        animSet.addListener(object : AnimatorListenerAdapter() {
            // Visibility is switched when the set starts, not when it is built, so the faded-in
            // view becomes VISIBLE and its counterpart GONE just as the fade begins.
            override fun onAnimationStart(animation: Animator) {
                for (pair in checkpointViewsMap) {
                    val checkpoint = pair.key
                    val view = pair.value
                    if (checkpoint > checkpointToShow) {
                        view.checkpointImage.visibility = View.GONE
                        view.checkpointImageBlocked.visibility = View.VISIBLE
                    } else if (checkpoint < checkpointToShow) {
                        view.checkpointImage.visibility = View.VISIBLE
                        view.checkpointImageBlocked.visibility = View.GONE
                    }
                }
            }
        })
        return animSet
    }

    /**
     * Fills progress bars one after another from checkpoint up to checkpointMax. Every bar before
     * the last goes to 100, and the last goes to addedProgress, which is used as an absolute
     * target. Example: checkpoint 1, checkpointMax 3, addedProgress 40 sends bar 1 to 100, bar 2
     * to 100 and bar 3 to 40. If checkpoint is greater than checkpointMax, the set is empty.
     */
    fun createProgressAnimator(
        checkpoint: Int,
        checkpointMax: Int,
        addedProgress: Int
    ): Animator {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        val lastProgress = addedProgress

        for (i in checkpoint..checkpointMax) {
            // Indices at or beyond the map's size are skipped, so a checkpointMax past the last
            // entry still animates the bars before it.
            if (i < checkpointViewsMap.size) {
                val progress = if (i == checkpointMax) lastProgress else 100
                val checkpointView = checkpointViewsMap[i]!!
                val animProgressBar = ObjectAnimator.ofInt(
                    checkpointView.progressBar,
                    "progress",
                    checkpointView.progressBar.progress,
                    progress
                )
                animators.add(animProgressBar)
            }
        }

        animatorSet.playSequentially(animators)
        return animatorSet
    }

    /**
     * Fades rainbowView in and then out, but only when at least one checkpoint was opened;
     * otherwise an empty set is returned. The 800 ms applies to each child, so the full run lasts
     * 1600 ms.
     */
    fun createRainbowAnimator(
        rainbowView: View,
        openedCheckpoints: List<Int>
    ): Animator {
        val animatorSet = AnimatorSet()
        if (!openedCheckpoints.isEmpty()) {
            val anim1 = ObjectAnimator.ofFloat(rainbowView, View.ALPHA, 0f, 1f)
            val anim2 = ObjectAnimator.ofFloat(rainbowView, View.ALPHA, 1f, 0f)
            animatorSet.playSequentially(anim1, anim2)
            animatorSet.duration = 800
        }
        return animatorSet
    }

    /**
     * Shrinks the label of every opened checkpoint to zero size, all together over 300 ms.
     */
    fun createLabelHideAnimator(openedCheckpoints: List<Int>): Animator {
        val labelAnimator = ArrayList<Animator>()
        for (checkpoint in openedCheckpoints) {
            val checkpointData = checkpointViewsMap[checkpoint]!!
            val view = checkpointData.label
            labelAnimator.add(ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, 0f))
            labelAnimator.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, 0f))
        }
        val hideLabelsAnimSet = AnimatorSet()
        hideLabelsAnimSet.playTogether(labelAnimator)
        hideLabelsAnimSet.duration = 300
        return hideLabelsAnimSet
    }

    /**
     * Places the checkpoint image on the fly target's center at zero scale right away. The
     * returned set then grows it to the center scale over 500 ms with an overshoot. The shift is
     * computed before the translation is set, from the view's x and y, which already include any
     * existing translation.
     */
    fun createImageShowAnimator(checkpoint: Int): Animator {
        val checkpointViewData = checkpointViewsMap[checkpoint]!!
        val checkpointView = checkpointViewData.checkpointImage

        val shiftToCenter = computeShift(checkpointView)
        checkpointView.visibility = View.VISIBLE
        checkpointView.pivotX = checkpointView.width / 2f
        checkpointView.pivotY = checkpointView.height / 2f
        checkpointView.scaleX = 0f
        checkpointView.scaleY = 0f
        checkpointView.translationX = shiftToCenter.x
        checkpointView.translationY = shiftToCenter.y
        val targetScale = computeCenterScale(checkpointView)

        val animSet = AnimatorSet()
        val animations = ArrayList<Animator>()
        animations.add(ObjectAnimator.ofFloat(checkpointView, View.SCALE_X, checkpointView.scaleX, targetScale))
        animations.add(ObjectAnimator.ofFloat(checkpointView, View.SCALE_Y, checkpointView.scaleY, targetScale))
        animSet.playTogether(animations)
        animSet.duration = 500
        animSet.interpolator = OvershootInterpolator()
        return animSet
    }

    /**
     * For each opened checkpoint, the box shrinks to 30%, drops by its own height and fades out,
     * all in parallel over 400 ms.
     */
    fun createHideCompleteAnimator(openedCheckpoints: List<Int>): Animator {
        val animatorSet = ArrayList<Animator>()
        for (checkpoint in openedCheckpoints) {
            val checkpointData = checkpointViewsMap[checkpoint]!!
            val boxView = checkpointData.box

            animatorSet.add(ObjectAnimator.ofFloat(boxView, View.SCALE_X, boxView.scaleX, 0.3f))
            animatorSet.add(ObjectAnimator.ofFloat(boxView, View.SCALE_Y, boxView.scaleY, 0.3f))
            animatorSet.add(ObjectAnimator.ofFloat(boxView, View.TRANSLATION_Y, boxView.translationY, boxView.height.toFloat()))
            animatorSet.add(ObjectAnimator.ofFloat(boxView, View.ALPHA, boxView.alpha, 0f))
        }

        val hideAnimator = AnimatorSet()
        hideAnimator.playTogether(animatorSet)
        hideAnimator.duration = 400
        return hideAnimator
    }

    /**
     * Each opened checkpoint's currency icon is made VISIBLE at zero scale immediately. It stays
     * hidden until the returned set grows it to full size over 300 ms.
     */
    fun createCurrencyShowAnimator(openedCheckpoints: List<Int>): Animator {
        val animators = ArrayList<Animator>()
        for (checkpoint in openedCheckpoints) {
            val checkpointData = checkpointViewsMap[checkpoint]!!
            var currencyView = checkpointData.currency
            currencyView.visibility = View.VISIBLE
            currencyView.scaleX = 0f
            currencyView.scaleY = 0f
            animators.add(ObjectAnimator.ofFloat(checkpointData.currency, View.SCALE_X, currencyView.scaleX, 1f))
            animators.add(ObjectAnimator.ofFloat(checkpointData.currency, View.SCALE_Y, currencyView.scaleY, 1f))
        }
        val currencyShowAnimator = AnimatorSet()
        currencyShowAnimator.playTogether(animators)
        currencyShowAnimator.duration = 300
        return currencyShowAnimator
    }

    /**
     * Gives each opened checkpoint's glow a pulse. For 200 ms it grows to scale 1 as alpha goes
     * from 0.4 to 1, then for 800 ms it shrinks to 0 as alpha drops back to 0.4. All pulses run in
     * parallel, so the whole set lasts 1000 ms.
     */
    fun createOpenAnimator(openedCheckpoints: List<Int>): Animator {
        val animatorSet = ArrayList<Animator>()
        for (checkpoint in openedCheckpoints) {
            val checkpointView = checkpointViewsMap[checkpoint]!!
            val progressBarView = checkpointView.progressBarGlow

            val shineUpAnim = AnimatorSet()
            shineUpAnim.playTogether(
                ObjectAnimator.ofFloat(progressBarView, View.SCALE_X, progressBarView.scaleX, 1f),
                ObjectAnimator.ofFloat(progressBarView, View.SCALE_Y, progressBarView.scaleY, 1f),
                ObjectAnimator.ofFloat(progressBarView, View.ALPHA, 0.4f, 1f)
            )
            shineUpAnim.duration = 200

            val shineDownAnim = AnimatorSet()
            shineDownAnim.playTogether(
                ObjectAnimator.ofFloat(progressBarView, View.SCALE_X, 1f, 0f),
                ObjectAnimator.ofFloat(progressBarView, View.SCALE_Y, 1f, 0f),
                ObjectAnimator.ofFloat(progressBarView, View.ALPHA, 1f, 0.4f)
            )
            shineDownAnim.duration = 800

            val shineOpenAnim = AnimatorSet()
            shineOpenAnim.playSequentially(shineUpAnim, shineDownAnim)
            animatorSet.add(shineOpenAnim)
        }

        val shineOpenAnim = AnimatorSet()
        shineOpenAnim.playTogether(animatorSet)
        return shineOpenAnim
    }

    /**
     * Counts from counter to newCounter and rewrites textView on every frame as the current value
     * over checkpointMax, for example 3/10.
     */
    fun createCounterAnimator(
        counter: Int,
        newCounter: Int,
        checkpointMax: Int,
        textView: TextView
    ): Animator {
        val animValue = ValueAnimator.ofInt(counter, newCounter)
        animValue.addUpdateListener { animation -> updateCounterText(textView, checkpointMax, animation) }
        return animValue
    }

    //Helpers
    private fun updateCounterText(
        textView: TextView,
        checkpointMax: Int,
        animation: ValueAnimator
    ) {
        textView.text = "${animation.animatedValue}/$checkpointMax"
    }

    // Integer ratios of the fly target size to the view size
    private fun computeCenterScale(positionView: View): Float {
        // Unmeasured views report a size of 0; returning 1 here avoids an integer division by zero
        // on the next lines.
        if (positionView.width == 0 || positionView.height == 0) return 1f
        // Int division truncates: a 300 px target over a 200 px view gives 1, not 1.5.
        val scaleX = imageFlyTarget.width / positionView.width
        val scaleY = imageFlyTarget.height / positionView.height
        // The smaller of the two axis ratios is used, then multiplied by 1.5; ratios of 1 and 2
        // give 1.5.
        return Math.min(scaleX, scaleY) * 1.5f
    }

    /**
     * Returns the translation that puts the view's center on the fly target's center. Example: a
     * target at x 100 with width 300 and a view at x 20 with width 100 give 100 - 20 + (300 - 100)
     * / 2 = 180. The size difference is halved in Int arithmetic before it is added to the float
     * positions.
     */
    private fun computeShift(checkpointImage: View): PointF {
        val shiftToCenterX =
            imageFlyTarget.x - checkpointImage.x + (imageFlyTarget.width - checkpointImage.width) / 2
        val shiftToCenterY =
            imageFlyTarget.y - checkpointImage.y + (imageFlyTarget.height - checkpointImage.height) / 2
        return PointF(shiftToCenterX, shiftToCenterY)
    }
}
