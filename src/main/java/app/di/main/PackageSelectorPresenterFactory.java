/*
 * Supplies PackageSelectorPresenter instances on demand by holding a module plus one Provider for
 * each of the presenter's dependencies. Building the factory, through the constructor or create,
 * only stores these references. Each get() call asks every stored provider for a value and hands
 * the results, with the module, to the static provideSelectorModule. That method calls the
 * module's providePackageSelectorPresenter and rejects a null result. Nothing is cached here, so
 * how often a presenter is built is decided by the module and by whoever calls get(). The argument
 * order must agree across get(), provideSelectorModule and the module method.
 */
package app.di.main;

import app.brarotix.BonusStateController;
import app.daily.DailyPictureGate;
import app.daily.TutorialInteractor;
import app.download.PendingDownloads;
import app.imagedownload.PackDownloader;
import app.level.LevelUpRepository;
import app.navigation.MainNavigator;
import app.settings.packages.PackageStateController;
import zenvario.ZenvaRioManager;
import data.DataController;
import campaign.CampaignManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2;
import com.rentania.mpuzzle.android.game.fragments.packageselector.DailyTabPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.lanvitec.LanviTec;
import javax.inject.Provider;
import achievements.AchieveManager;
import vip.VipAccountStorage;
import dagger.internal.Preconditions;

/**
 * Builds PackageSelectorPresenter through providePackageSelectorPresenter from twenty-nine provided
 * dependencies. Many field names do not describe their types; for example, purchaseProvider yields
 * MainNavigator, analyticsProvider yields PackDownloader and currencyProvider yields
 * AchieveManager. Go by the type parameter, not the name.
 */
public final class PackageSelectorPresenterFactory implements Provider<PackageSelectorPresenter> {
    /**
     * Receiver of providePackageSelectorPresenter. Unlike every other field it is held directly,
     * not behind a Provider, and the same module instance is used on every get().
     */
    private final PackageSelectorServiceModule module;
    /**
     * Storing providers rather than values defers all resolution to get(), so building this
     * factory constructs no dependency. This one fills the first module argument, DataController.
     */
    private final Provider<DataController> levelsProvider;
    /**
     * databaseProvider yields PackagesRepository, which goes into slot two of the module call.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * downloaderProvider yields PurchaseManager in slot three. PendingDownloads comes instead from
     * profileProvider, in slot seven.
     */
    private final Provider<PurchaseManager> downloaderProvider;
    private final Provider<BraneDorManager> braneDorManagerProvider;
    private final Provider<BillingSystem> billingProvider;
    private final Provider<MainNavigator> purchaseProvider;
    private final Provider<PendingDownloads> profileProvider;
    /**
     * PackageSelectorHelper goes in slot eight. PackageSelectorHelper2, from interactorProvider,
     * goes in slot ten, with PackageDeleter between them.
     */
    private final Provider<PackageSelectorHelper> presenterProvider;
    /**
     * Yields PackageDeleter, which the static method receives under the parameter name
     * puzzleSelectorFragment2. Only its position, slot nine, ties it to the module call.
     */
    private final Provider<PackageDeleter> viewProvider;
    private final Provider<PackageSelectorHelper2> interactorProvider;
    /**
     * promoProvider yields PackageStateController and itemProvider below yields AdPopupsPolicy, in
     * slots eleven and twelve.
     */
    private final Provider<PackageStateController> promoProvider;
    private final Provider<AdPopupsPolicy> itemProvider;
    private final Provider<DownloadImagesQueue> imageDownloaderProvider;
    private final Provider<PackDownloader> analyticsProvider;
    /**
     * dailyProvider yields DailyPictureGate in slot fifteen, whereas dailyTaskProvider further
     * down yields TutorialInteractor. The two share a name stem but not a type.
     */
    private final Provider<DailyPictureGate> dailyProvider;
    /**
     * Here the names keep drifting from the types: shopProvider yields VipAccountStorage,
     * userProvider yields BonusStateController and skinProvider yields LevelUpRepository, in slots
     * sixteen, nineteen and twenty.
     */
    private final Provider<VipAccountStorage> shopProvider;
    /**
     * focusDialogProvider yields FocusManager in slot seventeen, and lanviTecProvider below yields
     * LanviTec in slot eighteen.
     */
    private final Provider<FocusManager> focusDialogProvider;
    private final Provider<LanviTec> lanviTecProvider;
    private final Provider<BonusStateController> userProvider;
    private final Provider<LevelUpRepository> skinProvider;
    /**
     * collectEventProvider, offersProvider and subscribeProvider fill slots twenty-one to
     * twenty-three, in that order.
     */
    private final Provider<CollectEventController> collectEventProvider;
    private final Provider<OffersSettings> offersProvider;
    /**
     * The value of this Provider is itself a SubscriptionsProvider object. Calling get() on this
     * field returns that object; it resolves nothing further through it.
     */
    private final Provider<SubscriptionsProvider> subscribeProvider;
    private final Provider<AchieveManager> currencyProvider;
    /**
     * randomboxProvider yields RandomboxScheduler in slot twenty-five, right after AchieveManager
     * from currencyProvider in slot twenty-four.
     */
    private final Provider<RandomboxScheduler> randomboxProvider;
    /**
     * tasksProvider yields ZenvaRioManager, prefsProvider yields CampaignManager and
     * dailyTaskProvider yields TutorialInteractor, in slots twenty-six to twenty-eight.
     */
    private final Provider<ZenvaRioManager> tasksProvider;
    private final Provider<CampaignManager> prefsProvider;
    private final Provider<TutorialInteractor> dailyTaskProvider;
    /**
     * Last of the 29 providers: its DailyTabPresenter fills the final module argument. A
     * dependency added after it must be appended in every list that mirrors this order, including
     * the fields, both parameter lists, get() and the module call.
     */
    private final Provider<DailyTabPresenter> selectorProvider;

