/*
 * Static helper that assigns a SocialSession to the public socialHelper field of a
 * FragmentFeedFriends instance.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import social2.SocialSession;

public final class FragmentFeedFriendsInjector
{
	public static void injectSocialHelper(FragmentFeedFriends instance, SocialSession socialHelper)
	{
		instance.socialHelper = socialHelper;
	}
}
