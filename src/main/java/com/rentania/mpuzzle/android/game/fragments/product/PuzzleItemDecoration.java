/*
 * Adds spacing around each picture cell of the pack grid. It derives the grid's row and column
 * counts from the item count and the fixed span. In portrait every cell gets side and bottom
 * space, and only the first row gets top space. In landscape the first row gets bottom space,
 * every column but the last gets right space, and the first and last columns get the edge offset.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import puzzle.util.MathUtils;

public class PuzzleItemDecoration extends RecyclerView.ItemDecoration {
	private int mVerticalSpace;
	private int mHorizontalSpace;
	private int mEdgeOffset;

	private int mRowsCount;
	private int mColumnsCount;
	private boolean mIsVertical;

	public PuzzleItemDecoration(int horizontalSpace, int verticalSpace, int edgeOffset, int rowsCount, int itemsCount, boolean isVertical) {
		mHorizontalSpace = horizontalSpace;
		mVerticalSpace = verticalSpace;
		mEdgeOffset = edgeOffset;
		mIsVertical = isVertical;
		if (isVertical) {
			mRowsCount = MathUtils.divCeil(itemsCount, rowsCount);
			mColumnsCount = rowsCount;
		} else {
			mRowsCount = rowsCount;
			mColumnsCount = MathUtils.divCeil(itemsCount, rowsCount);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildLayoutPosition(view);
		if (mIsVertical) {
			outRect.bottom = mVerticalSpace;
			if (position < mColumnsCount) {
				outRect.top = mVerticalSpace;
			}
			outRect.right = mHorizontalSpace;
			outRect.left = mHorizontalSpace;
		} else {
			// In landscape, position / mRowsCount is the column and position % mRowsCount is the
			// row; with 2 rows, position 5 is column 2, row 1.
			if (position % mRowsCount == 0) {
				outRect.bottom = mVerticalSpace;
			}

			int columnIndex = position / mRowsCount;
			// The last column gets the edge offset instead of the normal gap, so the grid ends
			// with the same margin it starts with.
			if (columnIndex == mColumnsCount - 1) {
				outRect.right = mEdgeOffset;
			} else {
				outRect.right = mHorizontalSpace;
			}

			if (columnIndex == 0) {
				outRect.left = mEdgeOffset;
			}
		}
	}
}
