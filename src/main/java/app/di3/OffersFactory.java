package app.di3;

import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Supplies OffersManager from MainActivityModule.provideOffersStorage, built from packages and
 * offer settings.
 */
public final class OffersFactory implements kn.a_2<OffersManager> {
    private final MainActivityModule component;
    private final kn.a_2<PackagesRepository> packagesRepository;
    private final kn.a_2<OfferSettings> offerSettings;

    public OffersFactory(MainActivityModule component, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<OfferSettings> offerSettings) {
        this.component = component;
        this.packagesRepository = packagesRepository;
        this.offerSettings = offerSettings;
    }

    public static OffersFactory create(MainActivityModule component, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<OfferSettings> offerSettings) {
        return new OffersFactory(component, packagesRepository, offerSettings);
    }

    /**
     * Same inputs as OffersListFactory, but a different module method and result type.
     */
    public static OffersManager provideOffers(MainActivityModule instance, PackagesRepository packagesRepository, OfferSettings offerSettings) {
        return xm.b_2.e(instance.provideOffersStorage(packagesRepository, offerSettings));
    }

    /**
     * Both sources are read on every call.
     */
    @Override
    public OffersManager get() {
        return provideOffers(this.component, this.packagesRepository.get(), this.offerSettings.get());
    }
}
