/*
 * Writes the presenter straight into the fragment's package-visible field. It must therefore run
 * before the fragment uses its presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

/**
 * Field setter for DetailFeedFragment, used by the injection graph.
 */
public final class DetailFeedFragmentInjector {
    public static void injectPresenter(DetailFeedFragment fragment, FeedDetailContract presenter) {
        fragment.presenter = presenter;
    }
}
