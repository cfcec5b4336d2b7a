package app.di.welcome;

import app.daily.Condition;
import app.daily.TutorialInteractor;
import analytics.AppAnalytics;
import campaign.CampaignManager;
import social2.SocialSession;
import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter;
import app.recentimage.RecentImageProvider;
import policy.PolicyRouter;

/**
 * Provider for the welcome presenter. Field names do not match their types (statsProvider yields a
 * PolicyRouter, socialProvider a PuzzleProvider, and so on); go by the type, not the name.
 */
public final class WelcomePresenterProvider implements kn.a_2<WelcomePresenter> {

	private final WelcomeModule welcomeModule;

	private final kn.a_2<WelcomeRouter> welcomeViewProvider;
	private final kn.a_2<PolicyRouter> statsProvider;
	private final kn.a_2<Condition> profileProvider;
	private final kn.a_2<TutorialInteractor> playerProvider;
	private final kn.a_2<PuzzleProvider> socialProvider;
	private final kn.a_2<RecentImageProvider> settingsProvider;
	private final kn.a_2<AppAnalytics> bannerProvider;
	private final kn.a_2<GamePreferences> constantsProvider;
	private final kn.a_2<SocialSession> analyticsProvider;
	private final kn.a_2<CampaignManager> resourcesProvider;

	/**
	 * Argument order here must match create() and the order of get() calls below, since several
	 * parameters share the kn.a_2 shape and a swap would only fail on type.
	 */
	public WelcomePresenterProvider(WelcomeModule welcomeModule,
			kn.a_2<WelcomeRouter> welcomeViewProvider,
			kn.a_2<PolicyRouter> statsProvider,
			kn.a_2<Condition> profileProvider,
			kn.a_2<TutorialInteractor> playerProvider,
			kn.a_2<PuzzleProvider> socialProvider,
			kn.a_2<RecentImageProvider> settingsProvider,
			kn.a_2<AppAnalytics> bannerProvider,
			kn.a_2<GamePreferences> constantsProvider,
			kn.a_2<SocialSession> analyticsProvider,
			kn.a_2<CampaignManager> resourcesProvider
	) {
		this.welcomeModule = welcomeModule;
		this.welcomeViewProvider = welcomeViewProvider;
		this.statsProvider = statsProvider;
		this.profileProvider = profileProvider;
		this.playerProvider = playerProvider;
		this.socialProvider = socialProvider;
		this.settingsProvider = settingsProvider;
		this.bannerProvider = bannerProvider;
		this.constantsProvider = constantsProvider;
		this.analyticsProvider = analyticsProvider;
		this.resourcesProvider = resourcesProvider;
	}

	public static WelcomePresenterProvider create(WelcomeModule welcomeModule,
			kn.a_2<WelcomeRouter> welcomeViewProvider,
			kn.a_2<PolicyRouter> statsProvider,
			kn.a_2<Condition> profileProvider,
			kn.a_2<TutorialInteractor> playerProvider,
			kn.a_2<PuzzleProvider> socialProvider,
			kn.a_2<RecentImageProvider> settingsProvider,
			kn.a_2<AppAnalytics> bannerProvider,
			kn.a_2<GamePreferences> constantsProvider,
			kn.a_2<SocialSession> analyticsProvider,
			kn.a_2<CampaignManager> resourcesProvider
	) {
		return new WelcomePresenterProvider(welcomeModule,
                welcomeViewProvider,
                statsProvider,
                profileProvider,
                playerProvider,
                socialProvider,
                settingsProvider,
                bannerProvider,
                constantsProvider,
                analyticsProvider,
                resourcesProvider);
	}

	/**
	 * Builds the presenter through the welcome module; the arguments reach createWelcomePresenter
	 * in exactly this order, and the result passes through xm.b_2.e.
	 */
	public static WelcomePresenter provideWelcomePresenter(WelcomeModule welcomeModule,
			WelcomeRouter welcomeView,
			PolicyRouter policyRouter,
			Condition condition,
			TutorialInteractor tutorialInteractor,
			PuzzleProvider puzzleProvider,
			RecentImageProvider recentImageProvider,
			AppAnalytics appAnalytics,
			GamePreferences gamePreferences,
			SocialSession socialSession,
			CampaignManager campaignManager
	) {
		return xm.b_2.e(
				welcomeModule.createWelcomePresenter(welcomeView, policyRouter, condition, tutorialInteractor, puzzleProvider, recentImageProvider, appAnalytics, gamePreferences, socialSession, campaignManager)
        );
	}

	@Override
	public WelcomePresenter get() {
		// Every dependency is fetched fresh on each call, in the same order as the parameters of
		// provideWelcomePresenter.
		return provideWelcomePresenter(welcomeModule,
				welcomeViewProvider.get(),
                statsProvider.get(),
				profileProvider.get(),
                playerProvider.get(),
                socialProvider.get(),
                settingsProvider.get(),
                bannerProvider.get(),
                constantsProvider.get(),
                analyticsProvider.get(),
                resourcesProvider.get());
	}
}
