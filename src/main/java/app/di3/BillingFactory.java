/*
 * Builds a BillingSystem by handing nine dependencies to the module's provideBillingManager method
 * and rejecting a null result. The constructor or create stores one provider per dependency
 * without resolving any of them. Each get call then resolves all nine and passes them to the
 * static provideBilling, which also works on its own when the values are already in hand. The
 * factory keeps no built instance, so any sharing of one BillingSystem has to come from the
 * caller.
 */
package app.di3;

import data.DataController;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import app.ads.mopub.MopubAdApi;
import app.drabera.SignedDataStore;

/**
 * Supplies BillingSystem from MainActivityModule.provideBillingManager with nine inputs. It takes
 * an AppNavigator source while MainPresenterApiFactory and SubscriptionsProviderFactory take a
 * BillingSystem source, which links these types in the graph.
 */
public final class BillingFactory implements javax.inject.Provider<BillingSystem> {
    /**
     * Module instance whose provideBillingManager method produces every BillingSystem this factory
     * returns.
     */
    private final MainActivityModule component;
    /**
     * Each dependency is held as a provider rather than a value, so it is looked up only when get
     * runs, once per get call.
     */
    private final javax.inject.Provider<AppNavigator> appNavigator;
    private final javax.inject.Provider<DataController> braneDorRepository;
    private final javax.inject.Provider<PurchaseManager> purchaseManager;
    private final javax.inject.Provider<BraneDorManager> braneDorManager;
    private final javax.inject.Provider<MopubAdApi> mopubAdApi;
    private final javax.inject.Provider<CollectEventController> collectEventController;
    private final javax.inject.Provider<BigOfferManager> bigOfferManager;
    private final javax.inject.Provider<OffersSettings> offersSettings;
    private final javax.inject.Provider<SignedDataStore> signedDataStore;

    /**
     * Only stores its arguments. No provider is called here, so building the factory never
     * triggers dependency creation.
     */
    public BillingFactory(MainActivityModule component, javax.inject.Provider<AppNavigator> appNavigator, javax.inject.Provider<DataController> braneDorRepository, javax.inject.Provider<PurchaseManager> purchaseManager, javax.inject.Provider<BraneDorManager> braneDorManager, javax.inject.Provider<MopubAdApi> mopubAdApi, javax.inject.Provider<CollectEventController> collectEventController, javax.inject.Provider<BigOfferManager> bigOfferManager, javax.inject.Provider<OffersSettings> offersSettings, javax.inject.Provider<SignedDataStore> signedDataStore) {
        this.component = component;
        this.appNavigator = appNavigator;
        this.braneDorRepository = braneDorRepository;
        this.purchaseManager = purchaseManager;
        this.braneDorManager = braneDorManager;
        this.mopubAdApi = mopubAdApi;
        this.collectEventController = collectEventController;
        this.bigOfferManager = bigOfferManager;
        this.offersSettings = offersSettings;
        this.signedDataStore = signedDataStore;
    }

    /**
     * Static entry point equal to the constructor. Generated graph code can call it instead of
     * using new.
     */
    public static BillingFactory create(MainActivityModule component, javax.inject.Provider<AppNavigator> appNavigator, javax.inject.Provider<DataController> braneDorRepository, javax.inject.Provider<PurchaseManager> purchaseManager, javax.inject.Provider<BraneDorManager> braneDorManager, javax.inject.Provider<MopubAdApi> mopubAdApi, javax.inject.Provider<CollectEventController> collectEventController, javax.inject.Provider<BigOfferManager> bigOfferManager, javax.inject.Provider<OffersSettings> offersSettings, javax.inject.Provider<SignedDataStore> signedDataStore) {
        return new BillingFactory(component, appNavigator, braneDorRepository, purchaseManager, braneDorManager, mopubAdApi, collectEventController, bigOfferManager, offersSettings, signedDataStore);
    }

    /**
     * Passes the arguments unchanged and in this order to provideBillingManager.
     * checkNotNullFromProvides returns the result as is, or throws NullPointerException if the
     * module method returned null.
     */
    public static BillingSystem provideBilling(MainActivityModule instance, AppNavigator appNavigator, DataController braneDorRepository, PurchaseManager purchaseManager, BraneDorManager braneDorManager, MopubAdApi mopubAdApi, CollectEventController collectEventController, BigOfferManager bigOfferManager, OffersSettings offersSettings, SignedDataStore signedDataStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBillingManager(appNavigator, braneDorRepository, purchaseManager, braneDorManager, mopubAdApi, collectEventController, bigOfferManager, offersSettings, signedDataStore));
    }

    @Override
    public BillingSystem get() {
        // Calls get on all nine providers in field order, then builds through provideBilling. A
        // second call repeats these lookups and calls the module method again, because this class
        // stores no result.
        return provideBilling(this.component, this.appNavigator.get(), this.braneDorRepository.get(), this.purchaseManager.get(), this.braneDorManager.get(), this.mopubAdApi.get(), this.collectEventController.get(), this.bigOfferManager.get(), this.offersSettings.get(), this.signedDataStore.get());
    }
}
