/*
 * Gives each item of a RecyclerView its spacing. The constructor reads three pixel sizes from
 * dimension resources. getItemOffsets then asks getLeftOffset and getRightOffset for the side
 * padding by adapter position, puts mVerticalOffset below every item and nothing above. In
 * vertical mode position 0 gets the edge offset on its left and position 1 on its right. Otherwise
 * the first item's left and the last item's right get it, but only while mItemsInRow is zero.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.util.Objects;

public class PackagesItemDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalOffset;
    private int mVerticalOffset;
    private int mFirstLastItemHorizontalOffset;
    private boolean mIsVertical;

    /**
     * Zero turns on the edge offsets in horizontal mode; any other value gives every item
     * mHorizontalOffset on both sides. Vertical mode never reads it, and setItemsInRow can change
     * it later.
     */
    private int mItemsInRow;

    public PackagesItemDecoration(Context context, int itemsInRow, boolean isVertical) {
        mHorizontalOffset = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.package_selector_item_horizontal_offset);
        mVerticalOffset = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.package_selector_item_vertical_offset);
        mFirstLastItemHorizontalOffset = ResourceUtils.getInstance().getDimensionPixelSize(context, R.dimen.package_selector_first_last_item_horizontal_offset);
        mIsVertical = isVertical;
        setItemsInRow(itemsInRow);
    }

    private int getLeftOffset(int position) {
        if(mIsVertical) {
            if (position == 0) {
                return mFirstLastItemHorizontalOffset;
            }
            return mHorizontalOffset;
        }

        // With three items per row and ten items, positions 0 and 9 both get the plain offset on
        // each side.
        if(mItemsInRow != 0)
            return mHorizontalOffset;
        if(position == 0)
            return mFirstLastItemHorizontalOffset;

        return mHorizontalOffset;
    }

    private int getRightOffset(int position, int totalCount) {
        if(mIsVertical) {
            if (position == 1) {
                return mFirstLastItemHorizontalOffset;
            }
            return mHorizontalOffset;
        }

        if(mItemsInRow != 0)
            return mHorizontalOffset;
        if(position == totalCount - 1)
            return mFirstLastItemHorizontalOffset;

        return mHorizontalOffset;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int currentPosition = parent.getChildAdapterPosition(view);
        // requireNonNull throws if the list has no adapter; the count serves only to spot the last
        // position.
        int totalCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
        outRect.set(
                getLeftOffset(currentPosition),
                0,
                getRightOffset(currentPosition, totalCount),
                mVerticalOffset
        );
    }

    public void setItemsInRow(int itemsInRow) {
        mItemsInRow = itemsInRow;
    }
}
