/*
 * Static setters that write a FeedSharePresenter and a SocialSession straight into a
 * DialogFeedSharePuzzle's fields, so outside code can supply the dialog's dependencies without
 * constructor arguments.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare;

import social2.SocialSession;

public final class DialogFeedSharePuzzleInjector {
    public static void setPresenter(DialogFeedSharePuzzle object, FeedSharePresenter presenter) {
        object.presenter = presenter;
    }

    public static void setSocialHelper(DialogFeedSharePuzzle object, SocialSession socialHelper) {
        object.socialHelper = socialHelper;
    }
}
