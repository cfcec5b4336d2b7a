/*
 * Supplies the animators that androidx Visibility asks for when a view enters or leaves a scene;
 * each one moves translationY and alpha together in a single ObjectAnimator.
 */
package com.rentania.utils.transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/**
 * A view that appears rises into place from riseHeight below while fading in; a view that
 * disappears rises by riseHeight further while fading out.
 */
public class RiseVisibilityTransition extends Visibility {

    /**
     * Distance in pixels along Y. A positive value starts the appearing view below its place,
     * since translationY grows downward.
     */
    private final float riseHeight;

    public RiseVisibilityTransition(float riseHeight) {
        this.riseHeight = riseHeight;
    }

    /**
     * With riseHeight 40 the view starts 40 px lower and transparent, and ends at translationY 0
     * and alpha 1.
     */
    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, riseHeight, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
    }

    /**
     * With riseHeight 40 the view moves from its place to 40 px higher while alpha falls from 1 to
     * 0.
     */
    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -riseHeight),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        // The hidden view is put back in place, so it shows normally when made visible again.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0f);
                view.setAlpha(1f);
            }
        });
        return animator;
    }
}
