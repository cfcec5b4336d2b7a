/*
 * Static factories for view animators (fades, scales, spins, blinks, a pause), plus duration
 * arithmetic and linear interpolation. Many public methods only forward to fadeIn, fadeOut, scale,
 * createScaleAnimator or spinWithRepeat, so a change to one of these base methods reaches every
 * alias that forwards to it. Nothing here starts an animator: the caller starts it or adds it to a
 * set, and only some factories set a duration.
 */
package com.rentania.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    /**
     * Adds each direct child's start delay and duration plus the set's own delay, as if the
     * children ran one after another; repeats are not counted. Children (0 + 100) and (50 + 200)
     * with a set delay of 10 give 360.
     */
    public static long getTotalDuration(Animator animator) {
        long totalDuration = 0;
        if (animator instanceof AnimatorSet) {
            AnimatorSet set = ((AnimatorSet) animator);
            // Only direct children are read, and each adds its own delay and duration whether the
            // set plays them together or in sequence; nested sets are not walked into.
            for (Animator animation : set.getChildAnimations()) {
                totalDuration += animation.getStartDelay();
                totalDuration += animation.getDuration();
            }
            totalDuration += set.getStartDelay();
        } else {
            // A single animator gives delay plus one pass, e.g. 100 + 300 gives 400.
            totalDuration += animator.getStartDelay();
            totalDuration += animator.getDuration();
        }
        return totalDuration;
    }

    public static ObjectAnimator fadeOut(View view) {
        // Starts from the current alpha so a partly faded view does not jump.
        return ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{view.getAlpha(), 0.0f});
    }

    public static ObjectAnimator fadeOutWithDuration(View view, int duration) {
        ObjectAnimator fadeOut = fadeOut(view);
        // The int is widened to long; a negative duration makes setDuration throw
        // IllegalArgumentException.
        fadeOut.setDuration((long) duration);
        return fadeOut;
    }

    public static ObjectAnimator spin(View view, long duration) {
        // Always repeats; spinWithRepeat with false gives a single turn.
        return spinWithRepeat(view, duration, true);
    }

    /**
     * Linear interpolation keeps the spin speed even across repeats. With repeat set, it runs
     * until cancelled.
     */
    public static ObjectAnimator spinWithRepeat(View view, long duration, boolean repeat) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, new float[]{0.0f, 360.0f});
        rotation.setDuration(duration);
        rotation.setInterpolator(new LinearInterpolator());
        if (repeat) {
            // An animator with INFINITE repeats never ends by itself, so a set that contains it
            // never ends either.
            rotation.setRepeatCount(ValueAnimator.INFINITE);
        }
        return rotation;
    }

    public static Animator scale(View view, float fromScale, float toScale) {
        // The same start and end on both axes keeps the view's aspect ratio throughout.
        return scaleXY(view, fromScale, toScale, fromScale, toScale);
    }

    public static Animator scaleXY(View view, float fromX, float toX, float fromY, float toY) {
        // One animator drives both axes on one timing, so X and Y stay in step; scaling happens
        // about the view's pivot, its centre unless changed.
        return ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromX, toX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromY, toY));
    }

    public static Animator createScaleAnimator(View view, float fromScale, float toScale, int duration) {
        Animator scaleIn = scale(view, fromScale, toScale);
        scaleIn.setDuration(duration);
        return scaleIn;
    }

    /**
     * Plays min to max, then back to min, once. Total length is twice the duration.
     */
    public static Animator scaleBounce(View view, float minScale, float maxScale, int duration) {
        AnimatorSet bouncer = new AnimatorSet();
        Animator scaleIn = AnimationUtils.createScaleAnimator(view, minScale, maxScale, duration);
        Animator scaleOut = AnimationUtils.createScaleAnimator(view, maxScale, minScale, duration);

        // scaleOut starts only when scaleIn ends. getTotalDuration of this set also gives 2 ×
        // duration, since neither child has a delay, e.g. 150 gives 300.
        bouncer.playSequentially(scaleIn, scaleOut);
        return bouncer;
    }

    public static ObjectAnimator fadeIn(View view) {
        // Always starts from 0, unlike fadeOut, which starts from the current alpha.
        return ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f});
    }

    public static ObjectAnimator createAppearAnimator(View view, long duration) {
        ObjectAnimator fadeIn = fadeIn(view);
        fadeIn.setDuration(duration);
        return fadeIn;
    }

    public static Animator createScaleAnimator(View view, float fromScale, float toScale) {
        // No duration is set, so it runs at the ValueAnimator default of 300 ms unless the caller
        // sets one.
        return scale(view, fromScale, toScale);
    }

    public static Animator scaleAnimator(View view, float fromScale, float toScale, int duration) {
        return createScaleAnimator(view, fromScale, toScale, duration);
    }

    public static Animator createScaleTransition(View view, float fromScale, float toScale) {
        return scale(view, fromScale, toScale);
    }

    /**
     * Shrinks the view from its full size to nothing; the duration is left to the caller or set.
     */
    public static Animator createScaleDown(View view) {
        return scale(view, 1.0f, 0.0f);
    }

    /**
     * Grows the view from nothing to its full size, fading it in as it grows.
     */
    public static Animator createScaleUp(View view) {
        // Alpha starts at 0 together with the scale, so the view begins invisible whatever its
        // alpha was.
        return ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f));
    }

    public static ObjectAnimator createFadeIn(View view, long duration) {
        // Same as createAppearAnimator: a 0 to 1 fade over the given duration.
        return createAppearAnimator(view, duration);
    }

    public static ObjectAnimator createFadeInAnimator(View view) {
        return fadeIn(view);
    }

    public static ObjectAnimator createFadeOutAnimator(View view) {
        return fadeOut(view);
    }

    public static Animator createAlphaAnimator(View view, float fromAlpha, float toAlpha, long duration) {
        // Both ends are given, so unlike fadeOut this ignores the view's current alpha.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * One full turn per duration, repeated until cancelled.
     */
    public static ObjectAnimator createRotation(View view, long duration) {
        return spinWithRepeat(view, duration, true);
    }

    public static ObjectAnimator createRotation(View view, long duration, boolean repeat) {
        return spinWithRepeat(view, duration, repeat);
    }

    public static ObjectAnimator createRotationAnimator(View view, long duration, boolean repeat) {
        return spinWithRepeat(view, duration, repeat);
    }

    /**
     * The slow endless turn of a shine behind a card: one full turn per duration.
     */
    public static ObjectAnimator createShineAnimator(View view, long duration) {
        return spinWithRepeat(view, duration, true);
    }

    /**
     * Does nothing to the view for the given time; used to hold a sequence.
     */
    public static Animator createDelay(View view, long duration) {
        // Nothing listens to the animated value, so only the duration counts; e.g. in
        // playSequentially it holds the next animator back by that long.
        ValueAnimator delay = ValueAnimator.ofFloat(0.0f, 1.0f);
        delay.setDuration(duration);
        delay.setTarget(view);
        return delay;
    }

    /**
     * The time the animator runs, with its start delay; for a set, as getTotalDuration counts it.
     */
    public static long getDuration(Animator animator) {
        return getTotalDuration(animator);
    }

    /**
     * The view dims and lights up again once over the duration, or over and over when repeat is
     * set.
     */
    public static ObjectAnimator blink(View view, long duration, boolean repeat) {
        // Three evenly spaced keyframes: with the default symmetric interpolator, alpha reaches
        // 0.3 at half the duration and is back to 1 at the end.
        ObjectAnimator blink = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.3f, 1.0f);
        blink.setDuration(duration);
        if (repeat) {
            // Each pass ends at 1 and the next starts at 1, so repeats join without a jump.
            blink.setRepeatCount(ValueAnimator.INFINITE);
        }
        return blink;
    }

    /**
     * t is not clamped: 0 gives start, 1 gives end, and lerp(10, 20, 0.25) is 12.5.
     */
    public static float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }

}
