/*
 * Supplies the welcome screen's WelcomeRouter. The component builds this factory through create,
 * and get() resolves an AppNavigator and a MainActivity, then passes them to
 * WelcomeModule.createRouter through the static provideWelcomeView. No router is stored, so each
 * get() yields whatever createRouter makes for the navigator and activity resolved at that moment.
 */
package app.di.welcome;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter;

/**
 * Provider for the welcome router, built by the welcome module from the navigator and the main
 * activity.
 */
public final class WelcomeRouterFactory implements javax.inject.Provider<WelcomeRouter> {

	private final WelcomeModule welcomeModule;
	private final javax.inject.Provider<AppNavigator> navigationProvider;
	private final javax.inject.Provider<MainActivity> activityProvider;

	/**
	 * Keeps the providers unresolved, so the activity is looked up only when a router is
	 * requested, not when the factory is built.
	 */
	public WelcomeRouterFactory(WelcomeModule welcomeModule, javax.inject.Provider<AppNavigator> navigationProvider, javax.inject.Provider<MainActivity> activityProvider) {
		this.welcomeModule = welcomeModule;
		this.navigationProvider = navigationProvider;
		this.activityProvider = activityProvider;
	}

	public static WelcomeRouterFactory create(WelcomeModule welcomeModule, javax.inject.Provider<AppNavigator> navigationProvider, javax.inject.Provider<MainActivity> activityProvider) {
		return new WelcomeRouterFactory(welcomeModule, navigationProvider, activityProvider);
	}

	/**
	 * Navigator comes before activity in createWelcomeView; the result passes through Preconditions.checkNotNullFromProvides.
	 */
	public static WelcomeRouter provideWelcomeView(WelcomeModule welcomeModule, AppNavigator navigation, MainActivity activity) {
		// A null from createRouter makes checkNotNullFromProvides throw, so callers never receive
		// a null router.
		return dagger.internal.Preconditions.checkNotNullFromProvides(
				welcomeModule.createRouter(navigation, activity));
	}

	@Override
	public WelcomeRouter get() {
		// Both dependencies are resolved per call, so the router is bound to the activity current
		// at that moment.
		return provideWelcomeView(welcomeModule, navigationProvider.get(), activityProvider.get());
	}
}
