/*
 * Writes a SocialSession straight into a DialogFeedSharePuzzleSucceeded's socialHelper field, so
 * outside code can supply it after construction.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare;

import social2.SocialSession;

public final class FeedShareSocialHelperInjector {
    public static void setSocialHelper(DialogFeedSharePuzzleSucceeded object, SocialSession socialHelper) {
        object.socialHelper = socialHelper;
    }
}
