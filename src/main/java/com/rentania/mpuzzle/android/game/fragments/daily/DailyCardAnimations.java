/*
 * Builds the ValueAnimators and update listeners for three daily card effects: a flip, a glow, and
 * swapping two cards inside a container. Each listener reads only the animator's animated
 * fraction, from 0 to 1, not its value, so the 1-to-0 range of the animators does not affect them.
 * Each listener keeps its own one-shot flag, so its midpoint action (flipping the card, hiding the
 * mask and setting the label, or swapping children) runs once, on the first update at or past
 * fraction 0.5. Start values are captured when a listener is created, so a fresh listener is
 * needed for each run.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import device.DeviceHelper;

import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.ViewUtils;

public class DailyCardAnimations {

    public ValueAnimator createFlipAnimator() {
        ValueAnimator flipAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(500);
        flipAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return flipAnimator;
    }

    public AnimatorUpdateListener createFlipUpdateListener(final DailyCardView cardView) {
        // Read once, before any flip happens, so the scale direction below stays fixed for the
        // whole run even after flipCard changes the card.
        final boolean backIsHidden = cardView.isBackVisible();

        return new AnimatorUpdateListener() {
            // The card is flipped only once, when the animation passes its midpoint
            boolean performedCardFlip = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // A null animator is treated as finished: rotation becomes about 0 and the flip
                // fires if it has not already.
                float percentDone = animator != null ? animator.getAnimatedFraction() : 1f;

                // Create a "bump" effect in the middle of the animation
                float rotation = (float) Math.sin(percentDone * Math.PI) * 90;

                if (DeviceHelper.isScaleEffectEnabled()) {
                    // Give us more dimension by scaling the x&y axes
                    float scaleFloat = 1 + (percentDone * 0.12f);
                    if (!backIsHidden) {
                        // This branch shrinks the card from 1.12 back to 1. For example, at
                        // fraction 0.25 the scale is 1 + 0.75 * 0.12 = 1.09.
                        scaleFloat = 1 + (1.00f - percentDone) * 0.12f;
                    }
                    ViewUtils.setScale(cardView, scaleFloat);
                }

                cardView.setRotationY(rotation);

                if (percentDone >= 0.5f && performedCardFlip) {
                    cardView.flipCard();
                    performedCardFlip = false;
                }
            }
        };
    }

    public ValueAnimator createGlowAnimator() {
        return ValueAnimator.ofFloat(1f, 0f).setDuration(1500);
    }

    public AnimatorUpdateListener createGlowUpdateListener(final DailyCardView cardView,
                                                           final boolean setToTime,
                                                           final String valueToSetText) {

        return new AnimatorUpdateListener() {
            // Once past the midpoint, hide the image mask and set the day label text (only once)
            boolean canPopulateGlow = setToTime;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percentDone = animation.getAnimatedFraction();

                // Alpha rises from 0 to 0.98 at the midpoint and falls back to about 0 at the end.
                float currentGlowAlpha = (float) Math.sin(percentDone * Math.PI) * 0.98f;
                cardView.getGlowMask().setAlpha(currentGlowAlpha);

                // When setToTime is false the flag starts false, so the mask and label are never
                // touched.
                if (percentDone >= 0.5f && canPopulateGlow) {
                    cardView.getImageMask().setVisibility(View.INVISIBLE);
                    cardView.getDayLabel().setText(valueToSetText);
                    canPopulateGlow = false;
                }
            }
        };
    }

    public ValueAnimator createFadeAnimator() {
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(400);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return fadeAnimator;
    }

    public AnimatorUpdateListener createSwapUpdateListener(final ViewGroup cardContainer,
                                                           final DailyCardView to,
                                                           final DailyCardView from,
                                                           final boolean isRtl) {
        // Every start value is snapshotted here, and each update interpolates from these snapshots
        // rather than from the views' current state.
        final float fromRotation = from.getRotation();
        final float toRotation = to.getRotation();
        final float rotationDifference = toRotation - fromRotation;

        final float fromScale = from.getScaleX();
        final float toScale = to.getScaleX();
        final float scaleDiff = toScale - fromScale;

        final float fromX = from.getTranslationX();
        final float toX = to.getTranslationX();

        final float fromY = from.getTranslationY();
        final float toY = to.getTranslationY();

        int dir = isRtl ? -1 : 1;
        // The horizontal offset is negated for right-to-left layouts, so both cards slide the
        // other way.
        final float xTrans = ResourceUtils.getInstance().getDimension(cardContainer.getContext(), R.dimen.daily_popup_x_animation_offset) * dir;
        final float yTrans = toY - fromY;

        AnimatorUpdateListener swapUpdateListener = new AnimatorUpdateListener() {
            boolean swappedViews = true;

            /**
             * Reverse the order of the 2 child views in a given <code>ViewGroup</code>
             *
             * @param viewContainer The view group which holds the 2 children
             */
            private void swapChildViews(ViewGroup viewContainer) {
                if (viewContainer == null)
                    return;

                // Removing both children and re-adding them in reverse order swaps which card is
                // drawn on top, since later children draw over earlier ones.
                View childAt0 = viewContainer.getChildAt(0);
                View childAt1 = viewContainer.getChildAt(1);

                viewContainer.removeView(childAt0);
                viewContainer.removeView(childAt1);

                viewContainer.addView(childAt1);
                viewContainer.addView(childAt0);
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percentDone = animation != null ? animation.getAnimatedFraction() : 1f;

                // A zero start rotation mirrors the interpolated angle. For example, with from at
                // 0° and to at 10°, from ends at (0 + 10) * -1 = -10°.
                float inversionFactor0 = fromRotation == 0 ? -1 : 1;
                float inversionFactor1 = toRotation != 0 ? 1 : -1;

                // Brightness runs from 0.9 up to about 1.0. The two values move in opposite
                // directions, and isRtl decides which card brightens.
                float brightnessValue0 = 0.9f + percentDone * 0.100000024f;
                float brightnessValue1 = 0.9f + (1 - percentDone) * 0.100000024f;

                from.setCardParams(fromX - (xTrans * percentDone), fromY + yTrans * percentDone, fromScale + scaleDiff * percentDone, (fromRotation + (rotationDifference) * percentDone) * inversionFactor0);
                to.setCardParams(toX - xTrans * percentDone, toY - yTrans * percentDone, toScale - scaleDiff * percentDone, (toRotation - (rotationDifference) * percentDone) * inversionFactor1);
                from.setBrightness(!isRtl ? brightnessValue0 : brightnessValue1);
                to.setBrightness(!isRtl ? brightnessValue1 : brightnessValue0);
                // The day labels cross-fade, one going from 0 to 1 while the other goes from 1 to
                // 0.
                from.getDayLabel().setAlpha(!isRtl ? percentDone : 1 - percentDone);
                to.getDayLabel().setAlpha(isRtl ? percentDone : 1 - percentDone);

                // The flag is cleared before the swap, so later updates past the midpoint cannot
                // swap the children back.
                if (percentDone >= 0.5f & swappedViews) {
                    swappedViews = false;
                    swapChildViews(cardContainer);
                }
            }
        };
        return swapUpdateListener;
    }
}
