/*
 * Sets the share dialog fragment's presenter and social session by writing its fields directly, so
 * those fields must stay reachable from this package.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import social2.SocialSession;

public final class ShareDialogInjector {
    public static void injectPresenter(ShareDialogFragment fragment, ShareDialogPresenter presenter) {
        fragment.mShareDialogPresenter = presenter;
    }

    public static void injectSocialHelper(ShareDialogFragment fragment, SocialSession socialHelper) {
        fragment.socialHelper = socialHelper;
    }
}
