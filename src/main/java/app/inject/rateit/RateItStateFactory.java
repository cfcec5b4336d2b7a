package app.inject.rateit;

import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItStrategyFactory;
import inject.DependencyProvider;
import checks.Preconditions;

/**
 * Builds the RateItRouter from the module using a RateItStrategyFactory.
 */
public final class RateItStateFactory implements DependencyProvider {

    private final RateItModule component;
    private final DependencyProvider<RateItStrategyFactory> settingsProvider;

    public RateItStateFactory(RateItModule component, DependencyProvider<RateItStrategyFactory> settingsProvider) {
        this.component = component;
        this.settingsProvider = settingsProvider;
    }

    public static RateItStateFactory create(RateItModule component, DependencyProvider<RateItStrategyFactory> settingsProvider) {
        return new RateItStateFactory(component, settingsProvider);
    }

    /**
     * A null router from the module fails in checkNotNull.
     */
    public static RateItRouter provideRateItState(RateItModule component, RateItStrategyFactory settings) {
        return Preconditions.checkNotNull(component.provideRateItState(settings));
    }

    @Override
    public RateItRouter get() {
        return provideRateItState(component, settingsProvider.get());
    }
}
