/*
 * Fades a view in during an AndroidX transition by animating its alpha from fully transparent to
 * opaque. Both capture methods store fixed constants under one key. createAnimator ignores the
 * captured values and animates alpha from 0 to 1 on the end view.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class FadeIn extends Transition {
	private String PROPNAME_FADE_IN = "puzzle:fade:in";
	private float from = 0f;
	private float to = 1f;
	private String[] transitionProperties = new String[]{
		PROPNAME_FADE_IN
	};

	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		transitionValues.values.put(PROPNAME_FADE_IN, from);
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		transitionValues.values.put(PROPNAME_FADE_IN, to);
	}

	@Override
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		// With no end values or end view, null is returned, so no fade runs.
		if(endValues!=null && endValues.view!=null){
			return ObjectAnimator.ofFloat(endValues.view, View.ALPHA, from, to);
		}
		return null;
	}


	@Override
	public String[] getTransitionProperties() {
		return transitionProperties;
	}
}
