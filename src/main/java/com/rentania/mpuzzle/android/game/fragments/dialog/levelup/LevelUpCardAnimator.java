/*
 * Runs the level-up card sequence on views supplied by the caller. setupLayout sizes the card,
 * shine and glow images from dimension resources, then hands a half-turn X flip to
 * ViewUtils.runOnNextPreDraw, firing onFlip at the midpoint via RotationUpdateListener. fadeInCard
 * fades the card in, calls its callback and plays the entrance, returning translation, rotation
 * and scale to rest. The entrance's end triggers showGlow, which fades the front glow in, starts
 * the rotating shine and, after the fade, an endless glow pulse. hideRewardTexts and
 * hideGlowsAfter fade views out.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;

public class LevelUpCardAnimator extends AnimatorHolder {

    /**
     * Package-private so RotationUpdateListener can set its rotationX during the flip.
     */
    FrameLayout cardLayout;
    private ImageView glowBack;
    private ImageView glowFront;
    private ImageView shineImage;
    private ImageView cardImage;
    private ImageView coinsBagImage;
    private TextView rewardTitle;
    private TextView levelText;
    private TextView xpText;

    /**
     * Holds the endless glow pulse so hideGlowsAfter can cancel it; stays null until
     * startGlowPulse runs.
     */
    private AnimatorSet cardAnimatorSet;
    private Context context;

    /**
     * The coin bag and reward title are looked up inside cardLayout, so it must contain both ids;
     * the other views come from the arguments.
     */
    LevelUpCardAnimator(FrameLayout cardLayout,
                        FrameLayout mTextLayout,
                        FrameLayout rootLayout,
                        ImageView mGlowImage,
                        ImageView mGlowHolderImage,
                        ImageView mLevelUpShineImage,
                        ImageView mCardImage,
                        TextView mRewardLevelText,
                        TextView mRewardXpText) {

        context = cardLayout.getContext();
        this.cardLayout = cardLayout;
        // Replaces the inherited animators list with a fresh one for this instance.
        animators = new ArrayList<>();
        glowFront = mGlowImage;
        glowBack = mGlowHolderImage;
        shineImage = mLevelUpShineImage;
        cardImage = mCardImage;
        levelText = mRewardLevelText;
        xpText = mRewardXpText;
        coinsBagImage = cardLayout.findViewById(R.id.level_up_card_coins_bag);
        rewardTitle = cardLayout.findViewById(R.id.level_up_card_reward_title);
    }

    /**
     * The two glows pulse in opposite phase: glowFront goes 1 to 0 to 1 while glowBack goes 0 to 1
     * to 0.
     */
    private void startGlowPulse() {
        glowBack.setVisibility(View.VISIBLE);
        ObjectAnimator glowAnimation = ObjectAnimator.ofFloat(glowFront, View.ALPHA, 1f, 0f, 1f);
        glowAnimation.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator holderGlowAnimation = ObjectAnimator.ofFloat(glowBack, View.ALPHA, 0f, 1f, 0f);
        holderGlowAnimation.setRepeatCount(ValueAnimator.INFINITE);
        cardAnimatorSet = new AnimatorSet();
        // setDuration on the set applies 3000 ms to each child, and each child repeats forever, so
        // the set never ends on its own.
        cardAnimatorSet.setDuration(3000);
        cardAnimatorSet.playTogether(glowAnimation, holderGlowAnimation);
        cardAnimatorSet.start();
        animators.add(cardAnimatorSet);
    }

    private void playCardEntrance() {
        Animator entranceAnimation = null;

        // From Lollipop on the card follows a quadratic curve from its current translation to 0,0;
        // older versions move X and Y straight in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float controlX = context.getResources().getDimension(R.dimen.level_up_card_quad_control_point_x);
            float controlY = context.getResources().getDimension(R.dimen.level_up_card_quad_control_point_x);
            Path path = new Path();
            path.moveTo(cardLayout.getTranslationX(), cardLayout.getTranslationY());
            // The control point is the start offset plus the dimension values, e.g. a start of
            // (300, 200) with offsets (50, 50) gives control (350, 250), ending at (0, 0).
            path.quadTo(cardLayout.getTranslationX() + controlX, cardLayout.getTranslationY() + controlY, 0, 0);
            entranceAnimation = ObjectAnimator.ofFloat(cardLayout, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        } else {
            AnimatorSet entranceAnimationSet = new AnimatorSet();
            entranceAnimationSet.playTogether(
                    ObjectAnimator.ofFloat(cardLayout, View.TRANSLATION_X, cardLayout.getTranslationX(), 0),
                    ObjectAnimator.ofFloat(cardLayout, View.TRANSLATION_Y, cardLayout.getTranslationY(), 0));
            entranceAnimation = entranceAnimationSet;
        }

        // Whatever rotation, tilt and scale the card has when this starts animate back to 0 and 1
        // over 2500 ms, and the overshoot carries it past rest before settling.
        AnimatorSet cardAnimations = new AnimatorSet();
        cardAnimations.playTogether(
                entranceAnimation,
                ObjectAnimator.ofFloat(cardLayout, View.ROTATION, cardLayout.getRotation(), 0),
                ObjectAnimator.ofFloat(cardLayout, View.ROTATION_X, cardLayout.getRotationX(), 0),
                ObjectAnimator.ofFloat(cardLayout, View.ROTATION_Y, cardLayout.getRotationY(), 0),
                ObjectAnimator.ofFloat(cardLayout, View.SCALE_X, cardLayout.getScaleX(), 1),
                ObjectAnimator.ofFloat(cardLayout, View.SCALE_Y, cardLayout.getScaleY(), 1));
        cardAnimations.setDuration(2500);
        cardAnimations.setInterpolator(new OvershootInterpolator(1f));
        // Within this class the glow starts from here, after the card has landed.
        cardAnimations.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showGlow();
            }
        });
        cardAnimations.start();

        animators.add(cardAnimations);
    }

    /**
     * The shine fades in over 1000 ms while its rotation uses an 8000 ms duration; this is reached
     * through showGlow.
     */
    private void startShine() {
        shineImage.setVisibility(View.VISIBLE);
        AnimatorSet shineAnim = new AnimatorSet();
        shineAnim.playTogether(AnimationUtils.createFadeIn(shineImage, 1000),
                AnimationUtils.createRotation(shineImage, 8000));
        shineAnim.start();
        animators.add(shineAnim);
    }

    private void playRotationFlip(final Callback callback) {
        // Camera distance is derived from glowBack's width times 10, and a larger distance
        // flattens the perspective of the X rotation; the width is 0 before layout.
        DisplayUtils.setCameraDistanceDp(glowBack.getWidth() * 10, cardLayout);
        // Animates 0 to -180 degrees over 1000 ms; RotationUpdateListener applies the values to
        // cardLayout and fires the callback once past the midpoint.
        ValueAnimator rotationAnimation = ValueAnimator.ofFloat(0, -180);
        rotationAnimation.setInterpolator(new OvershootInterpolator(1f));
        rotationAnimation.setDuration(1000);
        rotationAnimation.addUpdateListener(new RotationUpdateListener(this, callback));
        rotationAnimation.start();
        animators.add(rotationAnimation);
    }

    /**
     * callback must be non-null: it is called unchecked when the fade ends, before the entrance
     * starts.
     */
    public void fadeInCard(final Callback callback) {
        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(cardLayout, View.ALPHA, 0, 1);
        fadeAnimation.setDuration(500);
        fadeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.call();
                playCardEntrance();
            }
        });
        fadeAnimation.start();
        animators.add(fadeAnimation);
    }

    /**
     * Each fade starts from the view's current alpha, so calling this mid-fade carries on from
     * there instead of jumping back to 1.
     */
    public void hideRewardTexts() {
        AnimatorSet fadeOutAnimation = new AnimatorSet();
        fadeOutAnimation.playTogether(
                ObjectAnimator.ofFloat(rewardTitle, View.ALPHA, rewardTitle.getAlpha(), 0),
                ObjectAnimator.ofFloat(levelText, View.ALPHA, levelText.getAlpha(), 0),
                ObjectAnimator.ofFloat(xpText, View.ALPHA, xpText.getAlpha(), 0),
                ObjectAnimator.ofFloat(coinsBagImage, View.ALPHA, coinsBagImage.getAlpha(), 0),
                ObjectAnimator.ofFloat(shineImage, View.ALPHA, shineImage.getAlpha(), 0));
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.start();
        animators.add(fadeOutAnimation);
    }

    /**
     * The pulse is cancelled first because its endless alpha updates on both glows would otherwise
     * keep overwriting this fade-out.
     */
    public void hideGlowsAfter(long delay) {
        if (cardAnimatorSet != null) {
            cardAnimatorSet.cancel();
        }
        AnimatorSet fadeOutAnimation = new AnimatorSet();
        fadeOutAnimation.playTogether(
                ObjectAnimator.ofFloat(cardImage, View.ALPHA, cardImage.getAlpha(), 0),
                ObjectAnimator.ofFloat(glowFront, View.ALPHA, glowFront.getAlpha(), 0),
                ObjectAnimator.ofFloat(glowBack, View.ALPHA, glowBack.getAlpha(), 0));
        fadeOutAnimation.setDuration(500);
        // The fade waits delay ms, then lasts 500 ms, e.g. delay 1000 hides the views from 1000 to
        // 1500 ms after the call.
        fadeOutAnimation.setStartDelay(delay);
        fadeOutAnimation.start();
        animators.add(fadeOutAnimation);
    }

    /**
     * The pulse starts only after the 1000 ms fade-in ends, while the shine starts right away
     * alongside it.
     */
    public void showGlow() {
        glowFront.setVisibility(View.VISIBLE);
        ObjectAnimator showAnimation = AnimationUtils.createFadeIn(glowFront, 1000);
        showAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startGlowPulse();
            }
        });
        showAnimation.start();
        startShine();
    }

    /**
     * Each view's layout params are cast to FrameLayout.LayoutParams, so the views must sit in a
     * FrameLayout; both glows get the same width and height.
     */
    public void setupLayout(final Callback onFlip) {
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) cardImage
                .getLayoutParams();
        cardLayoutParams.width = ResourceUtils.getInstance().getDimensionPixelSize(cardImage.getContext(),
                R.dimen.level_up_card_width);
        cardLayoutParams.height = ResourceUtils.getInstance().getDimensionPixelSize(cardImage.getContext(),
                R.dimen.level_up_card_height);
        cardImage.setLayoutParams(cardLayoutParams);

        FrameLayout.LayoutParams shineLayoutParams = (FrameLayout.LayoutParams) shineImage
                .getLayoutParams();
        shineLayoutParams.width = ResourceUtils.getInstance().getDimensionPixelSize(shineImage.getContext(),
                R.dimen.level_up_card_shine_size);
        shineLayoutParams.height = ResourceUtils.getInstance().getDimensionPixelSize(shineImage.getContext(),
                R.dimen.level_up_card_shine_size);
        shineImage.setLayoutParams(shineLayoutParams);

        FrameLayout.LayoutParams glowLayoutParams = (FrameLayout.LayoutParams) glowFront
                .getLayoutParams();
        FrameLayout.LayoutParams holderLayoutParams = (FrameLayout.LayoutParams) glowBack
                .getLayoutParams();
        glowLayoutParams.width = ResourceUtils.getInstance().getDimensionPixelSize(glowFront.getContext(),
                R.dimen.level_up_glow_width);
        holderLayoutParams.width = ResourceUtils.getInstance().getDimensionPixelSize(glowBack.getContext(),
                R.dimen.level_up_glow_width);
        glowLayoutParams.height = ResourceUtils.getInstance().getDimensionPixelSize(glowFront.getContext(),
                R.dimen.level_up_glow_height);
        holderLayoutParams.height = ResourceUtils.getInstance().getDimensionPixelSize(glowBack.getContext(),
                R.dimen.level_up_glow_height);
        glowFront.setLayoutParams(glowLayoutParams);
        glowBack.setLayoutParams(holderLayoutParams);
        // The flip is passed to ViewUtils.runOnNextPreDraw instead of starting directly, so
        // playRotationFlip reads glowBack's width after the new layout params are applied.
        ViewUtils.runOnNextPreDraw(glowFront, () -> {
            playRotationFlip(onFlip);
        });
    }

}
