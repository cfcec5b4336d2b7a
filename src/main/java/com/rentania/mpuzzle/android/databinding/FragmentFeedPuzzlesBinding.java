/*
 * Maps the fragment_feed_puzzles layout onto typed fields for its progress bar, puzzle list and
 * refresh containers. Both inflate overloads end in bind, which resolves each id beneath the
 * supplied root and throws a NullPointerException naming the first required view it cannot find.
 * The constructor is private and called only from bind, so every instance has its required fields
 * non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentFeedPuzzlesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar feedProgressbar;

    @NonNull
    public final RecyclerView feedPuzzles;

    /**
     * Null when this layout has no swipeToRefresh view, so callers must check before use.
     */
    @Nullable
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * A different class from the androidx SwipeRefreshLayout above despite the shared simple name,
     * hence the qualified type.
     */
    @Nullable
    public final com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal;

    private FragmentFeedPuzzlesBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ProgressBar feedProgressbar,
                                     @NonNull RecyclerView feedPuzzles,
                                     @Nullable SwipeRefreshLayout swipeToRefresh,
                                     @Nullable com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal) {
        this.rootView = rootView;
        this.feedProgressbar = feedProgressbar;
        this.feedPuzzles = feedPuzzles;
        this.swipeToRefresh = swipeToRefresh;
        this.swipeToRefreshHorizontal = swipeToRefreshHorizontal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedPuzzlesBinding bind(@NonNull View view) {
        // Leaving the block reports the id of the first missing required view.
        int id;
        missingId: {
            // When both required views are missing, only feed_progressbar is reported, since the
            // block is left at the first break.
            id = R.id.feed_progressbar;
            ProgressBar feedProgressbar = ViewBindings.findChildViewById(view, id);
            if (feedProgressbar == null) {
                break missingId;
            }

            id = R.id.feed_puzzles;
            RecyclerView feedPuzzles = ViewBindings.findChildViewById(view, id);
            if (feedPuzzles == null) {
                break missingId;
            }

            // Fetched as a plain View first, so a miss leaves null. The cast runs only on a found
            // view and throws ClassCastException if its type differs.
            SwipeRefreshLayout swipeToRefresh = null;
            id = R.id.swipeToRefresh;
            View swipeToRefreshView = ViewBindings.findChildViewById(view, id);
            if (swipeToRefreshView != null) {
                swipeToRefresh = (SwipeRefreshLayout) swipeToRefreshView;
            }
            id = R.id.swipeToRefreshHorizontal;
            View swipeToRefreshHorizontalView = ViewBindings.findChildViewById(view, id);
            com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal =
                    null;
            if (swipeToRefreshHorizontalView != null) {
                swipeToRefreshHorizontal =
                        (com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout) swipeToRefreshHorizontalView;
            }
            // Casting here requires the view passed to bind to be the ConstraintLayout root of
            // this layout.
            return new FragmentFeedPuzzlesBinding((ConstraintLayout) view, feedProgressbar, feedPuzzles,
                    swipeToRefresh, swipeToRefreshHorizontal);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedPuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedPuzzlesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater returns the new root rather than parent, which
        // bind needs. parent still decides layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_feed_puzzles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
