/*
 * Supplies a RateItPresenter on each get() call by pulling a RateItManager, a RateItRouter and an
 * AnalyticsManager from their providers and passing them to the module's provideRateItPresenter
 * method. The constructor and the static create method only store the module and the providers, so
 * no dependency is resolved until get() runs. The static provideRateItPresenter can also be called
 * directly with ready instances, and it rejects a null result from the module.
 */
package app.inject.rateit;

import analytics.AnalyticsManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RateItPresenterFactory implements Provider {

    private final RateItModule component;
    private final Provider<RateItManager> dialogProvider;
    private final Provider<RateItRouter> stateProvider;
    private final Provider<AnalyticsManager> settingsProvider;

    public RateItPresenterFactory(RateItModule component, Provider<RateItManager> dialogProvider,
                                  Provider<RateItRouter> stateProvider, Provider<AnalyticsManager> settingsProvider) {
        this.component = component;
        this.dialogProvider = dialogProvider;
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RateItPresenterFactory create(RateItModule component, Provider<RateItManager> dialogProvider,
                                                Provider<RateItRouter> stateProvider, Provider<AnalyticsManager> settingsProvider) {
        return new RateItPresenterFactory(component, dialogProvider, stateProvider, settingsProvider);
    }

    public static RateItPresenter provideRateItPresenter(RateItModule component, RateItManager dialog, RateItRouter state, AnalyticsManager settings) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException when the module
        // returns null, so callers never receive a null presenter.
        return Preconditions.checkNotNull(component.provideRateItPresenter(dialog, state, settings));
    }

    @Override
    public RateItPresenter get() {
        // The providers are queried on every get() call, so whether instances are shared depends
        // on how those providers are scoped.
        return provideRateItPresenter(component, dialogProvider.get(), stateProvider.get(), settingsProvider.get());
    }
}
