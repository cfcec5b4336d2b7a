/*
 * Produces an OffersManager by combining a PackagesRepository and an OfferSettings through
 * MainActivityModule.provideOffersStorage. The constructor and create only keep references, get
 * resolves both providers in declaration order, and the static provideOffers makes the module
 * call. Each get repeats the whole chain, so any sharing of the manager must come from the module
 * or from whatever wraps this provider.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Supplies OffersManager from MainActivityModule.provideOffersStorage, built from packages and
 * offer settings.
 */
public final class OffersManagerFactory implements javax.inject.Provider<OffersManager> {
    private final MainActivityModule component;
    private final javax.inject.Provider<PackagesRepository> packagesRepository;
    private final javax.inject.Provider<OfferSettings> offerSettings;

    public OffersManagerFactory(MainActivityModule component, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<OfferSettings> offerSettings) {
        this.component = component;
        this.packagesRepository = packagesRepository;
        this.offerSettings = offerSettings;
    }

    /**
     * Does no null checks, so a missing provider fails only on the first get.
     */
    public static OffersManagerFactory create(MainActivityModule component, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<OfferSettings> offerSettings) {
        return new OffersManagerFactory(component, packagesRepository, offerSettings);
    }

    /**
     * Same inputs as NonPayedDiscountOfferManagerFactory, but a different module method and result type.
     */
    public static OffersManager provideOffers(MainActivityModule instance, PackagesRepository packagesRepository, OfferSettings offerSettings) {
        // A null return from provideOffersStorage becomes a NullPointerException here rather than
        // a null OffersManager.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOffersStorage(packagesRepository, offerSettings));
    }

    /**
     * Both sources are read on every call.
     */
    @Override
    public OffersManager get() {
        return provideOffers(this.component, this.packagesRepository.get(), this.offerSettings.get());
    }
}
