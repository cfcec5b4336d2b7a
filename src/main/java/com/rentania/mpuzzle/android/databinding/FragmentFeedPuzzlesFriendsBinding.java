/*
 * Binds the fragment_feed_puzzles_friends layout, which adds two optional frame containers to the
 * feed's progress bar, puzzle list and refresh containers. bind first collects the optional
 * containers, then checks the required progress bar and list in order, throwing with the resource
 * name of the first one missing. Any optional view that is absent ends up null. inflate creates
 * the layout, attaches it to parent when asked before bind runs, and then feeds its root to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentFeedPuzzlesFriendsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Null when the layout has no container with the looked-up id.
     */
    @Nullable
    public final FrameLayout feedFriendsContainer;

    @Nullable
    public final FrameLayout feedFriendsContainer1;

    /**
     * Required: bind throws rather than leave this null.
     */
    @NonNull
    public final ProgressBar feedProgressbar;

    @NonNull
    public final RecyclerView feedPuzzles;

    @Nullable
    public final SwipeRefreshLayout swipeToRefresh;

    @Nullable
    public final com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal;

    private FragmentFeedPuzzlesFriendsBinding(@NonNull ConstraintLayout rootView,
                                        @Nullable FrameLayout feedFriendsContainer,
                                        @Nullable FrameLayout feedFriendsContainer1,
                                        @NonNull ProgressBar feedProgressbar,
                                        @NonNull RecyclerView feedPuzzles,
                                        @Nullable SwipeRefreshLayout swipeToRefresh,
                                        @Nullable com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal) {
        this.rootView = rootView;
        this.feedFriendsContainer = feedFriendsContainer;
        this.feedFriendsContainer1 = feedFriendsContainer1;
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
    public static FragmentFeedPuzzlesFriendsBinding bind(@NonNull View view) {
        // Leaving the block reports the id of the first missing required view.
        int id;
        missingId: {
            // The containers are optional and get their ids passed directly, leaving id unset, so
            // no miss here can reach the failure path.
            View feedFriendsContainerView = ViewBindings.findChildViewById(view, R.id.feed_friends_container);
            FrameLayout feedFriendsContainer = null;
            if (feedFriendsContainerView != null) {
                feedFriendsContainer = (FrameLayout) feedFriendsContainerView;
            }
            View feedFriendsContainer1View = ViewBindings.findChildViewById(view, R.id.feed_friends_container);
            FrameLayout feedFriendsContainer1 = null;
            if (feedFriendsContainer1View != null) {
                feedFriendsContainer1 = (FrameLayout) feedFriendsContainer1View;
            }
            // From here, id tracks the current required lookup. For example, a present progress
            // bar and a missing list leave id at R.id.feed_puzzles for the message.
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

            // Optional again: id is overwritten, but no break follows, so the required checks
            // above settle the reported id.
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

            // The root cast requires bind to be given the layout's ConstraintLayout root; any
            // other type throws ClassCastException.
            return new FragmentFeedPuzzlesFriendsBinding((ConstraintLayout) view, feedFriendsContainer,
                    feedFriendsContainer1, feedProgressbar, feedPuzzles, swipeToRefresh,
                    swipeToRefreshHorizontal);
        }
        // Reached only through a break. getResourceName turns the integer into a
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFeedPuzzlesFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedPuzzlesFriendsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // parent goes to the inflater only for layout params, and attachToParent false makes it
        // return the root itself. addView attaches the root before bind runs, so a failed bind
        // leaves the root attached. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_feed_puzzles_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
