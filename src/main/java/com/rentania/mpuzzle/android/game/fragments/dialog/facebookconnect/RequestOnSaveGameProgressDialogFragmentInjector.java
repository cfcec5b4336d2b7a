/*
 * Assigns the given SocialSession to a RequestOnSaveGameProgressDialogFragment's socialHelper
 * field; the fragment keeps whatever instance is passed, null included.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect;

import social2.SocialSession;

public final class RequestOnSaveGameProgressDialogFragmentInjector {
    public static void injectSocialHelper(RequestOnSaveGameProgressDialogFragment fragment, SocialSession socialHelper) {
        fragment.socialHelper = socialHelper;
    }
}
