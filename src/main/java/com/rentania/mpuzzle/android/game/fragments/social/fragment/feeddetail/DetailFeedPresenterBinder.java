/*
 * Sets a fragment's presenter field directly, without going through component injection.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

public final class DetailFeedPresenterBinder {
    public static void bindPresenter(DetailFeedFragment target, FeedDetailContract presenter) {
        target.presenter = presenter;
    }
}
