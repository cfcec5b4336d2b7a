/*
 * Static helpers that write a SocialSession and a PackagesRepository into fields of a FragmentFeed
 * instance; each call only overwrites its own field, so the two calls can run in any order.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import social2.SocialSession;

import com.rentania.mpuzzle.database.PackagesRepository;

public final class FragmentFeedInjector
{
	public static void injectSocialHelper(FragmentFeed instance, SocialSession socialHelper)
	{
		instance.socialHelper = socialHelper;
	}

	public static void injectPackagesRepository(FragmentFeed instance, PackagesRepository packagesRepository)
	{
		instance.mPackagesRepository = packagesRepository;
	}
}
