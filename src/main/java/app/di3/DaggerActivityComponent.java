/*
 * Implements AppComponent for one MainActivity by holding a single ActivityGraph built from the
 * application component and MainActivityModule. There are two kinds of entry points, and both
 * delegate to that graph. Inject methods forward the target straight to a matching graph method.
 * Factory methods, mostly overloads of plus chosen by module type, wrap a new subcomponent around
 * the same graph plus the caller's module. The graph is created once in the constructor and never
 * replaced, so every subcomponent and injection of this component works over the same
 * activity-level bindings. Each subcomponent, by contrast, is built fresh on every call.
 */
package app.di3;

import app.di2.DaggerAppComponent;

/**
 * The activity component of the bound MainActivity, wired by hand the way Dagger would generate
 * it: the activity's bindings live in an ActivityGraph, and each screen's subcomponent
 * (app.di3.sub) is built from the screen's module over that graph.
 */
public final class DaggerActivityComponent implements AppComponent {

    /**
     * The one graph handed to every subcomponent and injection below. It is final, so all of them
     * see the same instance for this component's lifetime.
     */
    private final ActivityGraph graph;

    /**
     * Private so that construction goes through create. The graph is built here, before any inject
     * or subcomponent call can run, which lets every method below use it without a null check.
     */
    private DaggerActivityComponent(DaggerAppComponent appComponent, MainActivityModule module) {
        this.graph = new ActivityGraph(appComponent, module);
    }

    /**
     * Returns the interface type. Each call makes a separate component with its own graph, so two
     * components built this way share no graph; only the appComponent passed in is common to both.
     */
    public static AppComponent create(DaggerAppComponent appComponent, MainActivityModule module) {
        return new DaggerActivityComponent(appComponent, module);
    }

    /**
     * One of two addModule overloads. Java picks between them by the argument's static type, so an
     * AboutModule yields the About subcomponent and a RenraLorUseFactory yields the RenraLorUse
     * one.
     */
    @Override
    public about.AboutFragmentInjector addModule(about.AboutModule module) {
        return new app.di3.sub.AboutFragmentSubcomponent(graph, module);
    }

    /**
     * Every plus overload follows this shape: a new subcomponent per call over the shared graph,
     * with nothing cached. Calling twice with the same module therefore gives two distinct
     * injectors.
     */
    @Override
    public adloader.AdLoaderComponent plus(di.adloader.AdLoaderModule module) {
        return new app.di3.sub.DialogAdLoaderSubcomponent(graph, module);
    }

    @Override
    public evnorex.ZenvaRioBlockInjector plus(evnorex.ZenvaRioBlockModule module) {
        return new app.di3.sub.ZenvaRioBlockDialogFragmentSubcomponent(graph, module);
    }

    /**
     * Targets with no screen module are handled by the graph itself; this component adds nothing
     * between the call and the graph.
     */
    @Override
    public void injectDialogFeedSharePuzzleSucceeded(com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded target) {
        graph.injectDialogFeedSharePuzzleSucceeded(target);
    }

    @Override
    public app.syvoria.di.SyvoRiaDialogInjector plus(app.syvoria.di.SyvoRiaModule module) {
        return new app.di3.sub.SyvoRiaDialogFragmentSubcomponent(graph, module);
    }

    /**
     * This factory is reached by its own name, createAdsPopupComponent, not through the plus
     * overload set, so the caller must call it explicitly.
     */
    @Override
    public adspopup.AdsPopupComponent createAdsPopupComponent(adspopup.AdsPopupModule module) {
        return new app.di3.sub.AdsPopupDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public di.support.SupportFragmentInjector plus(di.support.SupportModule module) {
        return new app.di3.sub.SupportFragmentSubcomponent(graph, module);
    }

    /**
     * inject is overloaded too: here for RequestOnSaveGameProgressDialogFragment, and below for
     * FragmentFeedFriends and NotificationsDialogFragment. Each overload forwards to a differently
     * named graph method.
     */
    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragment target) {
        graph.injectRequestOnSaveGameProgressDialog(target);
    }

