package app.di3;

import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Supplies NonPayedDiscountOfferManager via MainActivityModule.provideOfferProvider.
 */
public final class OffersListFactory implements kn.a_2<NonPayedDiscountOfferManager> {
    private final MainActivityModule component;
    private final kn.a_2<PackagesRepository> packagesRepository;
    private final kn.a_2<OfferSettings> offerSettings;

    public OffersListFactory(MainActivityModule component, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<OfferSettings> offerSettings) {
        this.component = component;
        this.packagesRepository = packagesRepository;
        this.offerSettings = offerSettings;
    }

    public static OffersListFactory create(MainActivityModule component, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<OfferSettings> offerSettings) {
        return new OffersListFactory(component, packagesRepository, offerSettings);
    }

    /**
     * Takes the same two inputs as OffersFactory.provideOffers. Keep both in step if OfferSettings
     * changes.
     */
    public static NonPayedDiscountOfferManager provideOffersList(MainActivityModule instance, PackagesRepository packagesRepository, OfferSettings offerSettings) {
        return xm.b_2.e(instance.provideOfferProvider(packagesRepository, offerSettings));
    }

    /**
     * Reads the packages and offer settings sources anew each call.
     */
    @Override
    public NonPayedDiscountOfferManager get() {
        return provideOffersList(this.component, this.packagesRepository.get(), this.offerSettings.get());
    }
}
