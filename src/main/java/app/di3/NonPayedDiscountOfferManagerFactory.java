/*
 * Creates a NonPayedDiscountOfferManager from a PackagesRepository and an OfferSettings by calling
 * MainActivityModule.provideNonPayedDiscountOfferManager. The two providers are stored at
 * construction and asked for values only inside get, which forwards them through the static
 * provideOffersList. No result is kept, so reuse of a single manager depends on the module or on
 * whatever wraps this provider.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Supplies NonPayedDiscountOfferManager via MainActivityModule.provideNonPayedDiscountOfferManager.
 */
public final class NonPayedDiscountOfferManagerFactory implements javax.inject.Provider<NonPayedDiscountOfferManager> {
    private final MainActivityModule component;
    private final javax.inject.Provider<PackagesRepository> packagesRepository;
    private final javax.inject.Provider<OfferSettings> offerSettings;

    public NonPayedDiscountOfferManagerFactory(MainActivityModule component, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<OfferSettings> offerSettings) {
        this.component = component;
        this.packagesRepository = packagesRepository;
        this.offerSettings = offerSettings;
    }

    public static NonPayedDiscountOfferManagerFactory create(MainActivityModule component, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<OfferSettings> offerSettings) {
        return new NonPayedDiscountOfferManagerFactory(component, packagesRepository, offerSettings);
    }

    /**
     * Takes the same two inputs as OffersManagerFactory.provideOffers. Keep both in step if OfferSettings
     * changes.
     */
    public static NonPayedDiscountOfferManager provideOffersList(MainActivityModule instance, PackagesRepository packagesRepository, OfferSettings offerSettings) {
        // A null from the module becomes a NullPointerException here, so callers of get never
        // receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNonPayedDiscountOfferManager(packagesRepository, offerSettings));
    }

    /**
     * Reads the packages and offer settings sources anew each call.
     */
    @Override
    public NonPayedDiscountOfferManager get() {
        // The repository is resolved before the settings. If the repository provider throws, the
        // settings provider is never queried.
        return provideOffersList(this.component, this.packagesRepository.get(), this.offerSettings.get());
    }
}
