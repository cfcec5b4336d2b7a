/*
 * A transition that animates a view's 2D rotation. It records the rotation in the start scene and
 * in the end scene under one key, then builds an animator only when both values exist and differ.
 */
package com.rentania.utils.transitions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class RotationTransition extends Transition {

    /**
     * This key stores the captured rotation in the values map.
     */
    private static final String ROTATION_PROPERTY = "RotationTransition:rotation";

    private void captureValues(TransitionValues transitionValues) {
        transitionValues.values.put(ROTATION_PROPERTY, transitionValues.view.getRotation());
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator result = null;
        // If either side is missing, as when a view is only in one scene, the result is null and
        // nothing animates.
        if (startValues != null && endValues != null) {
            View view = endValues.view;

            float startRotation = (Float) startValues.values.get(ROTATION_PROPERTY);
            float endRotation = (Float) endValues.values.get(ROTATION_PROPERTY);

            // Equal angles give no animator. For 0 to 90, the view is set back to 0 and then
            // animated to 90, because it already shows the end state when this runs.
            if (startRotation != endRotation) {
                view.setRotation(startRotation);
                result = ObjectAnimator.ofFloat(view, View.ROTATION, endRotation);
            }
        }
        return result;
    }
}
