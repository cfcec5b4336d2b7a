/*
 * Implements ProfileListener with a constructor that takes a feed detail presenter and stores
 * nothing from it.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail;

import social2.ProfileListener;

public final class DetailFeedPresenterFactory implements ProfileListener {
    public DetailFeedPresenterFactory(FeedDetailPresenter feedDetailPresenter) {
    }
}
