/*
 * A visibility transition that pulses a view's scale when it appears or disappears. It grows from
 * 1 to a peak, then shrinks back to 1, as two animations played one after the other.
 */
package com.rentania.utils.transitions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import com.rentania.utils.AnimationUtils;

public class ScaleUpAndDownTransition extends Visibility {

    /**
     * The peak scale of the pulse. For example, 1.2 grows the view by 20% and then returns it to
     * normal size.
     */
    private float mMaxScale;

    public ScaleUpAndDownTransition(float maxScale) {
        mMaxScale = maxScale;
    }

    private Animator createScaleAnimator(final View view){
        AnimatorSet animatorSet = new AnimatorSet();
        // Each step is built by AnimationUtils.scale from a start scale to an end scale.
        // playSequentially runs the shrink only after the grow has finished.
        animatorSet.playSequentially(
            AnimationUtils.scale(view, 1f, mMaxScale),
            AnimationUtils.scale(view, mMaxScale, 1f)
        );
        return animatorSet;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // When the view appears it exists in the end scene, so its end view is the one animated.
        return createScaleAnimator(endValues.view);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // On disappear the passed view is animated, since endValues may be null here.
        return createScaleAnimator(view);
    }
}
