package app.di.welcome;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter;

/**
 * Provider for the welcome router, built by the welcome module from the navigator and the main
 * activity.
 */
public final class WelcomeViewProvider implements kn.a_2<WelcomeRouter> {

	private final WelcomeModule welcomeModule;
	private final kn.a_2<AppNavigator> navigationProvider;
	private final kn.a_2<MainActivity> activityProvider;

	public WelcomeViewProvider(WelcomeModule welcomeModule, kn.a_2<AppNavigator> navigationProvider, kn.a_2<MainActivity> activityProvider) {
		this.welcomeModule = welcomeModule;
		this.navigationProvider = navigationProvider;
		this.activityProvider = activityProvider;
	}

	public static WelcomeViewProvider create(WelcomeModule welcomeModule, kn.a_2<AppNavigator> navigationProvider, kn.a_2<MainActivity> activityProvider) {
		return new WelcomeViewProvider(welcomeModule, navigationProvider, activityProvider);
	}

	/**
	 * Navigator comes before activity in createWelcomeView; the result passes through xm.b_2.e.
	 */
	public static WelcomeRouter provideWelcomeView(WelcomeModule welcomeModule, AppNavigator navigation, MainActivity activity) {
		return xm.b_2.e(
				welcomeModule.createWelcomeView(navigation, activity));
	}

	@Override
	public WelcomeRouter get() {
		// Both dependencies are resolved per call, so the router is bound to the activity current
		// at that moment.
		return provideWelcomeView(welcomeModule, navigationProvider.get(), activityProvider.get());
	}
}
