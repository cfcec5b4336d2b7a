/*
 * Animates a two-color gradient view from the colors it currently shows to those of a target
 * ShopGradient over 300 ms. animateTo reads the view's current start and end colors and resolves
 * the target colors from resource ids. It then drives one ValueAnimator from 0 to 1, and an update
 * listener blends each color pair by the animated fraction and pushes the pair to the view. The
 * single animator is created lazily, reused, and cancelled before each new run.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.rentania.mpuzzle.android.game.fragments.AnimatorHolder;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.utils.ResourceUtils;

public class PackGradientAnimator extends AnimatorHolder {
    private LinearGradientView gradientView;
    private ValueAnimator colorAnimator;
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    PackGradientAnimator(LinearGradientView gradientView) {
        this.gradientView = gradientView;
    }

    private void updateColors(int colorStartFrom, int colorStartTo, int colorEndFrom, int colorEndTo, ValueAnimator animator) {
        // Both colors use the same animated fraction, so start and end reach their targets
        // together: fraction 0 gives the from-colors and fraction 1 gives the to-colors.
        int startColor = (int)evaluator.evaluate(animator.getAnimatedFraction(), colorStartFrom, colorStartTo);
        int endColor = (int)evaluator.evaluate(animator.getAnimatedFraction(), colorEndFrom, colorEndTo);
        gradientView.setColors(startColor, endColor);
    }

    public void animateTo(ShopGradient to) {
        if (colorAnimator == null) {
            colorAnimator = new ValueAnimator();
        } else {
            colorAnimator.cancel();
        }
        colorAnimator.setFloatValues(0, 1);

        // The from-colors are read from the view at call time, so a run started mid-animation
        // continues from whatever blend the cancelled run last set.
        int startFromColor = gradientView.getStartColor();
        int endFromColor = gradientView.getEndColor();
        int startToColor = ResourceUtils.getInstance().getColor(to.getStartColorId());
        int endToColor = ResourceUtils.getInstance().getColor(to.getEndColorId());
        colorAnimator.addUpdateListener((animator) -> updateColors(startFromColor, startToColor, endFromColor, endToColor, animator));
        colorAnimator.setDuration(300);
        colorAnimator.start();
        animators.add(colorAnimator);
    }
}
