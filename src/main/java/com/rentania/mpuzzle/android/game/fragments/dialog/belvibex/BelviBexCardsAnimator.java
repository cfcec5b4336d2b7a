/*
 * Runs a repeating, staggered scale pulse over a list of card views. startPulsation builds one
 * AnimatorSet, starts it and records it in the inherited animators list. The set's end listener
 * starts it again while looping is true, and stop clears that flag. start relaunches the same set,
 * so startPulsation must have run first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards.BelviBexCard;
import com.rentania.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

class BelviBexCardsAnimator extends AnimatorHolder {

    private AnimatorSet animatorSet;
    /**
     * Read by the end listener; while it is true, every finished cycle starts another.
     */
    private boolean looping;

    void start() {
        looping = true;
        animatorSet.start();
    }

    void stop() {
        looping = false;
        // A running set is not cancelled here; with looping cleared, it ends after its current
        // cycle without restarting.
        if (!animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    void startPulsation(List<BelviBexCard> cards) {
        looping = true;

        List<Animator> animators = new ArrayList<>();
        Animator animator;
        int i = 0;
        for (BelviBexCard card : cards) {
            animator = AnimationUtils.scaleAnimator(card.getView(), 1f, 1.05f, 200);
            // Each card starts 100 ms after the one before it, so with three cards the pulses
            // begin at 0, 100 and 200 ms after the set's own delay.
            animator.setStartDelay(i * 100);
            animators.add(animator);
            i++;
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // Restarting the set when it ends applies this delay again, so cycles are spaced at least
        // 2 s apart.
        animatorSet.setStartDelay(2000);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // restart the pulsation until stop() is called
                if (looping) {
                    animation.start();
                }
            }
        });
        animatorSet.start();

        this.animators.add(animatorSet);
    }
}
