/*
 * Lays out a RecyclerView that uses AlphaItemAnimator over a three-row adapter of fixed 100x100
 * views in a 1000x1000 space, then removes the middle row and lays out again. Right after that
 * second pass exactly two child views must remain.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A list using the animator keeps no view of an item removed from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlphaItemAnimatorTest {

    @Test
    public void removedItemLeavesNoView() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // The count sits in a one-element array so the anonymous adapter reads the current value
        // after it is changed to 2.
        int[] count = {3};
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setItemAnimator(new AlphaItemAnimator());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // With 100-pixel rows in a 1000-pixel list, all three rows fit and all are laid
                // out.
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count[0];
            }
        });
        // EXACTLY fixes both dimensions at 1000, whatever the views ask for.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);

        // The count drops before notifyItemRemoved so the adapter's size agrees with the
        // notification when RecyclerView checks it.
        count[0] = 2;
        list.getAdapter().notifyItemRemoved(1);
        list.measure(spec, spec);
        // The second pass handles the removal; a child count of 2 straight after it means the
        // removed row's view is not kept as a disappearing child while an animation runs.
        list.layout(0, 0, 1000, 1000);

        assertEquals(2, list.getChildCount());
    }
}
