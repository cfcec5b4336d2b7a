/*
 * Item decoration for the calendar grid that gives every cell mInternalPadding on both sides. The
 * first mRows items get mTopOffset above them and all later items get the smaller rest-of-months
 * top gap.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DailyDecorator extends RecyclerView.ItemDecoration {

    private final int mRows;
    private final int mInternalPadding;
    private final int mTopOffset;
    private int mTopOffsetInternal;
    private int mColumnCount;

    DailyDecorator(int rows, int calendarPadding, int topOffset, int restMonthsTopOffset) {
        mRows = rows;
        mInternalPadding = calendarPadding;
        mTopOffset = topOffset;
        mTopOffsetInternal = restMonthsTopOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        // Depends on setItemsCount having run first. With 3 rows and 10 items, mColumnCount is 3,
        // so only position 9 (9 / 3 = 3) gets a bottom gap; before that call mColumnCount is 0, so
        // positions 0 to 2 match.
        outRect.bottom = childAdapterPosition / mRows == mColumnCount ? mTopOffset : 0;
        outRect.top = 0;
        outRect.left = outRect.right = mInternalPadding;

        if (childAdapterPosition < mRows) {
            outRect.top = mTopOffset;
        } else {
            outRect.top = mTopOffsetInternal;
        }
    }

    public void setItemsCount(int count) {
        mColumnCount = count / mRows;
    }
}
