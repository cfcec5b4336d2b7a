/*
 * Sets the presenter field of a FeedCommentsDialogFragment by direct assignment.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

public final class FeedCommentsInjector {
    public static void injectPresenter(FeedCommentsDialogFragment target, FeedCommentsPresenter presenter) {
        target.presenter = presenter;
    }
}
