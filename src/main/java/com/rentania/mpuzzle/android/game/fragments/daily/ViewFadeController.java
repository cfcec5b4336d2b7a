/*
 * Shows or hides a group of views together, either at once or by fading their alpha with one
 * shared ValueAnimator. A fade-out keeps the views VISIBLE while the animation runs and applies
 * the requested visibility after the duration through a Handler. When the optional Deletable check
 * reports false, every call simply makes the views INVISIBLE.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

public class ViewFadeController {
    private final ValueAnimator animator;
    /**
     * Handler() uses the looper of the constructing thread, so the delayed hide runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    private final View[] views;
    private final Deletable deletableCheck;
    private final int durationMillis;

    public ViewFadeController(Deletable deletableCheck, int durationMillis, View... views) {
        this.views = views;
        this.durationMillis = durationMillis;
        this.deletableCheck = deletableCheck;

        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(this::onAnimationUpdate);
    }

    private Runnable pendingHide;
    private boolean fadeIn;

    private void setViewsVisibility(int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The animated fraction, from 0 to 1, becomes the alpha; fadeIn decides whether alpha rises or
     * falls.
     */
    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = valueAnimator.getAnimatedFraction();
        for (View view : views) {
            view.setAlpha(fadeIn ? value : 1f - value);
        }
    }

    public void setVisible(int visibility, boolean animate) {
        if (deletableCheck != null && !deletableCheck.isDeletable()) {
            for (View v : views) {
                v.setVisibility(View.INVISIBLE);
            }
        } else if (animate) {
            // Drops a hide still pending from an earlier fade-out, so a new fade-in is not hidden
            // afterwards.
            if (pendingHide != null)
                handler.removeCallbacks(pendingHide);

            for (View v : views) {
                v.setVisibility(View.VISIBLE);
            }

            // A running animation restarts from zero rather than starting a second time.
            if (animator.isRunning()) {
                animator.setCurrentPlayTime(0);
            } else {
                animator.start();
            }
            fadeIn = (visibility == View.VISIBLE);
            if (!fadeIn) {
                // The requested visibility is applied only after the full duration, once the alpha
                // has reached 0.
                handler.postDelayed(pendingHide = () -> setViewsVisibility(visibility), durationMillis);
            }
        } else {
            // Stops updates and resets alpha, so views shown later are fully opaque.
            animator.cancel();
            for (View view : views) {
                view.setAlpha(1f);
                view.setVisibility(visibility);
            }
            if (pendingHide != null)
                handler.removeCallbacks(pendingHide);
        }
    }

    public interface Deletable {
        boolean isDeletable();
    }
}
