/*
 * Builds the animations the offer dialog uses when its layout changes. The enter set runs at once
 * a bounds change on the price and frame views, a fade and slide of the cards container, and a
 * fade of the old price and discount icon. The second-step show transition plays a short fade of
 * the second step before that same set. The remaining transitions are plain fades or an
 * AutoTransition.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.transition.AutoTransition;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.rentania.mpuzzle.cn.R;

public class BraneDorTransitions {

    private Transition createCardsFadeIn() {
        // The cards container fades out over 400 ms with an accelerating curve.
        return new Fade(Fade.MODE_OUT)
                .addTarget(R.id.cards_container)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(400);
    }

    private Transition createCardsSlide() {
        // The cards container slides toward the bottom edge over 600 ms.
        return new Slide(Gravity.BOTTOM)
                .addTarget(R.id.cards_container)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(600);
    }

    private Transition createEnterTransitionSet(long duration) {
        // All parts start together, so the set lasts as long as its longest part. With duration
        // 800 that is 800 ms; with 300 it is the 600 ms slide.
        return new TransitionSet()
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
                .addTransition(createBoundsTransition().setDuration(duration))
                .addTransition(createCardsFadeIn())
                .addTransition(createCardsSlide())
                .addTransition(createPriceFade());
    }

    private Transition createBoundsTransition() {
        return new ChangeBounds()
                .addTarget(com.evrito.mopub.R.id.border)
                .addTarget(R.id.second_step_bg)
                .addTarget(butterknife.R.id.title)
                .addTarget(R.id.close)
                .addTarget(R.id.buy_shimmer)
                .addTarget(R.id.old_price)
                .addTarget(R.id.discount_icon)
                .addTarget(R.id.price_progress)
                .setInterpolator(new AnticipateOvershootInterpolator(3.0f));
    }

    private Transition createPriceFade() {
        return new Fade(Fade.MODE_OUT)
                .addTarget(R.id.old_price)
                .addTarget(R.id.discount_icon)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(200);
    }

    Transition createEnterTransition() {
        return createEnterTransitionSet(800);
    }

    Transition createAutoTransition() {
        return new AutoTransition();
    }

    Transition createSecondStepHideTransition() {
        // The second step and refuse button fade in while the close button fades out, all at the
        // default duration.
        return new TransitionSet()
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
                .addTransition(new Fade(Fade.IN).addTarget(R.id.second_step).addTarget(R.id.refuse))
                .addTransition(new Fade(Fade.MODE_OUT).addTarget(R.id.close));
    }

    Transition createFadeOutShort() {
        // A 100 ms fade-in applied to every changed view.
        return new TransitionSet()
                .addTransition(new Fade(Fade.IN))
                .setDuration(100);
    }

    Transition createFadeOutLong() {
        return new TransitionSet()
                .addTransition(new Fade(Fade.MODE_OUT))
                .setDuration(200);
    }

    Transition createSecondStepShowTransition() {
        // Sequential ordering: a 200 ms fade-out of the second step, then the enter set with 300
        // ms bounds, for about 200 + 600 = 800 ms in all.
        return new TransitionSet()
                .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .addTransition(new Fade(Fade.MODE_OUT).addTarget(R.id.second_step).setDuration(200))
                .addTransition(createEnterTransitionSet(300));
    }
}
