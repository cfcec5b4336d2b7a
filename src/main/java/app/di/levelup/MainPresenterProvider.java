/*
 * Supplies the main presenter, typed as CoinsCounter: get() resolves the current MainActivity from
 * its provider and passes it, with the held BillingSystem, to provideMainPresenter, which
 * delegates to BillingSystem.createMainPresenter.
 */
package app.di.levelup;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;

public final class MainPresenterProvider implements javax.inject.Provider<CoinsCounter> {

	private final BillingSystem billingSystem;
	/**
	 * Resolved on each get() call rather than at construction, so the activity is looked up only
	 * when a presenter is requested.
	 */
	private final javax.inject.Provider<MainActivity> activityProvider;

	public MainPresenterProvider(BillingSystem billingSystem, javax.inject.Provider<MainActivity> activityProvider) {
		this.billingSystem = billingSystem;
		this.activityProvider = activityProvider;
	}

	public static MainPresenterProvider create(BillingSystem billingSystem, javax.inject.Provider<MainActivity> activityProvider) {
		return new MainPresenterProvider(billingSystem, activityProvider);
	}

	/**
	 * Shared by get() and direct callers; the created presenter passes through Preconditions.checkNotNullFromProvides.
	 */
	public static CoinsCounter provideMainPresenter(BillingSystem billingSystem, MainActivity activity) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(
				billingSystem.createMainPresenter(activity));
	}

	@Override
	public CoinsCounter get() {
		return provideMainPresenter(billingSystem, activityProvider.get());
	}
}
