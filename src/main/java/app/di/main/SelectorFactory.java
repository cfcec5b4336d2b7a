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
import kn.a_2;
import xm.b_2;

/**
 * Builds the PopupController through PackageSelectorFragmentModule from thirteen provided
 * dependencies plus the module itself.
 */
public final class SelectorFactory implements a_2<PopupController> {

    private final PackageSelectorFragmentModule module;
    private final a_2<MainActivity> activityProvider;
    private final a_2<BraneDorManager> conversionOffersProvider;
    private final a_2<LanviTec> lanviTecProvider;
    private final a_2<BonusStateController> profileProvider;
    private final a_2<PackagesRepository> databaseProvider;
    private final a_2<PopupQueue> navigationProvider;
    private final a_2<PopupParamsFactory> navigationDispatcherProvider;
    private final a_2<DailyPictureGate> dailyProvider;
    private final a_2<CollectEventController> collectEventProvider;
    private final a_2<OffersSettings> offersProvider;
    private final a_2<AdsPopupRepository> adsDialogProvider;
    private final a_2<MissionManager> missionsProvider;
    private final a_2<RandomboxScheduler> randomboxProvider;

    /**
     * Only stores the providers; none is queried until get(), so construction has no side effects
     * on the dependencies.
     */
    public SelectorFactory(PackageSelectorFragmentModule module,
                           a_2<MainActivity> activityProvider,
                           a_2<BraneDorManager> conversionOffersProvider,
                           a_2<LanviTec> lanviTecProvider,
                           a_2<BonusStateController> profileProvider,
                           a_2<PackagesRepository> databaseProvider,
                           a_2<PopupQueue> navigationProvider,
                           a_2<PopupParamsFactory> navigationDispatcherProvider,
                           a_2<DailyPictureGate> dailyProvider,
                           a_2<CollectEventController> collectEventProvider,
                           a_2<OffersSettings> offersProvider,
                           a_2<AdsPopupRepository> adsDialogProvider,
                           a_2<MissionManager> missionsProvider,
                           a_2<RandomboxScheduler> randomboxProvider){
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

    public static SelectorFactory create(PackageSelectorFragmentModule module,
                                         a_2<MainActivity> activityProvider,
                                         a_2<BraneDorManager> conversionOffersProvider,
                                         a_2<LanviTec> lanviTecProvider,
                                         a_2<BonusStateController> profileProvider,
                                         a_2<PackagesRepository> databaseProvider,
                                         a_2<PopupQueue> navigationProvider,
                                         a_2<PopupParamsFactory> navigationDispatcherProvider,
                                         a_2<DailyPictureGate> dailyProvider,
                                         a_2<CollectEventController> collectEventProvider,
                                         a_2<OffersSettings> offersProvider,
                                         a_2<AdsPopupRepository> adsDialogProvider,
                                         a_2<MissionManager> missionsProvider,
                                         a_2<RandomboxScheduler> randomboxProvider){
        return new SelectorFactory(module, activityProvider, conversionOffersProvider,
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
        // The module's result passes through b_2.e before it is returned.
        return b_2.e(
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
