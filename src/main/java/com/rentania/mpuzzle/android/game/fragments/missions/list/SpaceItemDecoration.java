/*
 * Adds a fixed gap of bottomSpacing pixels below every item in the list.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomSpacing;

    SpaceItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set; RecyclerView zeroes outRect before each call, so the other sides
        // stay 0.
        outRect.bottom = bottomSpacing;
    }
}
