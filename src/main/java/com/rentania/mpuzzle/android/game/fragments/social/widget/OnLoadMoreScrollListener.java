/*
 * Scroll listener that posts onLoadMore once the last item, less visibleThreshold items, is on
 * screen, and repeats the call on every scroll event while that holds.
 */
package com.rentania.mpuzzle.android.game.fragments.social.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLayoutManager;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    int lastVisibleItem, totalItemCount;
    int visibleThreshold = 0;

    public OnLoadMoreScrollListener(LinearLayoutManager layoutManager, OnLoadMoreScrollListener.OnLoadMoreListener onLoadMoreListener) {
        mLayoutManager = layoutManager;
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalItemCount = mLayoutManager.getItemCount();
        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        // With the threshold at 0 the last item must be visible: 20 items with last visible index
        // 19 gives 20 <= 20. An empty list gives 0 <= 0 and also fires.
        if (totalItemCount <= (lastVisibleItem + 1 + visibleThreshold)) {
            if (mOnLoadMoreListener != null) {
                // Posting defers the callback until after the current scroll callback returns.
                recyclerView.post(() -> mOnLoadMoreListener.onLoadMore());
            }
        }
    }
}
