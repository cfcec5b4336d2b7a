/*
 * Checks that PackagesItemAnimator calls onAnimationFinished exactly once for a change in which a
 * holder's cover view has moved. A bare item view with container and cover children is wrapped in
 * a HolderPackage whose callbacks all return null. Layout info is recorded before and after
 * shifting the cover, the change animation is started, and the main looper is advanced so the
 * animation can end. An anonymous subclass counts the finish calls.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackage;
import com.rentania.mpuzzle.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A package whose cover moves while it changes is reported finished once, when the cover
 * animation ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PackagesItemAnimatorTest {

    @Test
    public void coverChangeIsReportedFinishedOnce() {
        FrameLayout itemView = new FrameLayout(RuntimeEnvironment.getApplication());
        RelativeLayout container = new RelativeLayout(itemView.getContext());
        container.setId(R.id.container);
        // The cover is a sibling of the container in the item view, so moving it leaves the
        // container's position unchanged.
        View cover = new FrameLayout(itemView.getContext());
        cover.setId(R.id.cover);
        itemView.addView(container);
        itemView.addView(cover);
        HolderPackage holder = new HolderPackage(itemView, () -> null, h -> null, h -> null, h -> null, h -> null, h -> null);
        // A one-element array lets the anonymous subclass below increment a counter that the test
        // reads afterwards.
        int[] finished = {0};
        PackagesItemAnimator animator = new PackagesItemAnimator() {
            @Override
            public void onAnimationFinished(@NonNull RecyclerView.ViewHolder viewHolder) {
                finished[0]++;
            }
        };

        // The same holder is passed later as both the old and the new holder of the change.
        RecyclerView.ItemAnimator.ItemHolderInfo pre = animator.recordPreLayoutInformation(new RecyclerView.State(), holder, 0, new ArrayList<>());
        // Moving the cover by 40 px between the two records is the only difference between the
        // pre-layout and post-layout info.
        cover.setTranslationY(40);
        RecyclerView.ItemAnimator.ItemHolderInfo post = animator.recordPostLayoutInformation(new RecyclerView.State(), holder);
        animator.animateChange(holder, holder, pre, post);
        // One second of main-looper time lets any queued animation run to its end before the count
        // is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // A count of 2 would mean the finish was reported twice, once for each path that ends the
        // change.
        assertEquals(1, finished[0]);
    }
}
