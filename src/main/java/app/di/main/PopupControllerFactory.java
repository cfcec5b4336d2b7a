/*
 * Assembles the package-selector PopupController by passing the hosting MainActivity and twelve
 * other collaborators to PackageSelectorFragmentModule.providePackageSelectorHelper. The
 * constructor and create only hold the providers. get() resolves all thirteen in field order and
 * hands them to the static provideSelector, which throws a NullPointerException if the module
 * returns null. Each get() therefore builds a controller anew unless the module or providers share
 * instances. Its result can feed the selectorProvider of PackageNavigatorFactory.
 */
package app.di.main;

import app.brarotix.BonusStateController;
import app.daily.DailyPictureGate;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.lanvitec.LanviTec;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds the PopupController through PackageSelectorFragmentModule from thirteen provided
 * dependencies plus the module itself.
 */
public final class PopupControllerFactory implements Provider<PopupController> {

    /**
     * Fragment-level module, distinct from the carousel and service modules used by the other
     * factories in this package.
     */
    private final PackageSelectorFragmentModule module;
    /**
     * Yields the MainActivity, passed first; because it is resolved on each get(), the controller
     * receives whatever activity the provider returns at that moment.
     */
    private final Provider<MainActivity> activityProvider;
    /**
     * conversionOffersProvider yields a BraneDorManager; the name does not reflect the type.
     */
    private final Provider<BraneDorManager> conversionOffersProvider;
    private final Provider<LanviTec> lanviTecProvider;
    /**
     * profileProvider yields a BonusStateController.
     */
    private final Provider<BonusStateController> profileProvider;
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * navigationProvider yields the PopupQueue and navigationDispatcherProvider the
     * PopupParamsFactory; they are passed sixth and seventh, in that order.
     */
    private final Provider<PopupQueue> navigationProvider;
    private final Provider<PopupParamsFactory> navigationDispatcherProvider;
    /**
     * dailyProvider yields the DailyPictureGate.
     */
    private final Provider<DailyPictureGate> dailyProvider;
    private final Provider<CollectEventController> collectEventProvider;
    private final Provider<OffersSettings> offersProvider;
    /**
     * adsDialogProvider yields an AdsPopupRepository and missionsProvider a MissionManager.
     */
    private final Provider<AdsPopupRepository> adsDialogProvider;
    private final Provider<MissionManager> missionsProvider;
    /**
     * randomboxProvider yields the RandomboxScheduler, the module's last argument.
     */
    private final Provider<RandomboxScheduler> randomboxProvider;

    /**
     * Only stores the providers; none is queried until get(), so construction has no side effects
     * on the dependencies.
     */
    public PopupControllerFactory(PackageSelectorFragmentModule module,
                           Provider<MainActivity> activityProvider,
                           Provider<BraneDorManager> conversionOffersProvider,
                           Provider<LanviTec> lanviTecProvider,
                           Provider<BonusStateController> profileProvider,
                           Provider<PackagesRepository> databaseProvider,
                           Provider<PopupQueue> navigationProvider,
                           Provider<PopupParamsFactory> navigationDispatcherProvider,
                           Provider<DailyPictureGate> dailyProvider,
                           Provider<CollectEventController> collectEventProvider,
                           Provider<OffersSettings> offersProvider,
                           Provider<AdsPopupRepository> adsDialogProvider,
                           Provider<MissionManager> missionsProvider,
                           Provider<RandomboxScheduler> randomboxProvider){
        this.module = module;
        this.activityProvider = activityProvider;
        this.conversionOffersProvider = conversionOffersProvider;
        this.lanviTecProvider = lanviTecProvider;
        this.profileProvider = profileProvider;
        this.databaseProvider = databaseProvider;
        this.navigationProvider = navigationProvider;
        this.navigationDispatcherProvider = navigationDispatcherProvider;
        this.dailyProvider = dailyProvider;
        this.collectEventProvider = collectEventProvider;
        this.offersProvider = offersProvider;
        this.adsDialogProvider = adsDialogProvider;
        this.missionsProvider = missionsProvider;
        this.randomboxProvider = randomboxProvider;
    }

    /**
     * Equivalent to the constructor, with the same fourteen arguments in the same order.
     */
    public static PopupControllerFactory create(PackageSelectorFragmentModule module,
                                         Provider<MainActivity> activityProvider,
                                         Provider<BraneDorManager> conversionOffersProvider,
                                         Provider<LanviTec> lanviTecProvider,
                                         Provider<BonusStateController> profileProvider,
                                         Provider<PackagesRepository> databaseProvider,
                                         Provider<PopupQueue> navigationProvider,
                                         Provider<PopupParamsFactory> navigationDispatcherProvider,
                                         Provider<DailyPictureGate> dailyProvider,
                                         Provider<CollectEventController> collectEventProvider,
                                         Provider<OffersSettings> offersProvider,
                                         Provider<AdsPopupRepository> adsDialogProvider,
                                         Provider<MissionManager> missionsProvider,
                                         Provider<RandomboxScheduler> randomboxProvider){
        // Arguments go straight through in parameter order.
        return new PopupControllerFactory(module, activityProvider, conversionOffersProvider,
                lanviTecProvider, profileProvider, databaseProvider, navigationProvider,
                navigationDispatcherProvider, dailyProvider, collectEventProvider, offersProvider,
                adsDialogProvider, missionsProvider, randomboxProvider);
    }

    /**
     * Parameter names repeat the provider field names, but each one holds an already resolved
     * instance. They are forwarded in declaration order, which must stay aligned with the module
     * method's parameter order, because several types could be swapped unnoticed if the signature
     * changes.
     */
    public static PopupController provideSelector(PackageSelectorFragmentModule module,
                                                  MainActivity activity,
                                                  BraneDorManager conversionOffersProvider,
                                                  LanviTec lanviTecProvider,
                                                  BonusStateController profileProvider,
                                                  PackagesRepository databaseProvider,
                                                  PopupQueue navigationProvider,
                                                  PopupParamsFactory navigationDispatcherProvider,
                                                  DailyPictureGate dailyProvider,
                                                  CollectEventController collectEventProvider,
                                                  OffersSettings offersProvider,
                                                  AdsPopupRepository adsDialogProvider,
                                                  MissionManager missionsProvider,
                                                  RandomboxScheduler randomboxProvider){
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(
                module.providePackageSelectorHelper(activity, conversionOffersProvider,
                lanviTecProvider, profileProvider, databaseProvider, navigationProvider,
                navigationDispatcherProvider, dailyProvider, collectEventProvider, offersProvider,
                adsDialogProvider, missionsProvider, randomboxProvider));
    }

    @Override
    public PopupController get() {
        // Every provider is resolved on each call, in field order, then handed to provideSelector.
        // Adding a dependency means updating the field, the constructor, create, provideSelector
        // and this call together.
        return provideSelector(module, activityProvider.get(), conversionOffersProvider.get(),
                lanviTecProvider.get(), profileProvider.get(), databaseProvider.get(),
                navigationProvider.get(), navigationDispatcherProvider.get(), dailyProvider.get(),
                collectEventProvider.get(), offersProvider.get(), adsDialogProvider.get(),
                missionsProvider.get(), randomboxProvider.get());
    }
}
