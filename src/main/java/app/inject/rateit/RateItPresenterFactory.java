package app.inject.rateit;

import analytics.AnalyticsManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouter;
import inject.DependencyProvider;
import checks.Preconditions;

/**
 * Builds the RateItPresenter from the module using a manager, a router and analytics.
 */
public final class RateItPresenterFactory implements DependencyProvider {

    private final RateItModule component;
    private final DependencyProvider<RateItManager> dialogProvider;
    private final DependencyProvider<RateItRouter> stateProvider;
    private final DependencyProvider<AnalyticsManager> settingsProvider;

    public RateItPresenterFactory(RateItModule component, DependencyProvider<RateItManager> dialogProvider,
                                  DependencyProvider<RateItRouter> stateProvider, DependencyProvider<AnalyticsManager> settingsProvider) {
        this.component = component;
        this.dialogProvider = dialogProvider;
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RateItPresenterFactory create(RateItModule component, DependencyProvider<RateItManager> dialogProvider,
                                                DependencyProvider<RateItRouter> stateProvider, DependencyProvider<AnalyticsManager> settingsProvider) {
        return new RateItPresenterFactory(component, dialogProvider, stateProvider, settingsProvider);
    }

    /**
     * A null presenter from the module fails in checkNotNull instead of being returned.
     */
    public static RateItPresenter provideRateItPresenter(RateItModule component, RateItManager dialog, RateItRouter state, AnalyticsManager settings) {
        return Preconditions.checkNotNull(component.provideRateItPresenter(dialog, state, settings));
    }

    @Override
    public RateItPresenter get() {
        // All three providers are resolved on each call; nothing is cached here.
        return provideRateItPresenter(component, dialogProvider.get(), stateProvider.get(), settingsProvider.get());
    }
}
