/*
 * Assigns the given presenter to the fragment's presenter field, the field injection that wires
 * FragmentFeedPuzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles;

public final class FeedPuzzlesPresenterInjector {
    public static void injectPresenter(FragmentFeedPuzzles fragmentFeedPuzzles, FeedPuzzlesPresenter feedPuzzlesPresenter) {
        fragmentFeedPuzzles.presenter = feedPuzzlesPresenter;
    }
}
