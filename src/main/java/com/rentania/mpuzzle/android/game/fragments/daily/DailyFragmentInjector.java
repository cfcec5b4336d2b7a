/*
 * Static helpers that set a DailyFragment's presenter and social-session fields directly, with no
 * checks or other setup.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import social2.SocialSession;

public final class DailyFragmentInjector {
    public static void injectPresenter(DailyFragment dailyFragment, DailyContract dailyContract) {
        dailyFragment.mPresenter = dailyContract;
    }

    public static void injectSocialHelper(DailyFragment dailyFragment, SocialSession socialSession) {
        dailyFragment.socialHelper = socialSession;
    }
}