    /**
     * Only assigns references. No provider is called and none is checked for null, so a null
     * provider shows up only when get() calls it and throws NullPointerException.
     */
    public PackageSelectorPresenterFactory(PackageSelectorServiceModule module,
                                 Provider<DataController> levelsProvider,
                                 Provider<PackagesRepository> databaseProvider,
                                 Provider<PurchaseManager> downloaderProvider,
                                 Provider<BraneDorManager> braneDorManagerProvider,
                                 Provider<BillingSystem> billingProvider,
                                 Provider<MainNavigator> purchaseProvider,
                                 Provider<PendingDownloads> profileProvider,
                                 Provider<PackageSelectorHelper> presenterProvider,
                                 Provider<PackageDeleter> viewProvider,
                                 Provider<PackageSelectorHelper2> interactorProvider,
                                 Provider<PackageStateController> promoProvider,
                                 Provider<AdPopupsPolicy> itemProvider,
                                 Provider<DownloadImagesQueue> imageDownloaderProvider,
                                 Provider<PackDownloader> analyticsProvider,
                                 Provider<DailyPictureGate> dailyProvider,
                                 Provider<VipAccountStorage> shopProvider,
                                 Provider<FocusManager> focusDialogProvider,
                                 Provider<LanviTec> lanviTecProvider,
                                 Provider<BonusStateController> userProvider,
                                 Provider<LevelUpRepository> skinProvider,
                                 Provider<CollectEventController> collectEventProvider,
                                 Provider<OffersSettings> offersProvider,
                                 Provider<SubscriptionsProvider> subscribeProvider,
                                 Provider<AchieveManager> currencyProvider,
                                 Provider<RandomboxScheduler> randomboxProvider,
                                 Provider<ZenvaRioManager> tasksProvider,
                                 Provider<CampaignManager> prefsProvider,
                                 Provider<TutorialInteractor> dailyTaskProvider,
                                 Provider<DailyTabPresenter> selectorProvider) {
        // Each field is set by name, so the order of these assignments does not change behaviour,
        // unlike the order of parameters and arguments.
        this.module = module;
        this.levelsProvider = levelsProvider;
        this.databaseProvider = databaseProvider;
        this.downloaderProvider = downloaderProvider;
        this.braneDorManagerProvider = braneDorManagerProvider;
        this.billingProvider = billingProvider;
        this.purchaseProvider = purchaseProvider;
        this.profileProvider = profileProvider;
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.promoProvider = promoProvider;
        this.itemProvider = itemProvider;
        this.imageDownloaderProvider = imageDownloaderProvider;
        this.analyticsProvider = analyticsProvider;
        this.dailyProvider = dailyProvider;
        this.shopProvider = shopProvider;
        this.focusDialogProvider = focusDialogProvider;
        this.lanviTecProvider = lanviTecProvider;
        this.userProvider = userProvider;
        this.skinProvider = skinProvider;
        this.collectEventProvider = collectEventProvider;
        this.offersProvider = offersProvider;
        this.subscribeProvider = subscribeProvider;
        this.currencyProvider = currencyProvider;
        this.randomboxProvider = randomboxProvider;
        this.tasksProvider = tasksProvider;
        this.prefsProvider = prefsProvider;
        this.dailyTaskProvider = dailyTaskProvider;
        this.selectorProvider = selectorProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same thirty arguments in the same order.
     * It adds no validation, caching or scoping of its own.
     */
    public static PackageSelectorPresenterFactory create(PackageSelectorServiceModule module,
                                               Provider<DataController> levelsProvider,
                                               Provider<PackagesRepository> databaseProvider,
                                               Provider<PurchaseManager> downloaderProvider,
                                               Provider<BraneDorManager> braneDorManagerProvider,
                                               Provider<BillingSystem> billingProvider,
                                               Provider<MainNavigator> purchaseProvider,
                                               Provider<PendingDownloads> profileProvider,
                                               Provider<PackageSelectorHelper> presenterProvider,
                                               Provider<PackageDeleter> viewProvider,
                                               Provider<PackageSelectorHelper2> interactorProvider,
                                               Provider<PackageStateController> promoProvider,
                                               Provider<AdPopupsPolicy> itemProvider,
                                               Provider<DownloadImagesQueue> imageDownloaderProvider,
                                               Provider<PackDownloader> analyticsProvider,
                                               Provider<DailyPictureGate> dailyProvider,
                                               Provider<VipAccountStorage> shopProvider,
                                               Provider<FocusManager> focusDialogProvider,
                                               Provider<LanviTec> lanviTecProvider,
                                               Provider<BonusStateController> userProvider,
                                               Provider<LevelUpRepository> skinProvider,
                                               Provider<CollectEventController> collectEventProvider,
                                               Provider<OffersSettings> offersProvider,
                                               Provider<SubscriptionsProvider> subscribeProvider,
                                               Provider<AchieveManager> currencyProvider,
                                               Provider<RandomboxScheduler> randomboxProvider,
                                               Provider<ZenvaRioManager> tasksProvider,
                                               Provider<CampaignManager> prefsProvider,
                                               Provider<TutorialInteractor> dailyTaskProvider,
                                               Provider<DailyTabPresenter> selectorProvider) {
        // Arguments pass by position. Provider is generic and all 29 type arguments differ by
        // name, so a mismatch between this list and the constructor's parameters fails to compile
        // instead of silently crossing dependencies.
        return new PackageSelectorPresenterFactory(module, levelsProvider, databaseProvider, downloaderProvider,
                braneDorManagerProvider, billingProvider, purchaseProvider, profileProvider,
                presenterProvider, viewProvider, interactorProvider, promoProvider, itemProvider,
                imageDownloaderProvider, analyticsProvider, dailyProvider, shopProvider,
                focusDialogProvider, lanviTecProvider, userProvider, skinProvider,
                collectEventProvider, offersProvider, subscribeProvider, currencyProvider,
                randomboxProvider, tasksProvider, prefsProvider, dailyTaskProvider, selectorProvider);
    }

    /**
     * The twenty-nine resolved dependencies are forwarded one-to-one, in the same order as the
     * module method's parameters. Reordering either side compiles only when the types happen to
     * line up, so change both together. The module's result passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static PackageSelectorPresenter provideSelectorModule(PackageSelectorServiceModule module,
                                                            DataController dataController,
                                                            PackagesRepository packagesRepository,
                                                            PurchaseManager purchaseManager,
                                                            BraneDorManager braneDorManager,
                                                            BillingSystem billingSystem,
                                                            MainNavigator mainNavigator,
                                                            PendingDownloads pendingDownloads,
                                                            PackageSelectorHelper packageSelectorHelper,
                                                            PackageDeleter puzzleSelectorFragment2,
                                                            PackageSelectorHelper2 packageSelectorHelper2,
                                                            PackageStateController packageStateController,
                                                            AdPopupsPolicy adPopupsPolicy,
                                                            DownloadImagesQueue downloadImagesQueue,
                                                            PackDownloader packDownloader,
                                                            DailyPictureGate dailyPictureGate,
                                                            VipAccountStorage vipAccountStorage,
                                                            FocusManager focusManager,
                                                            LanviTec lanviTec,
                                                            BonusStateController bonusStateController,
                                                            LevelUpRepository levelUpRepository,
                                                            CollectEventController collectEventController,
                                                            OffersSettings offersSettings,
                                                            SubscriptionsProvider subscriptionsProvider,
                                                            AchieveManager achieveManager,
                                                            RandomboxScheduler randomboxScheduler,
                                                            ZenvaRioManager zenvaRioManager,
                                                            CampaignManager campaignManager,
                                                            TutorialInteractor tutorialInteractor,
                                                            DailyTabPresenter dailyTabPresenter) {
        // The module builds the presenter from the arguments exactly as received.
        // checkNotNullFromProvides returns that presenter unchanged when it is non-null and throws
        // NullPointerException when the module returns null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(
                module.providePackageSelectorPresenter(
                        dataController,
                        packagesRepository,
                        purchaseManager,
                        braneDorManager,
                        billingSystem,
                        mainNavigator,
                        pendingDownloads,
                        packageSelectorHelper,
                        puzzleSelectorFragment2,
                        packageSelectorHelper2,
                        packageStateController,
                        adPopupsPolicy,
                        downloadImagesQueue,
                        packDownloader,
                        dailyPictureGate,
                        vipAccountStorage,
                        focusManager,
                        lanviTec,
                        bonusStateController,
                        levelUpRepository,
                        collectEventController,
                        offersSettings,
                        subscriptionsProvider,
                        achieveManager,
                        randomboxScheduler,
                        zenvaRioManager,
                        campaignManager,
                        tutorialInteractor,
                        dailyTabPresenter));
    }

    /**
     * Implements javax.inject.Provider with no memoization in this class. Two get() calls yield
     * the same presenter only if the module returns the same instance. Any provider that throws
     * aborts the call before the module is reached, since all arguments are evaluated first.
     */
    @Override
    public PackageSelectorPresenter get() {
        // Every provider is resolved on each call, in field order. That includes the ones for
        // PopupController-free helpers such as selectorProvider, which itself builds a
        // DailyTabPresenter through DailyTabPresenterFactory-style providers. So each get() can
        // trigger construction down the whole chain, depending on how those providers cache.
        return provideSelectorModule(module, levelsProvider.get(), databaseProvider.get(),
                downloaderProvider.get(), braneDorManagerProvider.get(), billingProvider.get(),
                purchaseProvider.get(), profileProvider.get(), presenterProvider.get(),
                viewProvider.get(), interactorProvider.get(), promoProvider.get(), itemProvider.get(),
                imageDownloaderProvider.get(), analyticsProvider.get(), dailyProvider.get(),
                shopProvider.get(), focusDialogProvider.get(), lanviTecProvider.get(),
                userProvider.get(), skinProvider.get(), collectEventProvider.get(), offersProvider.get(),
                subscribeProvider.get(), currencyProvider.get(), randomboxProvider.get(),
                tasksProvider.get(), prefsProvider.get(), dailyTaskProvider.get(), selectorProvider.get());
    }
}
