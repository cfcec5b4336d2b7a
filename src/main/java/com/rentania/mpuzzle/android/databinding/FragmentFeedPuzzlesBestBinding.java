/*
 * Exposes the views of the fragment_feed_puzzles_best layout as typed fields. Either inflate
 * overload builds the layout and passes its root to bind, which looks up each id beneath that
 * root. The progress bar and puzzle list must exist or bind throws, while the filter button and
 * both refresh containers are stored as null when absent. Instances hold only the references fixed
 * by the private constructor.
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

public final class FragmentFeedPuzzlesBestBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so a layout with another root type
     * fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included filter button in its own binding. It is null when the layout has no
     * feed_btn_filter, so check it before use.
     */
    @Nullable
    public final ItemFeedBtnFilterBinding feedBtnFilter;

    @NonNull
    public final ProgressBar feedProgressbar;

    @NonNull
    public final RecyclerView feedPuzzles;

    @Nullable
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * Written fully qualified because it shares a simple name with the imported androidx class,
     * though it is the app's own type.
     */
    @Nullable
    public final com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal;

    private FragmentFeedPuzzlesBestBinding(@NonNull ConstraintLayout rootView,
                                     @Nullable ItemFeedBtnFilterBinding feedBtnFilter,
                                     @NonNull ProgressBar feedProgressbar,
                                     @NonNull RecyclerView feedPuzzles,
                                     @Nullable SwipeRefreshLayout swipeToRefresh,
                                     @Nullable com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal) {
        this.rootView = rootView;
        this.feedBtnFilter = feedBtnFilter;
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
    public static FragmentFeedPuzzlesBestBinding bind(@NonNull View view) {
        // Leaving the block reports the id of the first missing required view.
        int id;
        missingId: {
            View feedBtnFilter;
            // Optional view: its id goes straight to the lookup rather than through id, and a miss
            // only leaves the nested binding null.
            feedBtnFilter = ViewBindings.findChildViewById(view, R.id.feed_btn_filter);
            ItemFeedBtnFilterBinding feedBtnFilterBinding = null;
            if (feedBtnFilter != null) {
                feedBtnFilterBinding = ItemFeedBtnFilterBinding.bind(feedBtnFilter);
            }
            // id is set before each required lookup, so a break leaves it naming the missing view;
            // with feed_puzzles absent, the message ends in id/feed_puzzles.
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

            // The remaining lookups still write id, but no break follows them, so they never
            // change the reported id.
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
            return new FragmentFeedPuzzlesBestBinding((ConstraintLayout) view, feedBtnFilterBinding,
                    feedProgressbar, feedPuzzles, swipeToRefresh, swipeToRefreshHorizontal);
        }
        // getResourceName gives the package:type/entry form, which is readable where the raw
        // integer would not be.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedPuzzlesBestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedPuzzlesBestBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToParent false so that it returns the layout root for bind
        // rather than the parent. parent still supplies layout params, and addView attaches
        // afterwards. Passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_feed_puzzles_best, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
