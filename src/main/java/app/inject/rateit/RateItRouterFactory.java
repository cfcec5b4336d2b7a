/*
 * Wraps RateItModule.provideRateItState as a raw Provider. get() takes a RateItStrategyFactory
 * from settingsProvider and passes it to the static method, which has the module build a router
 * and rejects a null result. RateItStrategyFactoryFactory, which produces that type, can feed
 * settingsProvider.
 */
package app.inject.rateit;

import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItStrategyFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the RateItRouter from the module using a RateItStrategyFactory.
 */
public final class RateItRouterFactory implements Provider {

    private final RateItModule component;
    /**
     * Resolved on every get(), so each router may receive its own strategy factory.
     */
    private final Provider<RateItStrategyFactory> settingsProvider;

    public RateItRouterFactory(RateItModule component, Provider<RateItStrategyFactory> settingsProvider) {
        this.component = component;
        this.settingsProvider = settingsProvider;
    }

    public static RateItRouterFactory create(RateItModule component, Provider<RateItStrategyFactory> settingsProvider) {
        return new RateItRouterFactory(component, settingsProvider);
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
