/*
 * Spaces the cells of a grid in a RecyclerView. In a vertical grid every item gets the same bottom
 * and side gaps. A horizontal grid is filled column by column, and its first and last columns get
 * the edge offset on their outer sides.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import puzzle.util.MathUtils;

public class EdgeSpaceDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mEdgeOffset;
    private boolean mVertical;

    private int mRowsCount;
    private int mColumnsCount;

    /**
     * firstDimensionCount is the column count for a vertical grid and the row count for a
     * horizontal one; MathUtils.divCeil over the item count gives the other dimension.
     */
    public EdgeSpaceDecoration(int horizontalSpace,
                               int verticalSpace,
                               int edgeOffset,
                               int firstDimensionCount,
                               int count,
                               boolean vertical) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mEdgeOffset = edgeOffset;
        mVertical = vertical;
        if (vertical) {
            mRowsCount = MathUtils.divCeil(count, firstDimensionCount);
            mColumnsCount = firstDimensionCount;
        } else {
            mRowsCount = firstDimensionCount;
            mColumnsCount = MathUtils.divCeil(count, firstDimensionCount);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        if (mVertical) {
            outRect.bottom = mVerticalSpace;
            outRect.left = outRect.right = mHorizontalSpace;
        } else {
            // With 2 rows, positions 0, 2 and 4 are in the first row and get the bottom gap.
            if (position % mRowsCount == 0) {
                outRect.bottom = mVerticalSpace;
            }

            // With 2 rows, position 5 is in column 5 / 2 = 2, which is the last column when there
            // are 3.
            int i = position / mRowsCount;
            if (i == mColumnsCount - 1) {
                outRect.right = mEdgeOffset;
            } else {
                outRect.right = mHorizontalSpace;
            }

            if (i == 0) {
                outRect.left = mEdgeOffset;
            }
        }
    }
}
