/*
 * Item animator that runs almost no animation. Appearance, disappearance and persistence report
 * the holder finished at once and return false, so RecyclerView never waits for
 * runPendingAnimations. Only a change whose old holder's view is a MonthView gets motion, with its
 * transition driven from 0 to 1.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.daily.views.MonthView;

public class AlphaItemAnimator extends RecyclerView.ItemAnimator {

    @Override
    public void runPendingAnimations() {

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    /**
     * Always reports idle, because no started animator is tracked here.
     */
    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean animateDisappearance(@NonNull final RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull final RecyclerView.ViewHolder oldHolder, @NonNull final RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        // Any other view type gets no change animation; for a MonthView, the animated fraction
        // goes to setTransition on the old holder's view over 250 ms.
        if (oldHolder.itemView instanceof MonthView) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
            valueAnimator.addUpdateListener(animation -> ((MonthView) oldHolder.itemView).setTransition(animation.getAnimatedFraction()));
            valueAnimator.setDuration(250);
            valueAnimator.start();
        }
        return false;
    }
}
