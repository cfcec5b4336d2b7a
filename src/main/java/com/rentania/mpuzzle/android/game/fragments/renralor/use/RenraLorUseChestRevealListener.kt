/*
 * Runs when the chest box shrink ends and swaps the chest for the bag. The bag and its text become
 * visible, with the bag at the 0.5 scale the bag-appear animation starts from. The box and shine
 * become INVISIBLE, so they keep their layout space.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class RenraLorUseChestRevealListener(
        private val bag: View,
        private val bagText: View,
        private val chestBox: View,
        private val chestShine: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        bag.scaleX = 0.5f
        bag.scaleY = 0.5f
        bag.visibility = View.VISIBLE
        bagText.visibility = View.VISIBLE
        chestBox.visibility = View.INVISIBLE
        chestShine.visibility = View.INVISIBLE
    }
}
