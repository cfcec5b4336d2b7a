/*
 * Assigns a SocialSession to a DialogFacebookLogin's public field, which its positive button later
 * uses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import social2.SocialSession;

public final class DialogFacebookLoginInjector {
    public static void injectSocialHelper(DialogFacebookLogin target, SocialSession socialHelper) {
        target.socialHelper = socialHelper;
    }
}
