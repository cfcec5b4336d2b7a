package com.rentania.mpuzzle.android.game.fragments.daily;

import social2.SocialSession;

/**
 * Field injection for DailyFragment. It assigns the presenter and social session directly.
 */
public final class DailyFragmentInjector {
    public static void injectPresenter(DailyFragment dailyFragment, DailyView2 dailyView2) {
        dailyFragment.mPresenter = dailyView2;
    }

    public static void injectSocialHelper(DailyFragment dailyFragment, SocialSession socialSession) {
        dailyFragment.socialHelper = socialSession;
    }
}
