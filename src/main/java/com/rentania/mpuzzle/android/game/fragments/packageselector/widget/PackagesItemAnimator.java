/*
 * Animates the cover view of package rows by its vertical translation when such a row changes.
 * Both record methods capture the cover's translationY in a CoverHolderInfo for each
 * HolderPackage. When the old and new offsets differ, animateChange runs an ObjectAnimator between
 * them; otherwise it falls back to DefaultItemAnimator. Running animators are kept per holder so a
 * newer change cancels the older one, and each entry is removed when its animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackage;

import java.util.HashMap;
import java.util.List;

public class PackagesItemAnimator extends DefaultItemAnimator {

    private class AnimatorHolder {

        Animator animator;

        AnimatorHolder(Animator animator) {
            this.animator = animator;
        }
    }

    /**
     * Adds the cover's translationY to the usual bounds. It is read before super.setFrom and stays
     * 0 for holders that are not HolderPackage.
     */
    private class CoverHolderInfo extends ItemHolderInfo {

        float translationY;

        @Override
        public ItemHolderInfo setFrom(RecyclerView.ViewHolder holder) {
            if (holder instanceof HolderPackage)
                translationY = ((HolderPackage) holder).getCoverView().getTranslationY();
            return super.setFrom(holder);
        }
    }

    /**
     * Holds one entry per holder with a running cover animation. Entries are added in
     * animateChange and removed when the animation ends.
     */
    private HashMap<RecyclerView.ViewHolder, AnimatorHolder> animatorMap = new HashMap<>();

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        Animator animator = null;
        if (newHolder instanceof HolderPackage)
            animator = getClosedBoxAnimation(newHolder, (CoverHolderInfo) preInfo, (CoverHolderInfo) postInfo);

        if (animator != null) {
            AnimatorHolder holder = animatorMap.get(newHolder);
            // A change that arrives while the cover is still moving cancels the old animator
            // first. Animator.cancel also ends it, so its listener reports the earlier change
            // finished before the new animation starts.
            if (holder != null) {
                holder.animator.cancel();
                animatorMap.remove(newHolder);
            }

            animatorMap.put(newHolder, new AnimatorHolder(animator));
            animator.start();
            // The cover animation alone reports this change finished, when it ends.
            return false;
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo);
    }

    @Override
    @NonNull
    public ItemHolderInfo recordPreLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder, int changeFlags, @NonNull List<Object> payloads) {
        // Holders other than HolderPackage get null here and use the default info.
        ItemHolderInfo info = createItemHolderInfo(viewHolder);
        return info == null
                ? super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
                : info;
    }

    @Override
    @NonNull
    public ItemHolderInfo recordPostLayoutInformation(@NonNull RecyclerView.State state, @NonNull RecyclerView.ViewHolder viewHolder) {
        ItemHolderInfo info = createItemHolderInfo(viewHolder);
        return info == null
                ? super.recordPostLayoutInformation(state, viewHolder)
                : info;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Always reusing the holder makes oldHolder and newHolder the same object in
        // animateChange, so the cover moves on the view already on screen.
        return true;
    }

    private ItemHolderInfo createItemHolderInfo(RecyclerView.ViewHolder holder) {
        if (holder instanceof HolderPackage) {
            CoverHolderInfo info = new CoverHolderInfo();
            info.setFrom(holder);
            return info;
        }

        return null;
    }

    private Animator getBoxCoverAnimator(HolderPackage holder, float from, float to) {
        View coverView = holder.getCoverView();
        return ObjectAnimator.ofFloat(coverView, View.TRANSLATION_Y, from, to);
    }

    private Animator getClosedBoxAnimation(RecyclerView.ViewHolder holder, CoverHolderInfo pre, CoverHolderInfo post) {
        float fromOffset = pre.translationY;
        float toOffset = post.translationY;
        // Equal offsets return null, which leaves the change to DefaultItemAnimator. For example,
        // pre 0 and post -40 animate the cover 40 pixels upward.
        if (fromOffset == toOffset) {
            return null;
        } else {
            Animator animator = getBoxCoverAnimator((HolderPackage) holder, fromOffset, toOffset);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reporting the finish here is what ends this change for RecyclerView. The map
                    // entry is then dropped so a later change finds no running animator.
                    dispatchAnimationFinished(holder);
                    animatorMap.remove(holder);
                }
            });

            return animator;
        }
    }
}
