/*
 * Flips a view about its horizontal axis between two angles given at construction. The constructor
 * builds a property key from both angles, and both capture methods store those angles.
 * createAnimator then animates the end view's rotationX from the first angle to the second.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class FlipTransition extends Transition {

	private String PROPNAME_ROTATIONX;
	private float from;
	private float to;
	private String[] transitionProperties;

	public FlipTransition(float from, float to) {
		this.from = from;
		this.to = to;
		// Concatenation runs left to right, so the angles are appended as text, not summed: 0 and
		// 90 give "puzzle:flip:rotationx0.090.0".
		PROPNAME_ROTATIONX = "puzzle:flip:rotationx" + from + to;
		transitionProperties = new String[]{
			PROPNAME_ROTATIONX
		};
	}

	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		transitionValues.values.put(PROPNAME_ROTATIONX, from);
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		transitionValues.values.put(PROPNAME_ROTATIONX, to);
	}

	@Override
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		// With no end values or end view, null is returned and nothing rotates.
		if(endValues!=null && endValues.view!=null){
			return ObjectAnimator.ofFloat(endValues.view, View.ROTATION_X, from, to);
		}
		return null;
	}


	@Override
	public String[] getTransitionProperties() {
		return transitionProperties;
	}
}
