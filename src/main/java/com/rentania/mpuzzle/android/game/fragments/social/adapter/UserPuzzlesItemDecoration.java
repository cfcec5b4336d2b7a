/*
 * Sets the spacing around each item in a grid of user puzzles. Items whose position divided by
 * rowsCount gives 0 form the first line and get a larger start gap: on top in portrait, on the
 * left otherwise. Every other gap is half a divider, so two neighbouring items together leave one
 * full divider between them.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

public class UserPuzzlesItemDecoration  extends RecyclerView.ItemDecoration {
    private int startSpaceVert;
    private int startSpaceHor;
    private int dividerHeight;
    private int rowsCount;
    private boolean isPortrait;

    /**
     * Dimensions are truncated to whole pixels. rowsCount must not be zero, because getItemOffsets
     * divides by it.
     */
    public UserPuzzlesItemDecoration(Context context, int rowsCount, boolean isPortrait) {
        this.startSpaceVert = (int) ResourceUtils.getInstance().getDimension(context, R.dimen.feed_start_divider);
        this.startSpaceHor = (int) ResourceUtils.getInstance().getDimension(context, R.dimen.feed_userpuzzles_start_divider);
        this.dividerHeight = (int) ResourceUtils.getInstance().getDimension(context, R.dimen.feed_item_divider)/2;
        this.rowsCount = rowsCount;
        this.isPortrait = isPortrait;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Integer division groups positions by line: with rowsCount 3, positions 0 to 2 give 0 and
        // count as the first line, while position 3 gives 1.
        if(parent.getChildAdapterPosition(view)/rowsCount == 0){
            if(isPortrait){
                outRect.top = startSpaceVert;
                outRect.left = dividerHeight;
            }else{
                outRect.left = startSpaceHor;
                outRect.top = dividerHeight;
            }
        }else{
            // Outside the first line, both the top and left sides get half a divider.
            outRect.top = outRect.left = dividerHeight;
        }
        // Right and bottom always get half a divider, pairing with the next item's half to make
        // one full gap.
        outRect.bottom = outRect.right = dividerHeight;
    }
}
