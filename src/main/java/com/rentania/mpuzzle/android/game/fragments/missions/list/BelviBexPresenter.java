/*
 * Animates a missions list screen that has a reward chest: list rows and bonus views sliding in
 * and out, a big chest flying into place and bursting open, a medal flying along a curve, a
 * spinning glow, and reward cards handed to CardFlyAnimator. The constructor receives every view
 * it touches, so the caller owns the layout and this class only moves the views. Most sequences
 * are added to the inherited animators list, and cancelAll also stops the card effects. Methods
 * that take a Callback call it when their animation ends, which lets the caller chain the stages
 * one after another. Views are shown by rising from animationOffset below their place to
 * translation 0, and hidden by rising a further animationOffset above it while fading out.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.EmptyRewardListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BelviBexPresenter extends AnimatorHolder
{
	/**
	 * RecyclerView height that counts as full; animateItemsOut compares the live height against it
	 * to choose clipping and stagger.
	 */
	private int expectedHeight;
	private ConstraintLayout rootLayout;
	private RecyclerView recyclerView;
	private FrameLayout rewardContainer;
	private Button openButton;
	private TextView countText;
	private TextView bonusText;
	private ImageView bonusIcon;
	private ImageView bigChest;
	private ImageView chestLid;
	private ImageView glowView;
	private View superRewardBg;
	/**
	 * Pixel distance that rows travel vertically when they are shown or hidden.
	 */
	private int animationOffset;
	private CardFlyAnimator rewardEffects;

	BelviBexPresenter(int expectedHeight,
	                    ConstraintLayout rootLayout,
	                    RecyclerView recyclerView,
	                    FrameLayout rewardContainer,
	                    Button openButton,
	                    TextView countText,
	                    ImageView chestLid,
	                    TextView bonusText,
	                    ImageView bonusIcon,
	                    ImageView bigChest,
	                    ImageView glowView)
	{
		this.expectedHeight = expectedHeight;
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
		this.rewardContainer = rewardContainer;
		this.openButton = openButton;
		this.countText = countText;
		this.bigChest = bigChest;
		this.chestLid = chestLid;
		this.bonusText = bonusText;
		this.bonusIcon = bonusIcon;
		this.glowView = glowView;

		superRewardBg = rootLayout.findViewById(R.id.super_reward_bg);

		animationOffset = ResourceUtils.getInstance().getDimensionPixelSize(rootLayout.getContext(), R.dimen.missions_list_item_animation_offset);

		rewardEffects = new CardFlyAnimator();
	}

	/**
	 * Moves the view up by animationOffset and fades it to alpha 0 over 300 ms. Both targets are
	 * absolute, so the start is wherever the view is now.
	 */
	private ObjectAnimator createHideAnimator(View v)
	{
		PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -animationOffset);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, translationY, alpha);
		animator.setDuration(300);
		return animator;
	}

	private ObjectAnimator createShowAnimator(View v)
	{
		PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, translationY, alpha);
		animator.setDuration(300);
		return animator;
	}

	/**
	 * Sets the starting state for createShowAnimator: one offset below the layout position and
	 * fully transparent, so the view rises into place as it fades in.
	 */
	private void resetViewState(View v)
	{
		v.setTranslationY(animationOffset);
		v.setAlpha(0);
	}

	@Override
	public void cancelAll()
	{
		super.cancelAll();
		rewardEffects.cancelAnimations();
	}

	/**
	 * x and y are the size the chest starts from and toX, toY the point its visual top-left starts
	 * at. Scale is x / chestWidth, so with a 200 px wide chest and x = 100 the chest starts at
	 * 0.5. With the pivot at the center, the scaled chest's left edge sits (chestWidth - x) / 2
	 * inside its box, which the translation subtracts. Example: toX = 50, getX() = 300, x = 100
	 * gives fromX = 50 - 300 - 50 = -300, and the visual left is 300 - 300 + 50 = 50.
	 */
	void animateChestEntry(int x, int y, int toX, int toY) {
		float chestWidth = ResourceUtils.getInstance().getDimension(bigChest.getContext(), R.dimen.missions_big_chest_width);
		float chestHeight = ResourceUtils.getInstance().getDimension(bigChest.getContext(), R.dimen.missions_big_chest_height);
		bigChest.setScaleX(x / chestWidth);
		bigChest.setScaleY(y / chestHeight);
		float fromX = toX - bigChest.getX() - (chestWidth - x) / 2;
		float fromY = toY - bigChest.getY() - (chestHeight - y) / 2;
		bigChest.setTranslationX(fromX);
		bigChest.setTranslationY(fromY);

		// the chest flies along a curve back to its layout position
		float offset = ResourceUtils.getInstance().getDimension(bigChest.getContext(), R.dimen.missions_list_chest_fly_path_middle_point_offset);
		// The curve ends at translation (0, 0), the layout position. Its control point sits offset
		// up and to the left of the start, which bows the path.
		Path path = new Path();
		path.moveTo(fromX, fromY);
		path.quadTo(fromX - offset, fromY - offset, 0, 0);
		PathMeasure pathMeasure = new PathMeasure(path, false);
		float pathLength = pathMeasure.getLength();

		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bigChest, scaleX, scaleY);
		// The ObjectAnimator only drives scale back to 1. This listener places the chest each
		// frame at the interpolated fraction of the path's arc length, overwriting the translation
		// set above.
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			private float[] position = {0, 0};

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float progress = animation.getAnimatedFraction();

				pathMeasure.getPosTan(pathLength * progress, position, null);
				bigChest.setTranslationX(position[0]);
				bigChest.setTranslationY(position[1]);
			}
		});

		AnimatorSet bigChestAnimatorSet = new AnimatorSet();
		bigChestAnimatorSet.playTogether(animator, AnimationUtils.createFadeInAnimator(superRewardBg), AnimationUtils.createScaleAnimator(openButton, 0, 1));
		// Overrides the durations of all three children, so scale, background fade-in and button
		// pop-in all take 1000 ms.
		bigChestAnimatorSet.setDuration(1000);
		bigChestAnimatorSet.start();

		animators.add(bigChestAnimatorSet);
	}

	void animateItemsIn(final Callback callback)
	{
		// Rows start one offset below their slots, so clipping is turned off until the set ends.
		// Otherwise their start positions would be cut off.
		rootLayout.setClipChildren(false);
		recyclerView.setClipChildren(false);
		List<Animator> animations = new ArrayList<>();
		resetViewState(bonusText);
		animations.add(createShowAnimator(bonusText));
		resetViewState(bonusIcon);
		animations.add(createShowAnimator(bonusIcon));
		// Only the children currently attached to the RecyclerView are animated. A delay of (i +
		// 1) * 100 staggers them: the bonus views start at 0 ms, child 0 at 100 ms and child 3 at
		// 400 ms.
		for (int i = 0; i < recyclerView.getChildCount(); ++i)
		{
			View child = recyclerView.getChildAt(i);
			resetViewState(child);
			PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
			PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1);
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child, translationY, alpha);
			animator.setStartDelay((i + 1) * 100);
			animations.add(animator);
		}
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animations);
		animatorSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				rootLayout.setClipChildren(true);
				recyclerView.setClipChildren(true);
				callback.call();
			}
		});
		animatorSet.start();
		animators.add(animatorSet);
	}

	void animateItemsOut(final Callback callback)
	{
		// A list at full height keeps clipping on and starts its rows at the same time as the
		// bonus views. A shorter list unclips so the rows can rise visibly, and lags its rows by
		// one 100 ms step.
		boolean isRecyclerViewInMaxHeight = recyclerView.getHeight() == expectedHeight;
		if (!isRecyclerViewInMaxHeight)
		{
			rootLayout.setClipChildren(false);
			recyclerView.setClipChildren(false);
		}

		List<View> children = new ArrayList<>();
		for (int i = 0; i < recyclerView.getChildCount(); ++i)
			children.add(recyclerView.getChildAt(i));

		// Child index order need not match on-screen order, so the rows are sorted by Y. This
		// makes the stagger run from top to bottom.
		Collections.sort(children, (a, b) -> Float.compare(a.getY(), b.getY()));

		List<Animator> animations = new ArrayList<>();
		animations.add(createHideAnimator(bonusText));
		animations.add(createHideAnimator(bonusIcon));
		// With three rows and a list below full height, the delays are 100, 200 and 300 ms; at
		// full height they are 0, 100 and 200 ms.
		int offset = isRecyclerViewInMaxHeight ? 0 : 1;
		for (int i = 0; i < children.size(); ++i)
		{
			View child = children.get(i);
			ObjectAnimator animator = createHideAnimator(child);
			animator.setStartDelay((i + offset) * 100);
			animations.add(animator);
		}

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animations);
		animatorSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Clipping is restored whichever branch was taken above, then the caller
				// continues.
				rootLayout.setClipChildren(true);
				recyclerView.setClipChildren(true);
				callback.call();
			}
		});
		animatorSet.start();
		animators.add(animatorSet);
	}

	/**
	 * Moves upgradeView through translation from its current translation to a point given by the
	 * RecyclerView's content position plus two dimens. At the same time it shrinks to nothing
	 * while levelView fades in at the same spot in time.
	 */
	void flyMedalToTarget(final View upgradeView, final View levelView, long duration, final Callback callback)
	{
		levelView.setVisibility(View.VISIBLE);
		levelView.setAlpha(0);

		float fromX = upgradeView.getTranslationX();
		float fromY = upgradeView.getTranslationY();

		int[] recyclerViewPosition = DisplayUtils.getPositionInContent(recyclerView);
		float toX = recyclerViewPosition[0] + ResourceUtils.getInstance().getDimension(upgradeView.getContext(), R.dimen.missions_list_medal_fly_target_x);
		float toY = recyclerViewPosition[1] + ResourceUtils.getInstance().getDimension(upgradeView.getContext(), R.dimen.missions_list_medal_fly_target_y);

		Path path = new Path();
		path.moveTo(fromX, fromY);
		// The control point (fromX, toY) makes the path leave mostly vertically and arrive mostly
		// horizontally.
		path.quadTo(fromX, toY, toX, toY);
		PathMeasure pathMeasure = new PathMeasure(path, false);
		float pathLength = pathMeasure.getLength();

		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setDuration(duration);
		// The interpolator is linear, so progress is proportional to elapsed time. At progress
		// 0.25 the medal is a quarter of the arc length along, scaled to 0.75, and levelView alpha
		// is 0.25.
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{

			private float[] position = {0, 0};

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float progress = animation.getAnimatedFraction();

				pathMeasure.getPosTan(pathLength * progress, position, null);
				upgradeView.setTranslationX(position[0]);
				upgradeView.setTranslationY(position[1]);
				ViewUtils.setScale(upgradeView, 1f - progress);
				levelView.setAlpha(progress);
			}
		});

		valueAnimator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Afterwards the medal is removed from layout and levelView is reset to invisible
				// and transparent, ready for another run.
				upgradeView.setVisibility(View.GONE);
				levelView.setVisibility(View.INVISIBLE);
				levelView.setAlpha(0);
				callback.call();
			}
		});
		valueAnimator.start();
		animators.add(valueAnimator);
	}

	/**
	 * Plays a 150 ms drop, a 300 ms jump, a 300 ms squash and a 300 ms settle, then calls the
	 * callback after about 1050 ms. The lid and count text are made visible but transparent or
	 * zero-scaled first, so they appear only through the animation.
	 */
	void animateChestOpen(Callback callback)
	{
		float jumpHeight = ResourceUtils.getInstance().getDimension(bigChest.getContext(), R.dimen.missions_list_open_chest_jump_height);
		float racingHeight = ResourceUtils.getInstance().getDimension(bigChest.getContext(), R.dimen.missions_list_open_chest_racing_height);
		chestLid.setVisibility(View.VISIBLE);
		chestLid.setAlpha(0f);
		countText.setVisibility(View.VISIBLE);
		countText.setScaleX(0);
		countText.setScaleY(0);

		// Captured before any motion. The drop and jump targets are both absolute from this value,
		// so the jump travels from +racingHeight to -jumpHeight relative to the starting
		// translation.
		float currentTranslationY = bigChest.getTranslationY();
		AnimatorSet chestJerkSet = new AnimatorSet();
		// The chest squashes and fades out while the lid stretches from 0.2 to full height and
		// fades in, swapping one image for the other.
		chestJerkSet.playTogether(ObjectAnimator.ofFloat(bigChest, View.SCALE_Y, 1, 0.2f),
				AnimationUtils.createFadeOutAnimator(bigChest),
				ObjectAnimator.ofFloat(chestLid, View.SCALE_Y, 0.2f, 1),
				AnimationUtils.createFadeInAnimator(chestLid));
		chestJerkSet.setDuration(300);

		AnimatorSet chestFlySet = new AnimatorSet();
		// The lid's target also comes from its translation at call time, so it rises the same
		// jumpHeight as the chest. The open button shrinks away during the jump.
		chestFlySet.playTogether(ObjectAnimator.ofFloat(bigChest, View.TRANSLATION_Y, currentTranslationY - jumpHeight),
				ObjectAnimator.ofFloat(chestLid, View.TRANSLATION_Y, chestLid.getTranslationY() - jumpHeight),
				AnimationUtils.createScaleAnimator(openButton, 1, 0));
		chestFlySet.setDuration(300);
		chestFlySet.setInterpolator(new AccelerateInterpolator());

		Animator chestRacing = ObjectAnimator.ofFloat(bigChest, View.TRANSLATION_Y, currentTranslationY + racingHeight);
		chestRacing.setDuration(150);
		chestRacing.setInterpolator(new AccelerateInterpolator());

		AnimatorSet result = new AnimatorSet();
		result.playSequentially(chestRacing, chestFlySet, chestJerkSet);

		AnimatorSet postAnimation = new AnimatorSet();
		// Returns the lid to its layout position and full height, and pops in the count text.
		postAnimation.playTogether(ObjectAnimator.ofFloat(chestLid, View.TRANSLATION_Y, 0),
				ObjectAnimator.ofFloat(chestLid, View.SCALE_Y, 1),
				AnimationUtils.createScaleAnimator(countText, 0, 1));
		postAnimation.setDuration(300);

		AnimatorSet finalSet = new AnimatorSet();
		finalSet.playSequentially(result, postAnimation);
		finalSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				callback.call();
			}
		});
		finalSet.start();
		animators.add(finalSet);
	}

	/**
	 * The start delay lets the glow appear 800 ms after the call. It is made visible only when the
	 * scale animation starts, so it stays hidden during the delay. The overshoot interpolator
	 * makes it grow slightly past full size before settling while it starts rotating.
	 */
	void showGlow()
	{
		Animator showAlpha = AnimationUtils.createScaleAnimator(glowView, 0, 1);
		showAlpha.setDuration(300);
		showAlpha.setInterpolator(new OvershootInterpolator());
		showAlpha.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				glowView.setVisibility(View.VISIBLE);
			}
		});

		AnimatorSet tmpSet = new AnimatorSet();
		tmpSet.playTogether(showAlpha, AnimationUtils.createRotationAnimator(glowView, 15000, true));
		tmpSet.setStartDelay(800);
		tmpSet.start();
	}

	/**
	 * Fades the container in over 300 ms and only then starts the card flight, so the cards leave
	 * from a fully visible container.
	 */
	void fadeInAndShowRewards(final ViewGroup container, final View viewWithCards, final EmptyRewardListener listener)
	{
		container.animate()
				.alpha(1)
				.setDuration(300)
				.setListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd(Animator animation)
					{
						showRewardItems(container, viewWithCards, listener);
					}
				});
	}

	/**
	 * Only visible children are flown. The list is reversed, so the last child in the container is
	 * handed over first.
	 */
	void showRewardItems(final ViewGroup container, final View viewWithCards, EmptyRewardListener listener)
	{
		List<View> cards = new ArrayList<>();
		for (int i = 0; i < container.getChildCount(); ++i)
		{
			View view = container.getChildAt(i);
			if (view.getVisibility() == View.VISIBLE)
			{
				cards.add(view);
			}
		}

		Collections.reverse(cards);

		rewardEffects.flyCardsDefault(0, viewWithCards, cards, listener, 0, false);
	}

	/**
	 * Does nothing unless the container is visible. Otherwise it waits 1500 ms, fades it out, and
	 * sets it to GONE so it stops occupying layout space.
	 */
	void hideRewardContainer()
	{
		if (rewardContainer.getVisibility() == View.VISIBLE)
		{
			ObjectAnimator rewardContainerAnimator = AnimationUtils.createFadeOutAnimator(rewardContainer);
			rewardContainerAnimator.addListener(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					rewardContainer.setVisibility(View.GONE);
				}
			});
			rewardContainerAnimator.setStartDelay(1500);
			rewardContainerAnimator.start();
			animators.add(rewardContainerAnimator);
		}
	}
}
