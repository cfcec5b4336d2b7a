/*
 * Records scaleX and scaleY through one capture helper for both scenes. createAnimator then
 * compares the two records and hands any change to AnimationUtils.scaleXY. Views present in only
 * one scene, or whose scale is unchanged, get no animator.
 */
package com.rentania.utils.transitions;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import com.rentania.utils.AnimationUtils;

/**
 * Animates a change of a view's scale: the scale captured before the scene change runs to the
 * scale the view has after it, on both axes.
 */
public class ScaleTransition extends Transition {

    /**
     * Prefixing the keys with package and class keeps them from clashing with values that other
     * transitions put in the same TransitionValues map.
     */
    private static final String PROP_SCALE_X = "com.rentania.utils:ScaleTransition:scaleX";
    private static final String PROP_SCALE_Y = "com.rentania.utils:ScaleTransition:scaleY";

    private static void captureValues(TransitionValues values) {
        values.values.put(PROP_SCALE_X, values.view.getScaleX());
        values.values.put(PROP_SCALE_Y, values.view.getScaleY());
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues,
                                   @Nullable TransitionValues endValues) {
        // A side is null when the view exists in only one scene; returning null makes the
        // framework skip animating it.
        if (startValues == null || endValues == null) {
            return null;
        }
        float fromX = (Float) startValues.values.get(PROP_SCALE_X);
        float fromY = (Float) startValues.values.get(PROP_SCALE_Y);
        float toX = (Float) endValues.values.get(PROP_SCALE_X);
        float toY = (Float) endValues.values.get(PROP_SCALE_Y);
        // A change on one axis alone, such as X going from 1.0 to 1.5 with Y fixed, still yields
        // an animator.
        if (fromX == toX && fromY == toY) {
            return null;
        }
        View view = endValues.view;
        // The view already holds the end scale; it is set back to the start so the animator
        // begins from what was on screen.
        view.setScaleX(fromX);
        view.setScaleY(fromY);
        return AnimationUtils.scaleXY(view, fromX, toX, fromY, toY);
    }
}
