package app.di3;

import app.drabera.SignedDataStore;
import conversion.ConversionOfferRepository;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;

/**
 * Supplies OffersSettings from MainActivityModule.provideOffersManager. It pulls in the outputs of
 * OffersFactory, OffersListFactory and ContextOffersFactory as inputs.
 */
public final class OffersPagerFactory implements kn.a_2<OffersSettings> {
    private final MainActivityModule component;
    /**
     * OffersSettings is also consumed by BillingFactory and ResultActivityFactory, so this build
     * runs wherever those are built.
     */
    private final kn.a_2<GamePreferences> gamePreferences;
    private final kn.a_2<OfferSettings> offerSettings;
    private final kn.a_2<BigOfferManager> bigOfferManager;
    private final kn.a_2<OffersManager> offersManager;
    private final kn.a_2<NonPayedDiscountOfferManager> nonPayedDiscountOfferManager;
    private final kn.a_2<BraneDorManager> braneDorManager;
    private final kn.a_2<NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolder;
    private final kn.a_2<ConversionOfferRepository> braneDorRepository;
    private final kn.a_2<SignedDataStore> signedDataStore;

    public OffersPagerFactory(MainActivityModule component, kn.a_2<GamePreferences> gamePreferences, kn.a_2<OfferSettings> offerSettings, kn.a_2<BigOfferManager> bigOfferManager, kn.a_2<OffersManager> offersManager, kn.a_2<NonPayedDiscountOfferManager> nonPayedDiscountOfferManager, kn.a_2<BraneDorManager> braneDorManager, kn.a_2<NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolder, kn.a_2<ConversionOfferRepository> braneDorRepository, kn.a_2<SignedDataStore> signedDataStore) {
        this.component = component;
        this.gamePreferences = gamePreferences;
        this.offerSettings = offerSettings;
        this.bigOfferManager = bigOfferManager;
        this.offersManager = offersManager;
        this.nonPayedDiscountOfferManager = nonPayedDiscountOfferManager;
        this.braneDorManager = braneDorManager;
        this.nonPayedDiscountOfferManagerHolder = nonPayedDiscountOfferManagerHolder;
        this.braneDorRepository = braneDorRepository;
        this.signedDataStore = signedDataStore;
    }

    public static OffersPagerFactory create(MainActivityModule component, kn.a_2<GamePreferences> gamePreferences, kn.a_2<OfferSettings> offerSettings, kn.a_2<BigOfferManager> bigOfferManager, kn.a_2<OffersManager> offersManager, kn.a_2<NonPayedDiscountOfferManager> nonPayedDiscountOfferManager, kn.a_2<BraneDorManager> braneDorManager, kn.a_2<NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolder, kn.a_2<ConversionOfferRepository> braneDorRepository, kn.a_2<SignedDataStore> signedDataStore) {
        return new OffersPagerFactory(component, gamePreferences, offerSettings, bigOfferManager, offersManager, nonPayedDiscountOfferManager, braneDorManager, nonPayedDiscountOfferManagerHolder, braneDorRepository, signedDataStore);
    }

    /**
     * Nine values are passed in field order to provideOffersManager. Two neighbours share no type,
     * but keep the order aligned with the module.
     */
    public static OffersSettings provideOffersPager(MainActivityModule instance, GamePreferences gamePreferences, OfferSettings offerSettings, BigOfferManager bigOfferManager, OffersManager offersManager, NonPayedDiscountOfferManager nonPayedDiscountOfferManager, BraneDorManager braneDorManager, NonPayedDiscountOfferManagerHolder nonPayedDiscountOfferManagerHolder, ConversionOfferRepository braneDorRepository, SignedDataStore signedDataStore) {
        return xm.b_2.e(instance.provideOffersManager(gamePreferences, offerSettings, bigOfferManager, offersManager, nonPayedDiscountOfferManager, braneDorManager, nonPayedDiscountOfferManagerHolder, braneDorRepository, signedDataStore));
    }

    /**
     * Each of the nine sources is queried on every call, in declaration order, before the module
     * method runs.
     */
    @Override
    public OffersSettings get() {
        return provideOffersPager(this.component, this.gamePreferences.get(), this.offerSettings.get(), this.bigOfferManager.get(), this.offersManager.get(), this.nonPayedDiscountOfferManager.get(), this.braneDorManager.get(), this.nonPayedDiscountOfferManagerHolder.get(), this.braneDorRepository.get(), this.signedDataStore.get());
    }
}
