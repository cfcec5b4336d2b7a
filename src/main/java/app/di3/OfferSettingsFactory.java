/*
 * Supplies an OfferSettings built by MainActivityModule.provideOfferSettings from a Context. get
 * resolves the Context provider and forwards to the static provideBigOffers, which makes the
 * module call and the null check. The factory itself never stores a built value.
 */
package app.di3;

import android.content.Context;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;

/**
 * Supplies OfferSettings from MainActivityModule.provideOfferSettings using a Context source.
 */
public final class OfferSettingsFactory implements javax.inject.Provider<OfferSettings> {
    private final MainActivityModule component;
    private final javax.inject.Provider<Context> context;

    public OfferSettingsFactory(MainActivityModule component, javax.inject.Provider<Context> context) {
        this.component = component;
        this.context = context;
    }

    public static OfferSettingsFactory create(MainActivityModule component, javax.inject.Provider<Context> context) {
        return new OfferSettingsFactory(component, context);
    }

    /**
     * Calls provideOfferSettings on the given module. A null result throws NullPointerException
     * instead of being returned.
     */
    public static OfferSettings provideBigOffers(MainActivityModule instance, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOfferSettings(context));
    }

    /**
     * The Context is fetched from its source on each call and is not kept here.
     */
    @Override
    public OfferSettings get() {
        return provideBigOffers(this.component, this.context.get());
    }
}