    /**
     * Carousel module first, then fragment module, matching the subcomponent constructor. Swapping
     * them would not compile, since the two types differ.
     */
    @Override
    public app.di.main.PuzzleSelectorFragmentInjector plus(app.di.main.PackageSelectorCarouselModule carouselModule, app.di.main.PackageSelectorFragmentModule fragmentModule) {
        return new app.di3.sub.PuzzleSelectorFragmentSubcomponent(graph, carouselModule, fragmentModule);
    }

    @Override
    public credits.CreditedCurrencyComponent plus(app.di.credits.CreditedCurrencyModule module) {
        return new app.di3.sub.CreditedCurrencyFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di.collection.CollectionDiscountDialogInjector plus(app.di.collection.CollectionDiscountModule module) {
        return new app.di3.sub.CollectionDiscountDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public void injectFragmentFeed(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed target) {
        graph.injectFragmentFeed(target);
    }

    /**
     * This and a few other methods declare the concrete subcomponent class as their return type,
     * so callers get app.di3.sub types directly instead of an interface.
     */
    @Override
    public app.di3.sub.RenraLorCollectDialogSubcomponent renraLorCollect(app.renralor.RenraLorCollectModule module) {
        return new app.di3.sub.RenraLorCollectDialogSubcomponent(graph, module);
    }

    @Override
    public app.norretra.RenraLorChooseGameDialogInjector plus(app.norretra.RenraLorChooseGameModule module) {
        return new app.di3.sub.RenraLorChooseGameDialogSubcomponent(graph, module);
    }

    /**
     * Service module precedes fragment module. This two-module overload differs from the carousel
     * one above only by its first parameter type, which is how Java tells them apart.
     */
    @Override
    public app.di.main.PackageSelectorFragmentInjector plus(app.di.main.PackageSelectorServiceModule serviceModule, app.di.main.PackageSelectorFragmentModule fragmentModule) {
        return new app.di3.sub.PackageSelectorFragmentSubcomponent(graph, serviceModule, fragmentModule);
    }

    @Override
    public app.factory.fragments.DailyFragmentInjector plus(app.factory.fragments.DailyModule module) {
        return new app.di3.sub.DailyFragmentSubcomponent(graph, module);
    }

    @Override
    public app.ixsanex.DoubleCardDialogInjector plus(app.ixsanex.IxsaNexModule module) {
        return new app.di3.sub.DoubleCardDialogSubcomponent(graph, module);
    }

    @Override
    public app.descriptiondialog.DescriptionCarouselInjector plus(app.descriptiondialog.DescriptionModule module) {
        return new app.di3.sub.DescriptionCarouselDialogFragmentSubcomponent(graph, module);
    }

    /**
     * The three-module form takes the carousel, service and fragment modules in that order and
     * passes them on in the same order.
     */
    @Override
    public app.di.main.PackageAndPuzzleSelectorFragmentInjector plus(app.di.main.PackageSelectorCarouselModule carouselModule, app.di.main.PackageSelectorServiceModule serviceModule, app.di.main.PackageSelectorFragmentModule fragmentModule) {
        return new app.di3.sub.PackageAndPuzzleSelectorFragmentSubcomponent(graph, carouselModule, serviceModule, fragmentModule);
    }

    /**
     * Named difficultySelection rather than plus, so it sits outside the overload set and is
     * chosen by name.
     */
    @Override
    public app.di.difficulty.DifficultySelectionInjector difficultySelection(app.di.difficulty.DifficultySelectionModule module) {
        return new app.di3.sub.DifficultySelectionDialogSubcomponent(graph, module);
    }

    @Override
    public app.factory.fragments.FeedCommentsDialogFragmentInjector createFeedCommentsComponent(app.factory.fragments.FeedCommentsModule module) {
        return new app.di3.sub.FeedCommentsDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.factory2.FeedPuzzlesComponent plus(app.factory2.FeedPuzzlesModule module) {
        return new app.di3.sub.FragmentFeedPuzzlesSubcomponent(graph, module);
    }

    /**
     * The feed share dialog has two separate paths. This one builds a subcomponent from a
     * FeedShareModule, while injectDialogFeedSharePuzzleSucceeded above injects through the graph
     * with no module.
     */
    @Override
    public app.factory2.FeedSharePuzzleComponent createFeedShareComponent(app.factory2.FeedShareModule module) {
        return new app.di3.sub.DialogFeedSharePuzzleSubcomponent(graph, module);
    }

    @Override
    public app.di3.sub.ShopMenuFragmentSubcomponent plus(app.navigation.providers.ShopMenuModule module) {
        return new app.di3.sub.ShopMenuFragmentSubcomponent(graph, module);
    }

    @Override
    public di.feedback.FeedbackDialogInjector plus(di.feedback.FeedbackModule module) {
        return new app.di3.sub.FeedbackDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.factory.timelapse.GameFragmentInjector plus(app.factory.timelapse.GameModule module) {
        return new app.di3.sub.GameFragmentSubcomponent(graph, module);
    }

    @Override
    public guesscard.GuessCardComponent plus(di.randombox.GuessCardModule module) {
        return new app.di3.sub.DialogGuessCardSubcomponent(graph, module);
    }

    /**
     * Like the other inject forwards, this returns nothing and keeps no reference to the target.
     */
    @Override
    public void injectDialogFacebookLogin(com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLogin target) {
        graph.injectDialogFacebookLogin(target);
    }

    @Override
    public app.factory2.ImagePickerComponent createImagePickerComponent(app.factory2.ImagePickerModule module) {
        return new app.di3.sub.FragmentFeedImagePickerSubcomponent(graph, module);
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends target) {
        graph.injectFragmentFeedFriends(target);
    }

    /**
     * plusIntro and plusInfoFilling have their own names, so an IntroModule or a ZenvaRioModule
     * never competes in overload resolution with the ZenvaRioBlockModule plus.
     */
    @Override
    public app.evnorex.ZenvaRioIntroInjector plusIntro(app.evnorex.IntroModule module) {
        return new app.di3.sub.ZenvaRioIntroDialogFragmentSubcomponent(graph, module);
    }

    /**
     * LevelInfoModule from app.factory.levelinfo and LevelUpModule from levelup resolve to
     * separate plus overloads, returning LevelInfoComponent and LevelUpComponent.
     */
    @Override
    public levelinfo.LevelInfoComponent plus(app.factory.levelinfo.LevelInfoModule module) {
        return new app.di3.sub.LevelInfoDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public levelup.LevelUpComponent plus(levelup.LevelUpModule module) {
        return new app.di3.sub.LevelUpDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public di.missions.MissionsListInjector plus(di.missions.MissionsListModule module) {
        return new app.di3.sub.MissionsListFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di.mission.MissionsTutorialInjector plus(app.di.mission.MissionsTutorialModule module) {
        return new app.di3.sub.MissionsTutorialFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di3.sub.NotEnoughCoinsDialogFragmentSubcomponent notEnoughCoinsComponent(app.notenoughcoins.NotEnoughCoinsModule module) {
        return new app.di3.sub.NotEnoughCoinsDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.productinfo.PuzzlesInPackDialogInjector plus(app.productinfo.ProductInfoModule module) {
        return new app.di3.sub.PuzzlesInPackDialogSubcomponent(graph, module);
    }

    @Override
    public app.factory.product.ProductFragmentInjector plus(app.factory.product.ProductModule module) {
        return new app.di3.sub.ProductFragmentSubcomponent(graph, module);
    }

    /**
     * MainActivity itself is injected through the graph like any other target. This component does
     * not check that the target is the activity it was created for.
     */
    @Override
    public void injectMainActivity(com.rentania.mpuzzle.android.activities.MainActivity target) {
        graph.injectMainActivity(target);
    }

    @Override
    public void injectExtendedLanviTecDialog(com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment target) {
        graph.injectExtendedLanviTecDialog(target);
    }

    /**
     * Forwards to injectNotificationsDialog. Graph method names do not always match the interface
     * method names, so follow the call rather than the name when tracing.
     */
    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragment target) {
        graph.injectNotificationsDialog(target);
    }

    @Override
    public profile.ProfileComponent plus(profile.ProfileModule module) {
        return new app.di3.sub.ProfileSubcomponent(graph, module);
    }

    @Override
    public promotions.PromotionsComponent plus(promotions.PromotionsModule module) {
        return new app.di3.sub.PromotionsSubcomponent(graph, module);
    }

    @Override
    public app.di.game.QaFragmentInjector plus(app.di.game.QaModule module) {
        return new app.di3.sub.QaFragmentSubcomponent(graph, module);
    }

    @Override
    public shop.ShopDialogComponent plus(shop.ShopDialogModule module) {
        return new app.di3.sub.ShopDialogSubcomponent(graph, module);
    }

    /**
     * Distinct from the di.randombox.GuessCardModule overload above: this RandomBoxModule is in
     * app.di.randombox and yields a DialogRandomBoxSubcomponent.
     */
    @Override
    public app.di3.sub.DialogRandomBoxSubcomponent plus(app.di.randombox.RandomBoxModule module) {
        return new app.di3.sub.DialogRandomBoxSubcomponent(graph, module);
    }

    @Override
    public di.shop.ShopCategoryInjector plus(di.shop.ShopCategoryModule module) {
        return new app.di3.sub.ShopCategoryFragmentSubcomponent(graph, module);
    }

    @Override
    public rateit.RateItComponent plus(app.inject.rateit.RateItModule module) {
        return new app.di3.sub.RateItDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public rewardcarousel.RewardCarouselComponent plus(rewardcarousel.RewardCarouselModule module) {
        return new app.di3.sub.RewardCarouselSubcomponent(graph, module);
    }

    @Override
    public serverconfig.ServerConfigComponent plus(serverconfig.ServerConfigModule module) {
        return new app.di3.sub.ServerConfigSubcomponent(graph, module);
    }

    @Override
    public settings.SettingsComponent plus(settings.SettingsModule module) {
        return new app.di3.sub.SettingsSubcomponent(graph, module);
    }

    @Override
    public app.di.statistic.StatisticInjector plus(app.di.statistic.StatisticModule module) {
        return new app.di3.sub.StatisticFragmentSubcomponent(graph, module);
    }

    @Override
    public app.subscribe.SubscribeDialogInjector plus(app.subscribe.SubscribeModule module) {
        return new app.di3.sub.SubscribeDialogFragmentSubcomponent(graph, module);
    }

    /**
     * Separate from the plus(SubscribeModule) overload above; a SubscribeEndingModule gets its own
     * subcomponent.
     */
    @Override
    public app.providers.subscribe.SubscribeEndingInjector subscribeEndingModule(app.providers.subscribe.SubscribeEndingModule module) {
        return new app.di3.sub.SubscribeDialogFragmentEndingSubcomponent(graph, module);
    }

    @Override
    public topbar.TopBarFragmentInjector plus(topbar.TopBarModule module) {
        return new app.di3.sub.TopBarFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di.providers.TopBarMenuInjector plus(app.di.providers.TopBarMenuModule module) {
        return new app.di3.sub.TopBarMenuFragmentSubcomponent(graph, module);
    }

    /**
     * Some parameters named module are factory classes, such as CollectPrizesFactory here. They
     * are passed to the subcomponent exactly like modules.
     */
    @Override
    public app.di.factory.CollectPrizesInjector plus(app.di.factory.CollectPrizesFactory module) {
        return new app.di3.sub.CollectPrizesFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di3.sub.FocusDialogFragmentSubcomponent plus(app.dialog.providers.FocusDialogFactory module) {
        return new app.di3.sub.FocusDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.gift.dialog.ObviRiaGettingInjector plus(app.gift.dialog.ObviRiaGettingFactory module) {
        return new app.di3.sub.ObviRiaGettingDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.gift.GiftMonthDialogInjector plus(app.gift.GiftMonthModule module) {
        return new app.di3.sub.GiftMonthDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di3.sub.ShareDialogFragmentSubcomponent createShareDialogComponent(app.inject2.ShareDialogFactory module) {
        return new app.di3.sub.ShareDialogFragmentSubcomponent(graph, module);
    }

    /**
     * The method is named module and takes a CoinsModule, so callers reach it by that name, not
     * through plus.
     */
    @Override
    public di.coins.BuyCoinsInjector module(di.coins.CoinsModule module) {
        return new app.di3.sub.BuyCoinsFragmentSubcomponent(graph, module);
    }

    @Override
    public app.zenvario.di.ZenvaRioInfoFillingInjector plusInfoFilling(app.zenvario.di.ZenvaRioModule module) {
        return new app.di3.sub.ZenvaRioInfoFillingDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public di.collectevent.CollectEventDialogInjector collectEventDialogComponent(di.collectevent.CollectEventDialogModule module) {
        return new app.di3.sub.CollectEventDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogComponent plus(app.belvibex.router.BelviBexDialogFactory module) {
        return new app.di3.sub.BelviBexDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public app.factory2.UserPuzzlesComponent plus(app.factory2.UserPuzzlesModule module) {
        return new app.di3.sub.FragmentUserPuzzlesSubcomponent(graph, module);
    }

    @Override
    public app.di3.sub.RenraLorUseDialogSubcomponent addModule(app.renralor.use.RenraLorUseFactory module) {
        return new app.di3.sub.RenraLorUseDialogSubcomponent(graph, module);
    }

    @Override
    public editor.EditorComponent plus(app.inject.editor.EditPuzzleModule module) {
        return new app.di3.sub.EditPuzzleFragmentSubcomponent(graph, module);
    }

    @Override
    public app.di.welcome.WelcomeFragmentInjector plus(app.di.welcome.WelcomeModule module) {
        return new app.di3.sub.WelcomeFragmentSubcomponent(graph, module);
    }

    @Override
    public app.branedor.router.BraneDorInjector plus(app.branedor.router.BraneDorPresenterFactory module) {
        return new app.di3.sub.BraneDorDialogFragmentSubcomponent(graph, module);
    }

    @Override
    public reward.RewardComponent plus(rewarddialog.RewardDialogModule module) {
        return new app.di3.sub.DialogCardRewardSubcomponent(graph, module);
    }

    /**
     * Takes an OffersModule and builds the NoAdsPack subcomponent. No plus overload in this class
     * accepts OffersModule, so this name is the only route to it.
     */
    @Override
    public offers.OfferComponent noAdsPackComponent(app.di.offers.OffersModule module) {
        return new app.di3.sub.NoAdsPackDialogFragmentSubcomponent(graph, module);
    }

    /**
     * Chosen by the name createV1Component and wired to GameCheckpointFragmentSubcomponent.
     */
    @Override
    public app.checkpoint.di.GameCheckpointInjector createV1Component(app.checkpoint.di.GameCheckpointModule module) {
        return new app.di3.sub.GameCheckpointFragmentSubcomponent(graph, module);
    }

    @Override
    public buyproduct.BuyProductDialogInjector plus(buyproduct.BuyProductPresenterFactory module) {
        return new app.di3.sub.BuyProductDialogFragmentSubcomponent(graph, module);
    }

    /**
     * The last of the factory methods. Like the rest, it ignores any previously built subcomponent
     * and returns a new one holding the shared graph.
     */
    @Override
    public app.di3.sub.ShopListFragmentSubcomponent plus(app.di.factories.ShopListFactory module) {
        return new app.di3.sub.ShopListFragmentSubcomponent(graph, module);
    }
}
