/*
 * Assembles an OffersSettings from nine collaborators by calling
 * MainActivityModule.provideOffersManager. The collaborators are GamePreferences, OfferSettings,
 * BigOfferManager, OffersManager, NonPayedDiscountOfferManager, BraneDorManager,
 * NonPayedDiscountOfferManagerHolder, a DataController and a SignedDataStore. The constructor and
 * create only record the module and the nine providers. get resolves every provider in field order
 * and hands the values to the static provideOffersPager, which makes the module call and rejects a
 * null result. Nothing is memoized, so each get may rebuild every dependency that its providers do
 * not reuse themselves.
 */
package app.di3;

import app.drabera.SignedDataStore;
import data.DataController;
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
 * OffersManagerFactory, NonPayedDiscountOfferManagerFactory and OfferSettingsFactory as inputs.
 */
public final class OffersSettingsFactory implements javax.inject.Provider<OffersSettings> {
    /**
     * Only this module instance's provideOffersManager is called, and no other member of it is
     * used by this factory.
     */
    private final MainActivityModule component;
    /**
     * OffersSettings is also consumed by BillingFactory and MainPresenterApiFactory, so this build
     * runs wherever those are built.
     */
    private final javax.inject.Provider<GamePreferences> gamePreferences;
    private final javax.inject.Provider<OfferSettings> offerSettings;
    private final javax.inject.Provider<BigOfferManager> bigOfferManager;
    private final javax.inject.Provider<OffersManager> offersManager;
    private final javax.inject.Provider<NonPayedDiscountOfferManager> nonPayedDiscountOfferManager;
    private final javax.inject.Provider<BraneDorManager> braneDorManager;
    /**
     * A NonPayedDiscountOfferManager and a NonPayedDiscountOfferManagerHolder are both passed.
     * They are distinct types from separate providers, so the compiler stops them from being
     * swapped.
     */
    private final javax.inject.Provider<NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolder;
    /**
     * Holds a DataController provider. Its value goes to provideOffersManager as the eighth
     * argument, just before the SignedDataStore.
     */
    private final javax.inject.Provider<DataController> braneDorRepository;
    private final javax.inject.Provider<SignedDataStore> signedDataStore;

    /**
     * Only assigns fields and queries none of the nine providers, so building the factory cannot
     * trigger their construction.
     */
    public OffersSettingsFactory(MainActivityModule component, javax.inject.Provider<GamePreferences> gamePreferences, javax.inject.Provider<OfferSettings> offerSettings, javax.inject.Provider<BigOfferManager> bigOfferManager, javax.inject.Provider<OffersManager> offersManager, javax.inject.Provider<NonPayedDiscountOfferManager> nonPayedDiscountOfferManager, javax.inject.Provider<BraneDorManager> braneDorManager, javax.inject.Provider<NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolder, javax.inject.Provider<DataController> braneDorRepository, javax.inject.Provider<SignedDataStore> signedDataStore) {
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

    /**
     * Follows the constructor's parameter order exactly. A null provider passed here fails only
     * when get later dereferences it.
     */
    public static OffersSettingsFactory create(MainActivityModule component, javax.inject.Provider<GamePreferences> gamePreferences, javax.inject.Provider<OfferSettings> offerSettings, javax.inject.Provider<BigOfferManager> bigOfferManager, javax.inject.Provider<OffersManager> offersManager, javax.inject.Provider<NonPayedDiscountOfferManager> nonPayedDiscountOfferManager, javax.inject.Provider<BraneDorManager> braneDorManager, javax.inject.Provider<NonPayedDiscountOfferManagerHolder> nonPayedDiscountOfferManagerHolder, javax.inject.Provider<DataController> braneDorRepository, javax.inject.Provider<SignedDataStore> signedDataStore) {
        return new OffersSettingsFactory(component, gamePreferences, offerSettings, bigOfferManager, offersManager, nonPayedDiscountOfferManager, braneDorManager, nonPayedDiscountOfferManagerHolder, braneDorRepository, signedDataStore);
    }

    /**
     * Nine values are passed in field order to provideOffersManager. Two neighbours share no type,
     * but keep the order aligned with the module.
     */
    public static OffersSettings provideOffersPager(MainActivityModule instance, GamePreferences gamePreferences, OfferSettings offerSettings, BigOfferManager bigOfferManager, OffersManager offersManager, NonPayedDiscountOfferManager nonPayedDiscountOfferManager, BraneDorManager braneDorManager, NonPayedDiscountOfferManagerHolder nonPayedDiscountOfferManagerHolder, DataController braneDorRepository, SignedDataStore signedDataStore) {
        // All nine parameter types are distinct, so a reordering out of step with the module fails
        // to compile rather than passing a wrong value. A null from the module throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOffersManager(gamePreferences, offerSettings, bigOfferManager, offersManager, nonPayedDiscountOfferManager, braneDorManager, nonPayedDiscountOfferManagerHolder, braneDorRepository, signedDataStore));
    }

    /**
     * Each of the nine sources is queried on every call, in declaration order, before the module
     * method runs.
     */
    @Override
    public OffersSettings get() {
        // If any provider throws, the ones after it are never queried and provideOffersManager is
        // not reached. For example, a failing offersManager provider leaves the four later
        // providers untouched.
        return provideOffersPager(this.component, this.gamePreferences.get(), this.offerSettings.get(), this.bigOfferManager.get(), this.offersManager.get(), this.nonPayedDiscountOfferManager.get(), this.braneDorManager.get(), this.nonPayedDiscountOfferManagerHolder.get(), this.braneDorRepository.get(), this.signedDataStore.get());
    }
}
