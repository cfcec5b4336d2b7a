/*
 * Supplies a DailyTabPresenter. get resolves a DailyPictureGate and a DailyPackManager and passes
 * them to provideDaily. That method calls the module's provideNavigationTabsDailyPresenter and
 * rejects a null result.
 */
package app.di.main;

import app.daily.DailyPictureGate;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.DailyTabPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds DailyTabPresenter from the daily picture gate and the daily pack manager.
 */
public final class DailyTabPresenterFactory implements Provider<DailyTabPresenter> {
    /**
     * PackageSelectorServiceModule, the same module type that MainNavigatorFactory uses.
     */
    private final PackageSelectorServiceModule module;
    /**
     * Provider of the DailyPictureGate, the first argument to the module.
     */
    private final Provider<DailyPictureGate> dailyProvider;
    /**
     * Provider of the DailyPackManager, the second argument to the module.
     */
    private final Provider<DailyPackManager> dailyScreenProvider;

    public DailyTabPresenterFactory(PackageSelectorServiceModule module,
                        Provider<DailyPictureGate> dailyProvider,
                        Provider<DailyPackManager> dailyScreenProvider) {
        this.module = module;
        this.dailyProvider = dailyProvider;
        this.dailyScreenProvider = dailyScreenProvider;
    }

    /**
     * Static creator matching the constructor; it only stores the providers.
     */
    public static DailyTabPresenterFactory create(PackageSelectorServiceModule module,
                                      Provider<DailyPictureGate> dailyProvider,
                                      Provider<DailyPackManager> dailyScreenProvider) {
        return new DailyTabPresenterFactory(module, dailyProvider, dailyScreenProvider);
    }

    /**
     * The gate comes first and the manager second, matching provideNavigationTabsDailyPresenter.
     * The module's result passes through Preconditions.checkNotNullFromProvides.
     */
    public static DailyTabPresenter provideDaily(PackageSelectorServiceModule module,
                                                         DailyPictureGate dailyPictureGate,
                                                          DailyPackManager dailyPackManager) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigationTabsDailyPresenter(dailyPictureGate, dailyPackManager));
    }

    @Override
    public DailyTabPresenter get() {
        // Both providers are resolved on each call, in the same order as the parameters.
        return provideDaily(module, dailyProvider.get(), dailyScreenProvider.get());
    }
}
