/*
 * Supplies the welcome-screen presenter. Ten providers, one per collaborator, are held alongside a
 * WelcomeModule, and get() resolves each of them and feeds the values to provideWelcomePresenter,
 * which hands them to WelcomeModule.createPresenter. The module is held directly rather than
 * through a provider, so one instance serves every get() call. Building through create() or the
 * constructor only stores the providers; nothing is resolved until get() runs, so a failing
 * dependency shows up at that point.
 */
package app.di.welcome;

import app.daily.Condition;
import app.daily.TutorialInteractor;
import analytics.AnalyticsManager;
import campaign.CampaignManager;
import social2.SocialSession;
import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter;
import app.recentimage.RecentImageProvider;
import policy.PolicyRouter;

public final class WelcomePresenterProvider implements javax.inject.Provider<WelcomePresenter> {

	/**
	 * Performs the actual construction and is shared by every presenter this provider returns.
	 */
	private final WelcomeModule welcomeModule;

	/**
	 * Field names do not match the types they supply, so go by the type parameter: for example,
	 * statsProvider yields the PolicyRouter and socialProvider yields the PuzzleProvider.
	 */
	private final javax.inject.Provider<WelcomeRouter> welcomeViewProvider;
	private final javax.inject.Provider<PolicyRouter> statsProvider;
	private final javax.inject.Provider<Condition> profileProvider;
	private final javax.inject.Provider<TutorialInteractor> playerProvider;
	private final javax.inject.Provider<PuzzleProvider> socialProvider;
	private final javax.inject.Provider<RecentImageProvider> settingsProvider;
	private final javax.inject.Provider<AnalyticsManager> bannerProvider;
	private final javax.inject.Provider<GamePreferences> constantsProvider;
	private final javax.inject.Provider<SocialSession> analyticsProvider;
	/**
	 * Last in every argument list; the CampaignManager it yields becomes the final argument to
	 * createPresenter.
	 */
	private final javax.inject.Provider<CampaignManager> resourcesProvider;

	/**
	 * Argument order here must match create() and the order of get() calls below, since several
	 * parameters share the javax.inject.Provider shape and a swap would only fail on type.
	 */
	public WelcomePresenterProvider(WelcomeModule welcomeModule,
			javax.inject.Provider<WelcomeRouter> welcomeViewProvider,
			javax.inject.Provider<PolicyRouter> statsProvider,
			javax.inject.Provider<Condition> profileProvider,
			javax.inject.Provider<TutorialInteractor> playerProvider,
			javax.inject.Provider<PuzzleProvider> socialProvider,
			javax.inject.Provider<RecentImageProvider> settingsProvider,
			javax.inject.Provider<AnalyticsManager> bannerProvider,
			javax.inject.Provider<GamePreferences> constantsProvider,
			javax.inject.Provider<SocialSession> analyticsProvider,
			javax.inject.Provider<CampaignManager> resourcesProvider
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
			javax.inject.Provider<WelcomeRouter> welcomeViewProvider,
			javax.inject.Provider<PolicyRouter> statsProvider,
			javax.inject.Provider<Condition> profileProvider,
			javax.inject.Provider<TutorialInteractor> playerProvider,
			javax.inject.Provider<PuzzleProvider> socialProvider,
			javax.inject.Provider<RecentImageProvider> settingsProvider,
			javax.inject.Provider<AnalyticsManager> bannerProvider,
			javax.inject.Provider<GamePreferences> constantsProvider,
			javax.inject.Provider<SocialSession> analyticsProvider,
			javax.inject.Provider<CampaignManager> resourcesProvider
	) {
		// A plain pass-through to the constructor that keeps the same positional order.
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
	 * in exactly this order, and the result passes through Preconditions.checkNotNullFromProvides.
	 */
	public static WelcomePresenter provideWelcomePresenter(WelcomeModule welcomeModule,
			WelcomeRouter welcomeView,
			PolicyRouter policyRouter,
			Condition condition,
			TutorialInteractor tutorialInteractor,
			PuzzleProvider puzzleProvider,
			RecentImageProvider recentImageProvider,
			AnalyticsManager appAnalytics,
			GamePreferences gamePreferences,
			SocialSession socialSession,
			CampaignManager campaignManager
	) {
		// The PuzzleProvider is downcast to TutorialPuzzleProvider before it reaches the module,
		// so a PuzzleProvider of any other class makes get() throw ClassCastException; a null
		// passes the cast unchanged.
		return dagger.internal.Preconditions.checkNotNullFromProvides(
				welcomeModule.createPresenter(welcomeView, policyRouter, condition, tutorialInteractor, (com.rentania.mpuzzle.android.TutorialPuzzleProvider) puzzleProvider, recentImageProvider, appAnalytics, gamePreferences, socialSession, campaignManager)
        );
	}

	@Override
	public WelcomePresenter get() {
		// Each call resolves all ten providers afresh, in constructor order, before building the
		// presenter. The resolved values are not kept, so two get() calls may see different
		// instances if the providers return new ones.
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
