/*
 * Flies a list of card views into a target view, called the hole here. Each card scales down to
 * fit the hole, follows a quadratic Bézier curve in translation space, rotates, fades in, can
 * light up an optional flash child, and fades out during its last 130 ms. computeDelays staggers
 * the per-card sets, and one AnimatorSet combines them. That set is kept in a field so
 * cancelAnimations can stop it. The listener hears onAnimationsStart when card 0 starts,
 * onCardStart and onCardEnd for each card, and onAnimationsEnd when the whole set ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.View;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.DisplayUtils;

import puzzle.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class CardFlyAnimator {

    /**
     * Holds only the latest run. A second flyCards call replaces it, so cancelAnimations affects
     * only the most recent flight.
     */
    private AnimatorSet animatorSet;

    /**
     * The hole and the cards must already be laid out, because their sizes and positions are read
     * here. rotationAngle is in degrees.
     */
    private void flyCards(
            int startDelay,
            View hole,
            List<View> cards,
            long totalDuration,
            long animDuration,
            final CardFlyListener listener,
            float rotationAngle,
            PointF curvBottomPoint, // offset of the bezier control point from the start
            boolean tilt) {
        // The hole's center in content coordinates is the point every card flies to.
        int[] holeCenter = DisplayUtils.getPositionInContent(hole);
        holeCenter[0] += hole.getWidth() / 2;
        holeCenter[1] += hole.getHeight() / 2;
        final List<Animator> animators = new ArrayList<>();
        final int cardsCount = cards.size();
        long[] delays = computeDelays(cardsCount);
        for (int i = 0; i < cardsCount; i++) {
            final View card = cards.get(i);
            final int cardIndex = i;
            // The rotation is cleared while the card's position is measured and restored
            // afterwards, so the measurement is taken for the unrotated card.
            float rotation = card.getRotation();
            card.setRotation(0);
            int[] interiorPosition = DisplayUtils.getPositionInContent(card);
            card.setRotation(rotation);
            // Subtracting the current translation gives the card's resting center. left and top
            // are then the translation values that put that center on the hole's center. For
            // example, a resting center of (100,500) and a hole center of (300,100) give left=200
            // and top=-400.
            int cx = (int) (interiorPosition[0] - card.getTranslationX() + card.getWidth() / 2);
            int cy = (int) (interiorPosition[1] - card.getTranslationY() + card.getHeight() / 2);

            int left = holeCenter[0] - cx;
            int top = holeCenter[1] - cy;
            float scale;
            // The smaller ratio keeps the whole card inside the hole. A 80x120 hole and a 160x200
            // card give min(0.5,0.6)=0.5. A card of zero size gets scale 0 and a logged exception
            // instead of an infinite or NaN scale.
            if (card.getWidth() != 0 && card.getHeight() != 0) {
                scale = Math.min((float) hole.getWidth() / card.getWidth(), (float) hole.getHeight() / card.getHeight());
            } else {
                scale = 0f;
                CrashLogger.logException(new Exception("Scale is " + scale + " Target size: " + hole.getWidth() + " : " + hole.getHeight()
                        + " Icon size: " + card.getWidth() + " : " + card.getHeight()));
            }

            float startX = card.getTranslationX();
            float startY = card.getTranslationY();

            // The control point sits offset.x toward the target's side and offset.y below the
            // start. With a 200 px offset, a start of (0,0) and a target of (200,-400), the
            // control point is (200,200), so the card dips before it rises.
            float controlX = left > startX ? startX + curvBottomPoint.x : startX - curvBottomPoint.x;
            float controlY = startY + curvBottomPoint.y;

            Path curve = new Path();
            curve.moveTo(startX, startY);
            curve.quadTo(controlX, controlY, left, top);
            final PointF temp = new PointF();
            // PathMeasure lets the update listener sample the curve by arc length rather than by
            // the Bézier parameter.
            final PathMeasure measure = new PathMeasure(curve, false);
            final float pathLength = measure.getLength();
            // This animator animates only scale. Its update listener sets the translation from the
            // same fraction, so position and scale share one duration and one interpolator.
            ObjectAnimator transformAnim =
                    ObjectAnimator.ofPropertyValuesHolder(card,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
            transformAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private float[] pos = {0,0};

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float valueFraction = valueAnimator.getAnimatedFraction();
                    measure.getPosTan(valueFraction * pathLength, pos, null);
                    // The sampled point is rotated about the translation origin by the negated
                    // rotationAngle, converted to radians. The result goes into temp, which is
                    // reused for every frame of this card.
                    MathUtils.rotateAroundOrigin(pos[0], pos[1], (float) Math.toRadians(-rotationAngle),  temp);
                    card.setTranslationX(temp.x);
                    card.setTranslationY(temp.y);
                }
            });
            transformAnim.setDuration(totalDuration);

            float from = card.getRotation();
            // With tilt, the card turns a further 40 degrees counter-clockwise from its current
            // angle. Without tilt, it straightens to 0.
            float to = tilt ? from + -40 : 0;
            ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(card, View.ROTATION, from, to);
            rotationAnim.setDuration(totalDuration);

            // This fade-in uses animDuration, the short fade length, not the full flight time.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(card, View.ALPHA, card.getAlpha(), 1);
            alphaAnim.setDuration(animDuration);

            List<Animator> animatorsToSetList = new ArrayList<>();
            animatorsToSetList.add(transformAnim);
            animatorsToSetList.add(rotationAnim);
            animatorsToSetList.add(alphaAnim);

            // The flash child is optional. It is made visible at alpha 0 and brightens over the
            // whole flight.
            View flash = card.findViewById(R.id.flash);
            if (flash != null) {
                flash.setVisibility(View.VISIBLE);
                flash.setAlpha(0f);
                ObjectAnimator flashAnim = ObjectAnimator.ofFloat(flash, View.ALPHA, flash.getAlpha(), 1);
                flashAnim.setDuration(totalDuration);
                animatorsToSetList.add(flashAnim);
            }

            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(card, View.ALPHA, card.getAlpha(), 0);
            // The fade-out starts 130 ms before the flight ends, so the card is gone when it
            // reaches the hole. With the default 1600 ms flight it starts at 1470 ms.
            hideAnim.setStartDelay(totalDuration - 130);
            hideAnim.setDuration(130);
            animatorsToSetList.add(hideAnim);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorsToSetList);
            set.setStartDelay(delays[cardIndex]);
            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animator) {
                    // Card 0 has delay 0, so its start marks the start of the whole flight.
                    if (cardIndex == 0 && listener != null) {
                        listener.onAnimationsStart();
                    }

                    if (listener != null) {
                        listener.onCardStart(cardIndex, cardsCount);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The card is left invisible. Callers must make it visible again before they
                    // reuse it.
                    card.setVisibility(View.INVISIBLE);
                    if (listener != null) {
                        listener.onCardEnd(cardIndex, cardsCount);
                    }
                }
            });
            animators.add(set);
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationsEnd();
                }
            }
        });
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
    }

    /**
     * Gaps between starts shrink geometrically: gap i is 320/1.6^(i-1). Four cards give 0, 320,
     * 520 and 645. The int cast truncates after each addition, so a fifth card starts at 723 (from
     * 723.125). A count of 0 returns an empty array.
     */
    public static long[] computeDelays(int cardsCount) {
        long[] delays = new long[cardsCount];
        for (int i = 0; i < cardsCount; i++) {
            if (i == 0) {
                delays[i] = 0;
            } else {
                delays[i] = (int) (delays[i - 1] + 320 / Math.pow(DISAPPEAR_DELAY_DENOMINATOR, i - 1));
            }
        }
        return delays;
    }

    /**
     * The ratio by which each successive gap in computeDelays shrinks.
     */
    private static final float DISAPPEAR_DELAY_DENOMINATOR = 1.6f;

    /**
     * This value is in dp and is converted to px before use as both the x and y offset of the
     * control point.
     */
    private static final int BEZIER_OFFSET = 200;

    /**
     * The caller chooses the flight and fade-in durations. The curve uses the standard dp offset
     * on both axes.
     */
    public void flyCardsFromCenter(
            int startDelay,
            View hole,
            List<View> cards,
            long totalDuration,
            long fadeInDuration,
            final CardFlyListener listener,
            float rotationAngle,
            boolean tilt) {
        PointF curvBottomPoint = new PointF(DisplayUtils.dpToPx(BEZIER_OFFSET), DisplayUtils.dpToPx(BEZIER_OFFSET));
        flyCards(startDelay, hole, cards, totalDuration, fadeInDuration, listener, rotationAngle, curvBottomPoint, tilt);
    }

    /**
     * Uses a 1600 ms flight and a 150 ms fade-in. RewardDialogPresenter uses the same 1600 ms
     * figure to estimate when flights finish.
     */
    public void flyCardsDefault(
            int startDelay,
            View hole,
            List<View> cards,
            final CardFlyListener listener,
            float rotationAngle,
            boolean tilt) {
        final long cardFlyDurationDefault = 1600;
        final long cardFadeInDurationDefault = 150;
        PointF curvBottomPoint = new PointF(DisplayUtils.dpToPx(BEZIER_OFFSET), DisplayUtils.dpToPx(BEZIER_OFFSET));
        flyCards(startDelay, hole, cards, cardFlyDurationDefault, cardFadeInDurationDefault, listener, rotationAngle, curvBottomPoint, tilt);
    }

    /**
     * Listeners are removed before cancel, because cancel ends the animators. Without this, the
     * end callbacks would hide the cards and report onCardEnd and onAnimationsEnd. Cards are left
     * wherever the cancel finds them.
     */
    public void cancelAnimations() {
        if (animatorSet != null) {
            final List<Animator> childAnimations = animatorSet.getChildAnimations();
            for (Animator animator : childAnimations) {
                animator.removeAllListeners();
            }

            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    /**
     * For each card, onCardStart comes before onCardEnd. index runs from 0 to count-1.
     */
    public interface CardFlyListener {
        void onCardStart(int index, int count);
        void onAnimationsEnd();
        void onCardEnd(int index, int count);
        void onAnimationsStart();
    }
}
