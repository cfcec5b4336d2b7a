/*
 * Drives the entrance animation of the missions tutorial dialog. A pink light fades in while the
 * content block slides up into place, and each waits half of an animation time read once from an
 * integer resource. When the slide ends, its listener starts a rotating shine and fades in a star
 * layer, so those two appear only if animateContent has run. animatePinkLight and animateContent
 * do not depend on each other.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.ResourceUtils;

class MissionsTutorialAnimator {

	private ImageView pinkLightImage;
	private ConstraintLayout contentLayout;
	private ImageView shineImage;
	private ImageView starsImage;

	private int animationTime;

	MissionsTutorialAnimator(ImageView pinkLightImage, ConstraintLayout contentLayout,
	                         ImageView shineImage, ImageView starsImage) {

		this.pinkLightImage = pinkLightImage;
		this.contentLayout = contentLayout;
		this.shineImage = shineImage;
		this.starsImage = starsImage;

		// Base time for both start delays; each of animatePinkLight and animateContent waits half
		// of it.
		animationTime = ResourceUtils.getInstance().getInteger(contentLayout.getContext(), R.integer.missions_tutorial_animation_time);
	}

	private void startShineAnimation() {
		shineImage.setVisibility(View.VISIBLE);

		AnimatorSet animSet = new AnimatorSet();
		// The fade lasts 1000 ms and the rotation 10500 ms, and both start at the same moment, so
		// the shine keeps turning after it is fully visible.
		animSet.playTogether(AnimationUtils.createFadeIn(shineImage, 1000),
				AnimationUtils.createRotation(shineImage, 10500, true)
		);
		animSet.start();
	}

	private void fadeInStars() {
		starsImage.setVisibility(View.VISIBLE);
		Animator fadeIn = AnimationUtils.createAlphaAnimator(starsImage, 0, 1, 700);
		fadeIn.start();
	}

	void animateContent() {

		// Shine and stars stay hidden through the delay and the slide; startShineAnimation and
		// fadeInStars make them visible again from the end listener.
		shineImage.setVisibility(View.INVISIBLE);
		starsImage.setVisibility(View.INVISIBLE);

		// With an animation time of 1000 ms, the content waits 500 ms and then slides for 500 ms,
		// so the shine and stars start at about 1000 ms.
		int contentAppearingDelay = animationTime / 2;

		float translationY = ResourceUtils.getInstance().getDimension(contentLayout.getContext(), R.dimen.missions_tutorial_content_translation_y);

		// The layout is pushed down by the dimension first, so animating back to 0 slides it up to
		// its laid-out position.
		contentLayout.setTranslationY(translationY);
		contentLayout.animate()
				.translationY(0f)
				.setStartDelay(contentAppearingDelay)
				.setDuration(500)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						startShineAnimation();
						fadeInStars();
					}
				}).
				start();
	}

	void animatePinkLight() {

		int pinkLightDelay = animationTime / 2;

		// Alpha is set to 0 now so the light stays hidden during the start delay instead of
		// showing before its fade.
		pinkLightImage.setAlpha(0f);

		ObjectAnimator pinkLightAnimator = AnimationUtils.createFadeIn(pinkLightImage, 1000);
		pinkLightAnimator.setStartDelay(pinkLightDelay);
		pinkLightAnimator.start();
	}

}
