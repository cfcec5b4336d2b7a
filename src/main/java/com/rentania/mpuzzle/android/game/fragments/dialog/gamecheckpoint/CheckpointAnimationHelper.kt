/*
 * Plays a two-stage reward animation for a checkpoint dialog. animateCoinsFlight places the shine,
 * coins and flashes at a drop point. It then fades the views in with a staggered cascade and makes
 * each coin jump. When that set ends, its listener calls animateViewsIn, which slides the card and
 * glow views up from layoutOffset and returns the coins to zero translation and unit scale, then
 * runs the caller's callback. Each AnimatorSet is added to the inherited animators collection
 * before it starts, while showGlow starts its effects directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper
import com.rentania.utils.Callback
import com.rentania.utils.ViewUtils

class CheckpointAnimationHelper : AnimatorHolder() {

    companion object

    /**
     * Expects the coins to hold the translations and scales set by animateCoinsFlight, because
     * every coin animator runs from the view's current value back to translation 0 and scale 1.
     */
    private fun animateViewsIn(
        coinViews: List<View>,
        cardView: View,
        lightBlue: View,
        roundLight: View,
        layoutOffset: Int,
        callback: Callback
    ) {
        val elements = listOf(cardView, lightBlue, roundLight)
        val animationSet = AnimatorSet()
        val animators = arrayListOf<Animator>()

        // slide cardView, lightBlue and roundLight in from layoutOffset
        elements.forEachIndexed { _, view ->
            view.translationY = layoutOffset.toFloat()
            // The start value is read from cardView. cardView is first in the list, so its
            // translationY is already layoutOffset when every view's animator is built, and all
            // three views travel the same path. For example, with layoutOffset 300 each view moves
            // from 300 to 0 over 600 ms.
            ObjectAnimator.ofFloat(
                view, View.TRANSLATION_Y, cardView.translationY, 0f
            ).apply {
                duration = 600
                interpolator = AccelerateDecelerateInterpolator()
                animators += this
                // Visibility changes here, while the animator is only being built, so the views
                // appear at the offset before the set starts.
                view.visibility = View.VISIBLE
            }
        }
        // The glow starts right away and is not part of the set, so its timing does not delay the
        // callback.
        showGlow(lightBlue, roundLight)
        // show reward card
        cardView.visibility = View.VISIBLE
        // move coins into place in a cascade, starting from the last one
        for (reversedIndex in coinViews.size downTo 1) {
            // coinIndex counts up from 0 while the list index counts down, so the last coin starts
            // first. With 4 coins, coins 3, 2, 1 and 0 start after 0, 15, 30 and 45 ms. An empty
            // list skips the loop.
            val coinIndex = (coinViews.size - reversedIndex)
            var recyclerView = coinViews[reversedIndex - 1]
            ObjectAnimator.ofFloat(
                recyclerView, View.TRANSLATION_X, recyclerView.translationX, 0f
            ).apply {
                duration = 600
                startDelay = 15 * coinIndex.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                animators += this
            }
            ObjectAnimator.ofFloat(
                recyclerView, View.TRANSLATION_Y, recyclerView.translationY, 0f
            ).apply {
                duration = 600
                startDelay = 15 * coinIndex.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                animators += this
            }
            // No interpolator is set on the scale animators, so they keep the animator's default.
            ObjectAnimator.ofFloat(
                recyclerView, View.SCALE_X, recyclerView.scaleX, 1f
            ).apply {
                duration = 600
                startDelay = 15 * coinIndex.toLong()
                animators += this
            }
            ObjectAnimator.ofFloat(
                recyclerView, View.SCALE_Y, recyclerView.scaleY, 1f
            ).apply {
                duration = 600
                startDelay = 15 * coinIndex.toLong()
                animators += this
            }
        }
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}

            // The set ends only after its longest child, at 600 ms plus the largest coin delay, so
            // the callback fires after the whole cascade.
            override fun onAnimationEnd(animation: Animator) {
                callback.call()
            }
        })
        animationSet.playTogether(animators)
        // this.animators is the inherited holder, which is not the local list of the same name
        // that was just played.
        this.animators.add(animationSet)
        animationSet.start()
    }

    fun showGlow(lightBlue: View, roundLight: View) {
        CardAnimationHelper.fadeInAndSpin(roundLight)
        // Alpha is zeroed before the view becomes visible, so it is not drawn fully opaque before
        // the pulse starts.
        lightBlue.alpha = 0f
        lightBlue.visibility = View.VISIBLE
        CardAnimationHelper().createPulseAnimator(
            lightBlue, 0.6f, 2000
        ).start()
    }

    /**
     * Needs at least one coin, because coinViews[0] is read, and at least as many flashes as
     * coins. Views must already be measured, since their widths and heights are used for
     * positioning.
     */
    fun animateCoinsFlight(
        dropShine: View,
        dropX: Float,
        dropY: Float,
        coinViews: List<View>,
        flashes: List<View>,
        cardView: View,
        lightBlue: View,
        roundLight: View,
        layoutOffset: Int,
        flyFinishCallback: Callback
    ) {
        // center the shine on the drop point and show it
        val centerX = dropShine.width / 2
        val centerY = dropShine.height / 2
        // Integer halves centre the shine. For example, width 200 and dropX 500 give x = 400.
        dropShine.x = dropX - centerX
        dropShine.y = dropY - centerY
        CardAnimationHelper.fadeInAndSpin(dropShine)
        dropShine.visibility = View.VISIBLE

        val location = IntArray(2)
        // Every coin and flash is offset from the first coin's window position. For example,
        // location x 100, dropX 400 and width 60 give translationX 270 for each view.
        coinViews[0].getLocationInWindow(location)
        // move coins and flashes to the drop point and make them transparent
        coinViews.forEach { view ->
            view.translationX = dropX - location[0] - view.width / 2
            view.translationY = dropY - location[1] - view.height / 2
            view.scaleX = 0.76f
            view.scaleY = 0.76f
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        flashes.forEach { view ->
            view.translationX = dropX - location[0] - coinViews[0].width / 2
            view.translationY = dropY - location[1] - coinViews[0].height / 2
            view.scaleX = 2.28f
            view.scaleY = 2.28f
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        val animationSet = AnimatorSet()
        val animationList = ArrayList<Animator>()

        // flash and coin pairs, starting from the last coin
        val elementArray = arrayListOf<View>()
        // Builds an alternating list that starts from the last coin, with flashes at even indices
        // and coins at odd ones. With 3 coins it is f2, c2, f1, c1, f0, c0.
        for (reversedIndex in 1..coinViews.size) {
            val coinIndex = (coinViews.size - reversedIndex)
            elementArray.add(flashes[coinIndex])
            elementArray.add(coinViews[coinIndex])
        }

        // animate flashes and jump coins
        val durationOffset = 10L
        // The jump height is 15 passed through ViewUtils.scaleByDensity for the coin's context.
        val jumpLength = ViewUtils.scaleByDensity(coinViews[0].context, 15).toFloat()
        elementArray.forEachIndexed { index, view ->
            ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f).apply {
                duration = 200
                // Fade-ins are staggered by 10 ms per list position, so index 3 starts at 30 ms.
                startDelay = durationOffset * index
                animationList += this
            }
            // Odd indices are coins. Each one rises by jumpLength and returns over 200 ms,
            // starting 15 ms per index.
            if (!(index % 2 == 0)) {
                ObjectAnimator.ofFloat(
                    view, View.TRANSLATION_Y, view.translationY, view.translationY - jumpLength, view.translationY
                ).apply {
                    duration = 200
                    startDelay = 15L * index
                    interpolator = AccelerateDecelerateInterpolator()
                    animationList += this
                }
            } else {
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                    duration = 200
                    // A flash's fade-out starts at twice its fade-in delay. At index 4 the fade-in
                    // starts at 40 ms and the fade-out at 80 ms.
                    startDelay = durationOffset * index * 2
                    animationList += this
                }
            }
        }
        // hide the shine and run the entrance animation
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                dropShine.visibility = View.GONE
                // flyFinishCallback is passed through here, so it fires only after the second
                // stage ends.
                animateViewsIn(
                    coinViews,
                    cardView,
                    lightBlue,
                    roundLight,
                    layoutOffset,
                    flyFinishCallback
                )
            }
        })
        animationSet.playTogether(animationList)
        animators.add(animationSet)
        animationSet.start()
    }
}
