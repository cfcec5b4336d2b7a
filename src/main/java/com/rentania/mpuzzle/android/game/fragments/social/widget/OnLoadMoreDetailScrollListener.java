/*
 * Scroll listener that calls onLoadMore once the last visible position passes 80% of the item
 * count, and calls it again on every later scroll event while it stays past that point.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnLoadMoreDetailScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLayoutManager;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public OnLoadMoreDetailScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener onLoadMoreListener) {
        mLayoutManager = layoutManager;
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLayoutManager.getItemCount();
        int visibleItemCount = mLayoutManager.findLastVisibleItemPosition();
        // Divides a position, not a count: with 100 items, a last visible position of 80 gives 0.8
        // and no call, while 81 gives 0.81 and a call. An empty list gives -1/0, negative
        // infinity, so it never fires.
        float ratio = visibleItemCount / (float) totalItemCount;
        if (ratio > 0.8) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }
}
