/*
 * Holds the ordered carousel items and the selected index, and draws them each frame around that
 * index. drawItems picks a window of indices from the controller's span and the mode's limits. It
 * draws the left side, then the right side from its far end inward, then the centre, stepping the
 * shared camera matrix between items. A fade run on the main thread supplies the scale for every
 * drawn item, and once the centre is drawn, textures are requested outward from it.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.shader.CaruselIwaProgram;
import app.shader.CaruselProgram;
import app.shader.MirrorCaruselProgram;
import com.rentania.utils.CrashLogger;
import puzzle.util.MathUtils;
import timber.log.Timber;

import java.util.ArrayList;

public class CarouselItemList extends ArrayList<PuzzleCarouselItem> {
    private int mSelect = 0;
    /**
     * Non-null from startAnimation until the fade ends, including while its start is still queued
     * on the main thread.
     */
    private ValueAnimator mAnimator;
    private float mListAlpha = 0;

    private void startAnimator() {
        mAnimator.start();
    }

    /**
     * Requests loading outward from the centre, staying inside [start, end]. Example: centre 5,
     * range 3..9 and limit 4 load 5, then 4 and 6, then 3 and 7, then only 8, since 2 is below
     * start.
     */
    private void refreshRange(CarouselController carousel, int start, int end) {
        int centre = getSelect();
        CarouselMode mode = carousel.getStyle();
        get(centre).ensureLoaded();

        for (int i = 1; i < mode.getLimit() && (centre - i >= start || centre + i <= end); i++) {
            int min = centre - i;
            if (min >= start) {
                get(min).ensureLoaded();
            }
            int max = centre + i;
            if (max <= end) {
                get(max).ensureLoaded();
            }
        }
    }

    public void startAnimation(boolean in) {
        // A fade already pending or running makes this call a no-op, so the request is dropped
        // rather than queued.
        if (mAnimator != null){
            return;
        }
        if (in) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
        } else {
            mAnimator = ValueAnimator.ofFloat(1, 0);
        }
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mListAlpha = (Float) valueAnimator.getAnimatedValue();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                mAnimator = null;
            }
        });
        mAnimator.setDuration(200);
        // ValueAnimator must start on a thread with a Looper, so the start is posted to the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> startAnimator());
    }

    public int getSelect() {
        return mSelect;
    }

    public boolean isIdle() {
        return mAnimator == null;
    }

    public void drawItems(CarouselController carousel, float[] camMatrix, float deltaTime) {
        CarouselMode mode = carousel.getStyle();
        int centre = getSelect();
        int posw = (int) ((carousel.getHalfSpan() + CarouselConfig.getDoubleSpacing()) / CarouselConfig.getQuarterSpacing());
        posw = Math.min(posw, mode.getPositiveOffset());
        int negw = (int) ((carousel.getOffsetCenter() - CarouselConfig.getDoubleSpacing()) / CarouselConfig.getQuarterSpacing());
        negw = Math.max(negw, mode.getNegativeOffset());
        // min is the last index drawn on the right and max the first on the left, both clamped to
        // the list bounds.
        int min = Math.min(size() - 1, centre + posw);
        int max = Math.max(0, centre + negw);

        // The left loop steps +1 before each draw and the right loop -1 after each draw, so item i
        // is drawn after a net step sum of i - centre + 1. Example: centre 5 and window 3..8 put
        // items 3 and 4 at -1 and 0, items 8, 7 and 6 at 4, 3 and 2, and the centre at 1.
        mode.applyTransform(max - centre, camMatrix);

        // phase is the neighbour the scroll moves toward: centre + 1 for a positive ratio,
        // otherwise centre - 1.
        int phase = centre + (carousel.getScrollRatio() > 0 ? 1 : -1);
        float widthScale = Math.max(negw, posw);
        float scroll = carousel.getScrollRatio() + centre;

        for (int i = max; i < centre; i++) {
            PuzzleCarouselItem item = get(i);
            item.updateAngle(deltaTime);
            mode.applyTransform(1, camMatrix);
            // In circular mode that neighbour's angle follows the scroll directly, in step with
            // the centre: at ratio 0.5 the centre is at 45 and centre + 1 is at -45. Other items
            // ease toward ±90.
            if (mode.isCircular() && i == phase) {
                item.setAngle(90 + carousel.getScrollRatio() * 90f);
            } else {
                item.setTargetAngle(90);
            }
            item.setAlpha(mode.getScale(i, scroll, widthScale));
            item.setScale(mListAlpha);
            item.draw(carousel.getViewProjection(), camMatrix);
        }

        int neg = (min - centre) + 1;
        if (neg > 0) {
            mode.applyTransform(neg, camMatrix);
        }

        for (int i = min; i > centre; i--) {
            PuzzleCarouselItem item = get(i);
            item.updateAngle(deltaTime);
            if (mode.isCircular() && i == phase) {
                item.setAngle(-90 + carousel.getScrollRatio() * 90f);
            } else {
                item.setTargetAngle(-90);
            }
            item.setAlpha(mode.getScale(i, scroll, widthScale));
            item.setScale(mListAlpha);
            item.draw(carousel.getViewProjection(), camMatrix);
            mode.applyTransform(-1, camMatrix);
        }

        if (centre < size() && size() > 0) {
            PuzzleCarouselItem item = get(centre);
            item.updateAngle(deltaTime);

            if (mode.isCircular()) {
                item.setAngle(MathUtils.clamp(-90, carousel.getScrollRatio() * 90f, 90));
            } else {
                item.setTargetAngle(0);
            }

            item.setAlpha(mode.getScale(centre, scroll, widthScale));
            item.setScale(mListAlpha);
            item.draw(carousel.getViewProjection(), camMatrix);

            refreshRange(carousel, max, min);
        }
    }

    /**
     * Capped only from above: an empty list gives -1, and negative values pass through.
     */
    public void setSelect(int val) {
        mSelect = Math.min(val, size() - 1);
    }

    /**
     * An exception from any item ends the loop and is logged, and the items after it keep their
     * previous programs.
     */
    public void applyRenderState(CaruselProgram caruselRenderer,
                                 MirrorCaruselProgram reflectionShader,
                                 CaruselIwaProgram itemRenderer) {
        try {
            for (PuzzleCarouselItem item : this) {
                item.setRenderState(caruselRenderer, reflectionShader, itemRenderer);
            }
        } catch (Exception e) {
            CrashLogger.logException(e);
            Timber.d(e);
        }
    }
}
