/*
 * Supplies the level-up dialog presenter on demand: get() pulls a CoinsCounter and a LevelManager
 * from their providers and hands both, with the held BillingSystem, to the static
 * provideLevelUpDialog. That method delegates to BillingSystem.createLevelUpDialog and rejects a
 * null result.
 */
package app.di.levelup;

import app.level.LevelManager;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.BelviBexPresenter;

public final class LevelUpDialogProvider implements javax.inject.Provider<BelviBexPresenter> {

	private final BillingSystem billingSystem;
	/**
	 * Read lazily: get() calls this provider and cacheProvider each time it runs, not once at
	 * construction.
	 */
	private final javax.inject.Provider<CoinsCounter> dialogPresenterProvider;
	private final javax.inject.Provider<LevelManager> cacheProvider;

	public LevelUpDialogProvider(BillingSystem billingSystem,
			javax.inject.Provider<CoinsCounter> dialogPresenterProvider,
			javax.inject.Provider<LevelManager> cacheProvider
	) {
		this.billingSystem = billingSystem;
		this.dialogPresenterProvider = dialogPresenterProvider;
		this.cacheProvider = cacheProvider;
	}

	public static LevelUpDialogProvider create(BillingSystem billingSystem,
			javax.inject.Provider<CoinsCounter> dialogPresenterProvider,
			javax.inject.Provider<LevelManager> cacheProvider
	) {
		return new LevelUpDialogProvider(billingSystem, dialogPresenterProvider, cacheProvider);
	}

	/**
	 * Static form lets callers build the presenter without a provider instance; the result passes
	 * through Preconditions.checkNotNullFromProvides before it is returned.
	 */
	public static BelviBexPresenter provideLevelUpDialog(BillingSystem billingSystem, CoinsCounter dialogPresenter, LevelManager cache) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(
				billingSystem.createLevelUpDialog(dialogPresenter, cache));
	}

	@Override
	public BelviBexPresenter get() {
		// A null from createLevelUpDialog shows up here as a NullPointerException thrown by
		// checkNotNullFromProvides, never as a null presenter.
		return provideLevelUpDialog(billingSystem, dialogPresenterProvider.get(), cacheProvider.get());
	}
}
