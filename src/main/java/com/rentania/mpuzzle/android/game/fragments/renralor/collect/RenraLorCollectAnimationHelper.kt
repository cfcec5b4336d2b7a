/*
 * Plays a one-shot 400 ms entrance on the chest view, shrinking it from 1.2x to normal scale while
 * it fades from 0.6 to full opacity.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder

class RenraLorCollectAnimationHelper : AnimatorHolder() {

    fun animateChest(chest: View) {
        // The started animator goes into the inherited animators list, so AnimatorHolder keeps a
        // reference to it.
        animators.add(ObjectAnimator.ofPropertyValuesHolder(
            chest,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.6f, 1f))
            .apply {
                duration = 400
                start()
            })

    }
}
