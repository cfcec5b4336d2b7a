/*
 * Runs the collect-prizes dialog's card and gift animations on top of AnimatorHolder, and
 * registers the card animators in its inherited animators list. Cards are gathered by scaling them
 * in while they rise to a shared top point and drop back. They are then dismissed one at a time:
 * the front card fades while the next central card swings upright, and a right-hand card, if
 * present, slides into its slot. A gift is sized for its checkpoint, placed at a start point,
 * flown along a curve to a target view while it scales, then faded out before the caller's
 * callback runs. Companion functions hold the per-frame logic, so each listener lambda only
 * forwards its animator.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftCardAnimator
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.AnimationUtils.lerp
import com.rentania.utils.Callback
import com.rentania.utils.Coordinates
import com.rentania.utils.DisplayUtils as DimenUtils
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ViewUtils
import puzzle.util.MathUtils.rotateAroundOrigin

class CollectPrizesDialog : AnimatorHolder() {
    companion object {
        /**
         * Per-frame step of the dismiss fade: the animated value runs from 1 to 0 and becomes the
         * card's alpha. On the final frame the card is set to GONE. When there is no next central
         * card, the dialog is also closed then, so dismissing the last card ends the dialog.
         */
        private fun onDismissFrame(
            cardToDismiss: CollectPrizesCardView,
            centralCard: CollectPrizesCardView?,
            dialog: BaseDialogFragment,
            it: ValueAnimator
        ) {
            cardToDismiss.alpha = it.animatedValue as Float
            if (it.animatedFraction == 1f) {
                cardToDismiss.visibility = View.GONE
            }
            if (centralCard == null && it.animatedFraction == 1f) {
                dialog.close()
            }
        }

        /**
         * Moves the next card from its captured pose to upright at the centre: rotation goes to
         * the target, the X and Y offsets go to 0 and elevation goes to the central Z. The right
         * card, when present, moves to the given X offset, a Y of 0 and its target rotation. Its
         * old values are non-null whenever the card is, because dismissCards captures them from
         * the same nullable card.
         */
        private fun applyCardTransform(
            centralCard: CollectPrizesCardView,
            centralCardOldRotation: Float,
            centralCardRotation: Float,
            centralCardOldTranslationX: Float,
            centralCardOldTranslationY: Float,
            centralCardOldTranslationZ: Float,
            centralCardTranslationZ: Float,
            rightCard: CollectPrizesCardView?,
            rightCardOldTranslationX: Float?,
            rightCardTranslationX: Float,
            rightCardOldTranslationY: Float?,
            rightCardOldRotation: Float?,
            rightCardRotation: Float,
            it: ValueAnimator
        ) {
            centralCard.rotation = lerp(
                centralCardOldRotation,
                centralCardRotation,
                it.animatedFraction
            )
            centralCard.translationX = lerp(
                centralCardOldTranslationX,
                0f,
                it.animatedFraction
            )
            centralCard.translationY = lerp(
                centralCardOldTranslationY,
                0f,
                it.animatedFraction
            )
            centralCard.translationZ = lerp(
                centralCardOldTranslationZ,
                centralCardTranslationZ,
                it.animatedFraction
            )
            if (rightCard != null) {
                rightCard.translationX = lerp(
                    rightCardOldTranslationX!!,
                    rightCardTranslationX,
                    it.animatedFraction
                )
                rightCard.translationY = lerp(
                    rightCardOldTranslationY!!,
                    0f,
                    it.animatedFraction
                )
                rightCard.rotation = lerp(
                    rightCardOldRotation!!,
                    rightCardRotation,
                    it.animatedFraction
                )
            }
        }

        /**
         * Scales every card by the animated value, which runs from 0 to 1 in gatherCards. Hidden
         * cards are made visible on the first frame, so they grow in from nothing.
         */
        private fun applyScaleFrame(
            cards: List<View>,
            it: ValueAnimator
        ) {
            val scale = it.animatedValue as Float
            for (view in cards) {
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }
                view.scaleX = scale
                view.scaleY = scale
            }
        }

        /**
         * Moves all cards from a Y offset of 0 to cardsTo. It starts from 0, not from each card's
         * current offset.
         */
        private fun applyTranslateFrame(
            cards: List<View>,
            cardsTo: Float,
            ta: ValueAnimator
        ) {
            for (view in cards) {
                view.translationY = lerp(
                    0f,
                    cardsTo,
                    ta.animatedFraction
                )
            }
        }

        /**
         * Brings the cards back from cardsFrom to the offsets saved before gathering. The list is
         * matched by position, so it must hold one entry per card, in the same order as cards.
         */
        private fun restoreTranslationsFrame(
            cards: List<View>,
            cardsFrom: Float,
            initialTranslationsY: MutableList<Float>,
            it: ValueAnimator
        ) {
            var index = 0
            for (cardView in cards) {
                cardView.translationY = lerp(
                    cardsFrom,
                    initialTranslationsY[index],
                    it.animatedFraction
                )
                index++
            }
        }

        /**
         * Fades the view from its current alpha to 0 over 300 ms and runs the callback only when
         * the fade ends.
         */
        private fun fadeOutGift(it: View, callback: () -> Unit) {
            val fadeOut = ObjectAnimator.ofFloat(it, View.ALPHA, *floatArrayOf(it.alpha, 0f))
            fadeOut.duration = 300
            fadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(a: Animator) {
                    callback()
                }
            })
            fadeOut.start()
        }
    }

    /**
     * Moves the gift along the measured path. The animated fraction picks a distance, e.g.
     * fraction 0.25 on a 400 px path gives 100 px. getPosTan reads that point into the reused
     * position array, and the value read back from globalPoint after rotateAroundOrigin becomes
     * the translation.
     */
    private class GiftFlightUpdateListener(
        private val measure: PathMeasure,
        private val pathLength: Float,
        private val globalPoint: PointF,
        private val gift: View
    ) :
        ValueAnimator.AnimatorUpdateListener {
        private val position = floatArrayOf(0f, 0f)

        override fun onAnimationUpdate(it: ValueAnimator) {
            val fraction = it.animatedFraction
            val length = fraction * pathLength
            measure.getPosTan(length, position, null)
            rotateAroundOrigin(position[0], position[1], 0f, globalPoint)
            gift.translationX = globalPoint.x
            gift.translationY = globalPoint.y
        }
    }

    /**
     * Runs a Callback once the animator or set it is attached to ends.
     */
    private class CallbackOnEndListener(
        private val callback: Callback
    ) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback.call()
        }
    }

    /**
     * Same as CallbackOnEndListener, but for a plain Kotlin function.
     */
    private class InvokeOnEndListener(
        private val callback: () -> Unit
    ) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    /**
     * Without a central card, only the 300 ms fade runs, and it closes the dialog at its end.
     * Otherwise the fade plays together with a 300 ms transition of the central and right cards,
     * and the central card's shine starts at once.
     */
    fun dismissCards(
        cardToDismiss: CollectPrizesCardView,
        centralCard: CollectPrizesCardView?,
        rightCard: CollectPrizesCardView?,
        dialog: BaseDialogFragment
    ) {
        val ta = ValueAnimator.ofFloat(1f, 0f)
        ta.duration = 300
        ta.addUpdateListener {
            CollectPrizesDialog.onDismissFrame(cardToDismiss, centralCard, dialog, it)
        }
        if (centralCard != null) {
            val exposeLastReceivedCard = ValueAnimator.ofFloat(0f, 1f)
            exposeLastReceivedCard.duration = 300
            exposeLastReceivedCard.interpolator = AccelerateDecelerateInterpolator()
            // Current poses are captured before any animator starts, so each frame interpolates
            // from a fixed origin rather than from values already changed.
            val centralCardOldRotation = centralCard.rotation
            val centralCardOldTranslationX = centralCard.translationX
            val centralCardOldTranslationY = centralCard.translationY
            val centralCardOldTranslationZ = centralCard.translationZ
            val centralCardTranslationZ =
                ResourceUtils.getInstance().getDimension(
                    centralCard.context, R.dimen.collect_prizes_central_card_z
                )
            val rightCardOldTranslationX = rightCard?.translationX
            val rightCardOldTranslationY = rightCard?.translationY
            val rightCardOldRotation = rightCard?.rotation
            // Targets come from dimension resources: the rotation is read with the dialog's
            // context and the offset with the central card's context.
            val rightCardRotation = ResourceUtils.getInstance().getFloatDimen(
                dialog.context, R.dimen.collect_prizes_card_rotation_right
            )
            val rightCardTranslationX = ResourceUtils.getInstance().getDimension(
                centralCard.context, R.dimen.collect_prizes_third_card_translation
            )
            GiftCardAnimator.animateShine(centralCard.shineView)
            exposeLastReceivedCard.addUpdateListener {
                CollectPrizesDialog.applyCardTransform(
                    centralCard,
                    centralCardOldRotation,
                    0f,
                    centralCardOldTranslationX,
                    centralCardOldTranslationY,
                    centralCardOldTranslationZ,
                    centralCardTranslationZ,
                    rightCard,
                    rightCardOldTranslationX,
                    rightCardTranslationX,
                    rightCardOldTranslationY,
                    rightCardOldRotation,
                    rightCardRotation,
                    it
                )
            }
            val animators = listOf(exposeLastReceivedCard, ta)
            val set = AnimatorSet()
            // Only the set is registered, not its two children.
            this.animators.add(set)
            set.playTogether(animators)
            set.start()
        } else {
            this.animators.add(ta)
            ta.start()
        }
    }

    /**
     * A 600 ms scale from 0 to 1 runs alongside a 300 ms rise to collect_prizes_top_point, which
     * is followed by a 300 ms return to each card's saved offset. The callback is tied to the
     * rise-and-return set, which ends at the same 600 ms mark as the scale.
     */
    fun gatherCards(context: Context, cards: List<View>, callback: () -> Unit) {
        val ta1 = ValueAnimator.ofFloat(0f, 1f)
        ta1.duration = 600
        ta1.interpolator = AccelerateDecelerateInterpolator()
        // Offsets are saved before anything moves, and restoreTranslationsFrame returns each card
        // to the entry at its position.
        var initialTranslationsY: ArrayList<Float> = ArrayList()
        for (cardView in cards) {
            initialTranslationsY.add(cardView.translationY)
        }
        ta1.addUpdateListener {
            CollectPrizesDialog.applyScaleFrame(cards, it)
        }

        val ta2 = ValueAnimator.ofFloat(0f, 1f)
        ta2.duration = 300
        ta2.interpolator = AccelerateDecelerateInterpolator()
        val ta3 = ValueAnimator.ofFloat(0f, 1f)
        ta3.duration = 300
        ta3.interpolator = AccelerateDecelerateInterpolator()
        val cardsTo: Float = ResourceUtils.getInstance().getDimension(
            context,
            R.dimen.collect_prizes_top_point
        )
        ta2.addUpdateListener {
            CollectPrizesDialog.applyTranslateFrame(cards, cardsTo, it)
        }
        ta3.addUpdateListener {
            CollectPrizesDialog.restoreTranslationsFrame(
                cards,
                cardsTo,
                initialTranslationsY,
                it
            )
        }
        val animators = listOf(ta2, ta3)
        val set = AnimatorSet()
        set.playSequentially(animators)
        set.addListener(InvokeOnEndListener(callback))
        // The set and both of its children are registered, as is the scale animator.
        this.animators.add(set)
        this.animators.addAll(animators)
        this.animators.add(ta1)
        // The two are started separately, so the scale is not part of the set whose end triggers
        // the callback.
        ta1.start()
        set.start()
    }

    /**
     * Places the gift at initialPoint, sizes it for anchorOrder and shows it. After the next
     * pre-draw it flies the gift to targetView, fades it out, then calls callback.
     */
    fun showGift(
        gift: View,
        targetView: View,
        anchorOrder: Int,
        initialPoint: Coordinates,
        callback: () -> Unit
    ) {
        val prizeSizeRes = getPrizeSizeRes(anchorOrder)
        gift.translationX = initialPoint.x.toFloat()
        gift.translationY = initialPoint.y.toFloat()
        val layoutParams = gift.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ResourceUtils.getInstance().getDimensionPixelSize(gift.context, prizeSizeRes)
        layoutParams.height = ResourceUtils.getInstance().getDimensionPixelSize(gift.context, prizeSizeRes)
        // Pivots at the centre of the new size, so the later scaling keeps the gift centred on its
        // path.
        gift.pivotX = layoutParams.width * 0.5f
        gift.pivotY = layoutParams.height * 0.5f
        gift.layoutParams = layoutParams
        gift.visibility = View.VISIBLE
        // Waiting for the pre-draw lets the new layout size and position take effect before
        // animateGiftFlight reads them.
        ViewUtils.runOnNextPreDraw(gift) {
            animateGiftFlight(targetView, gift) {
                CollectPrizesDialog.fadeOutGift(gift, callback)
            }
        }
    }

    /**
     * Flies the gift over 1000 ms from its current translation to the translation that centres it
     * on the anchor, scaling it at the same time. The callback runs when the set ends.
     */
    private fun animateGiftFlight(anchor: View, gift: View, callback: Callback) {
        // Offset of the curve's control point from the start. For example, start (0, 0) and end
        // (300, 100) give control (200, -200). When the end lies left of the start, X uses -200
        // instead, so the curve always bulges toward the end's side and upward.
        val control = PointF(200f, -200f)
        val anchorPos = DimenUtils.getPositionInContent(anchor)
        anchorPos[0] += anchor.width / 2
        anchorPos[1] += anchor.height / 2
        val giftPos = DimenUtils.getPositionInContent(gift)
        // Subtracting the translation gives the gift's untranslated layout centre, so endX and
        // endY are the translations that put its centre on the anchor's centre.
        val giftX: Int = (giftPos[0] - gift.translationX + gift.width / 2).toInt()
        val giftY: Int = (giftPos[1] - gift.translationY + gift.height / 2).toInt()

        // The gift flies along a quadratic curve from its current offset to the anchor's centre
        val startX = gift.translationX
        val startY = gift.translationY
        val endX = (anchorPos[0] - giftX).toFloat()
        val endY = (anchorPos[1] - giftY).toFloat()
        val aim0X: Float
        aim0X = if (endX > startX) {
            startX + control.x
        } else {
            startX - control.x
        }
        val aim0Y = startY + control.y

        val path = Path()
        path.moveTo(startX, startY)
        path.quadTo(aim0X, aim0Y, endX, endY)

        val globalPoint = PointF(0f, 0f)
        // The path is measured once here, and the length is shared with the update listener.
        val measure = PathMeasure(path, false)
        val pathLength = measure.length

        val animatorsList: ArrayList<Animator> = ArrayList()
        val finalSizeX = ResourceUtils.getInstance().getDimensionPixelSize(
            gift.context,
            R.dimen.collect_prizes_gift_final_size_x
        )
        val finalSizeY = ResourceUtils.getInstance().getDimensionPixelSize(
            gift.context,
            R.dimen.collect_prizes_gift_final_size_y
        )
        // These are the end scales. With one value per property, the animator starts from the
        // view's current scale and ends at final size divided by layout size, e.g. 60 px over 120
        // px gives 0.5.
        val startScaleValueX = finalSizeX.toFloat() / gift.layoutParams.width
        val startScaleValueY = finalSizeY.toFloat() / gift.layoutParams.height

        val animator: ValueAnimator = ObjectAnimator.ofPropertyValuesHolder(
            gift,
            PropertyValuesHolder.ofFloat(View.SCALE_X, startScaleValueX),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, startScaleValueY)
        )
        // Position is driven by an update listener on the same animator, so flight and scaling
        // share one timeline.
        animator.addUpdateListener(
            CollectPrizesDialog.GiftFlightUpdateListener(
                measure,
                pathLength,
                globalPoint,
                gift
            )
        )
        animator.duration = 1000
        animatorsList.add(animator)
        val animators = AnimatorSet()
        animators.playTogether(animatorsList)

        animators.addListener(CollectPrizesDialog.CallbackOnEndListener(callback))
        animators.start()
    }

    /**
     * Maps a checkpoint order to its prize size. Values 1 to 3 select their own size; any other
     * value, including 0 and negatives, falls through to checkpoint 4.
     */
    @DimenRes
    private fun getPrizeSizeRes(prizeIndex: Int): Int {
        return when (prizeIndex) {
            1 -> R.dimen.collect_event_progressbar_checkpoint_1_prize_unblocked_size
            2 -> R.dimen.collect_event_progressbar_checkpoint_2_prize_unblocked_size
            3 -> R.dimen.collect_event_progressbar_checkpoint_3_prize_unblocked_size
            else -> R.dimen.collect_event_progressbar_checkpoint_4_prize_unblocked_size
        }
    }
}
