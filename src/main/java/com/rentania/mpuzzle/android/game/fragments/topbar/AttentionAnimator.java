/*
 * Plays a repeating scale pulse on an ImageView and stops it on request, tracking one pulse per
 * view id so that a repeated start for the same id is ignored.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.utils.AnimationUtils;

import java.util.HashMap;
import java.util.Map;

public class AttentionAnimator extends AnimatorHolder {

    /**
     * Maps a view id to its running pulse; because lookup is by id, two views sharing an id share
     * one entry.
     */
    private Map<Integer, Animator> animators2 = new HashMap<>();

    AttentionAnimator() {
    }

    @Override
    public void cancelAll() {
        super.cancelAll();
        animators2.clear();
    }

    void startAttentionAnimation(final ImageView imageView) {
        Integer id = imageView.getId();
        if (animators2.containsKey(id)) {
            return;
        }
        AnimatorSet animatorSetScale = new AnimatorSet();
        // Five 200 ms steps make a 1000 ms cycle, with the scale going from 1 to 0.5, 1.2, 0.95,
        // 1.15 and back to 1.
        animatorSetScale.playSequentially(
                AnimationUtils.createScaleAnimator(imageView, 1, 0.5f, 200),
                AnimationUtils.createScaleAnimator(imageView, 0.5f, 1.2f, 200),
                AnimationUtils.createScaleAnimator(imageView, 1.2f, 0.95f, 200),
                AnimationUtils.createScaleAnimator(imageView, 0.95f, 1.15f, 200),
                AnimationUtils.createScaleAnimator(imageView, 1.15f, 1f, 200));

        // Restarts the set when it ends, with the 2000 ms delay set only here, so the first cycle
        // starts at once and each later one waits.
        animatorSetScale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //repeat
                animatorSetScale.setStartDelay(2000);
                animatorSetScale.start();
            }
        });
        animatorSetScale.start();

        animators.add(animatorSetScale);
        animators2.put(id, animatorSetScale);
    }

    void stopAttentionAnimation(final ImageView imageView) {
        Integer id = imageView.getId();
        Animator animator = animators2.get(id);
        if (animator != null) {
            // Listeners go first because cancel also reports an end, which would otherwise restart
            // the pulse.
            animator.removeAllListeners();
            animator.cancel();
            animators2.remove(id);

            // Cancel can stop mid-cycle, so the scale is reset by hand.
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
        }
    }
}
