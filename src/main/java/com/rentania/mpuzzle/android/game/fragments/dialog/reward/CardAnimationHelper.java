/*
 * Runs the reward card's animations: fading card parts out or in, spinning a view without end, and
 * building a looping alpha pulse. The lookup helpers turn the id arrays in CardViewUtils into
 * views. findViewsByIds, and so getCoinViews and getFlashViews, inflates any ViewStub placeholders
 * it finds so later animations act on real views. Every method takes the card's content view, and
 * ids missing from it are skipped rather than failing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;

import com.rentania.mpuzzle.cn.R;

import java.util.ArrayList;
import java.util.List;

public class CardAnimationHelper {

    public void fadeOutRoundAndText(int duration, int delay, View contentView) {
        int[] viewIds = {R.id.round_light, R.id.card_text};
        for (int id : viewIds) {
            fadeOutView(duration, delay, contentView.findViewById(id));
        }
    }

    public void fadeOutView(long duration, long delay, View view) {
        // Ids missing from the current card layout give null here and are ignored, so layouts
        // without a round light or text still work.
        if (view == null) return;
        view.animate().setStartDelay(duration).setDuration(delay).alpha(0);
    }

    public void fadeOutBagsAndShowCoins(long duration, long delay, View contentView) {
        // Collecting the coins first inflates any coin stubs, so the loop further down fades in
        // real views rather than placeholders.
        List<View> coins  = getCoinViews(contentView);

        int[] coinIds = {R.id.bag_1, R.id.bag_2, R.id.box_1, R.id.box_2};
        for (int i = 0; i < coinIds.length; i++) {
            View coin = contentView.findViewById(coinIds[i]);
            if (coin != null) {
                // Only the bags and boxes present in the current layout are faded to transparent.
                coin.animate().setStartDelay(duration).setDuration(delay).alpha(0);
            }
        }

        for (View coin : coins) {
            // Coins that are already visible keep their state. Hidden ones, such as those
            // scatterCoins left INVISIBLE, are shown at alpha 0 and then animated up to 1.
            if (coin.getVisibility() != View.VISIBLE) {
                coin.setVisibility(View.VISIBLE);
                coin.setAlpha(0);

                coin.animate().setStartDelay(duration).setDuration(delay).alpha(1);
            }
        }
    }

    /**
     * The fade and the rotation start together. The fade uses the animator's default duration of
     * 300 ms. The rotation is linear and restarts forever at 10000 ms per turn, which is 36
     * degrees per second.
     */
    public static void fadeInAndSpin(final View contentView) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setAlpha(0);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0, 1);
        final ObjectAnimator spin = ObjectAnimator.ofFloat(contentView, View.ROTATION, 0, 360);
        spin.setDuration(10000);
        spin.setRepeatCount(ObjectAnimator.INFINITE);
        spin.setRepeatMode(ObjectAnimator.RESTART);
        spin.setInterpolator(new LinearInterpolator());

        AnimatorSet combination = new AnimatorSet();
        combination.playTogether(fadeIn, spin);
        combination.start();
    }

    public List<View> getFlashViews(View contentView) {
        return findViewsByIds(contentView, CardViewUtils.flashIds);
    }

    public List<View> getCoinViews(View contentView) {
        return findViewsByIds(contentView, CardViewUtils.coinIds);
    }

    /**
     * Returns at most min(amount, 6) views, in starIds order. For example, amount 3 gives star1 to
     * star3, and amount 0 or less gives an empty list. Unlike findViewsByIds it does not inflate,
     * so a star that is still a ViewStub comes back as the stub.
     */
    public List<View> getStarViews(View contentView, int amount) {
        List<View> views = new ArrayList<>();

        for (int i = 0; i < CardViewUtils.starIds.length && i < amount; i++) {
            View view = contentView.findViewById(CardViewUtils.starIds[i]);
            if (view != null) {
                views.add(view);
            }
        }

        return views;
    }

    /**
     * Same rule as getStarViews but over the ten point ids, so at most ten views are returned.
     * Stubs are not inflated.
     */
    public List<View> getPointViews(View contentView, int amount) {
        List<View> views = new ArrayList<>();

        for (int i = 0; i < CardViewUtils.pointIds.length && i < amount; i++) {
            View view = contentView.findViewById(CardViewUtils.pointIds[i]);
            if (view != null) {
                views.add(view);
            }
        }

        return views;
    }

    /**
     * The list follows the order of the id array and drops missing ids, so it can be shorter than
     * the array.
     */
    public List<View> findViewsByIds(View contentView, int[] pointIds) {
        List<View> views = new ArrayList<>();

        for (int i = 0; i < pointIds.length; i++) {
            View view = contentView.findViewById(pointIds[i]);
            if (view != null) {
                // Inflating swaps the stub for its layout in the hierarchy, and the inflated view
                // is what goes into the list.
                if (view instanceof ViewStub) {
                    view = ((ViewStub) view).inflate();
                }
                views.add(view);
            }
        }

        return views;
    }

    /**
     * The first part moves from the current alpha to lightAlpha over half the duration, using
     * integer division. The second part then cycles lightAlpha to 1 and back for each full
     * duration, forever. For example, duration 1000 and lightAlpha 0.3 give a 500 ms dim to 0.3,
     * then a 1000 ms pulse that repeats. The set is returned unstarted and never ends by itself.
     */
    public Animator createPulseAnimator(View view, float lightAlpha, int duration) {
        ObjectAnimator fadeToLight = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), lightAlpha);
        fadeToLight.setDuration(duration / 2);

        ObjectAnimator fadeSequence = ObjectAnimator.ofFloat(view, View.ALPHA, lightAlpha, 1, lightAlpha);
        fadeSequence.setRepeatCount(ObjectAnimator.INFINITE);
        fadeSequence.setDuration(duration);

        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(fadeToLight, fadeSequence);

        return animator;
    }
}
