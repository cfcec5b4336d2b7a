/*
 * Wraps RateItModule.provideRateItSettings as a raw Provider. get() takes a Context from
 * contextProvider, and the static method has the module build a new RateItStrategyFactory from it,
 * rejecting a null result. Its output is the input that RateItRouterFactory expects.
 */
package app.inject.rateit;

import android.content.Context;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItStrategyFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the RateItStrategyFactory from the module and an Android Context.
 */
public final class RateItStrategyFactoryFactory implements Provider {

    private final RateItModule component;
    /**
     * Resolved on each get(); the Context it yields goes straight into the strategy factory's
     * constructor.
     */
    private final Provider<Context> contextProvider;

    public RateItStrategyFactoryFactory(RateItModule component, Provider<Context> contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    public static RateItStrategyFactoryFactory create(RateItModule component, Provider<Context> contextProvider) {
        return new RateItStrategyFactoryFactory(component, contextProvider);
    }

    /**
     * A null strategy factory from the module fails in checkNotNull.
     */
    public static RateItStrategyFactory provideRateItSettings(RateItModule component, Context context) {
        return Preconditions.checkNotNull(component.provideRateItSettings(context));
    }

    @Override
    public RateItStrategyFactory get() {
        return provideRateItSettings(component, contextProvider.get());
    }
}
