/*
 * Adds the given vertical gap above the first row and below the last row of the list, leaving
 * inner rows flush. With five rows, row 0 gets the top gap, row 4 the bottom gap, and rows 1 to 3
 * none.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class NotificationsItemDecoration extends RecyclerView.ItemDecoration {

    private int mVerticalOffset;

    public NotificationsItemDecoration(int verticalOffset) {
        mVerticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // RecyclerView.NO_POSITION (-1) can come back for a view being removed; it then takes the
        // top gap like row 0.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int top = position > 0 ? 0 : mVerticalOffset;
        int bottom = position < (itemCount - 1) ? 0 : mVerticalOffset;
        outRect.set(0, top, 0, bottom);
    }

}
