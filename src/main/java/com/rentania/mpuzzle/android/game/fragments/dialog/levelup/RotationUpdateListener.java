/*
 * Maps the flip animator's 0 to -180 degree values onto the card's rotationX and fires a callback
 * once, past the midpoint.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import android.animation.ValueAnimator;

import com.rentania.utils.Callback;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LevelUpCardAnimator cardAnimator;
    final Callback callback;
    boolean flipped;

    RotationUpdateListener(LevelUpCardAnimator animator, Callback callback) {
        this.cardAnimator = animator;
        this.callback = callback;
        flipped = false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Up to half the fraction the value applies directly, so -90 shows the card edge-on; after
        // that -180 is subtracted, e.g. -91 becomes -271, the same orientation as 89 degrees,
        // turning the card back toward the viewer.
        if (animation.getAnimatedFraction() <= 0.5f) {
            cardAnimator.cardLayout.setRotationX(value);
        } else {
            // Past the half turn the card is shown mirrored; the callback fires only once
            cardAnimator.cardLayout.setRotationX(value - 180.f);
            // flipped limits the callback to one call, though this branch runs on every later
            // frame.
            if (!flipped) {
                flipped = true;
                callback.call();
            }
        }

    }
}
