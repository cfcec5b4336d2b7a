/*
 * Declares the application-level component interface as a set of factory methods that take one or
 * more module or factory objects and return a component, injector or subcomponent type. Beside
 * them sit void methods that receive an already-built activity, fragment or dialog. Names are
 * mixed: most factories are overloads of plus, two are overloads of addModule, others carry their
 * own names such as renraLorCollect or createImagePickerComponent, and three void methods are
 * overloads of inject. Since overloads are told apart only by parameter types, every plus,
 * addModule and inject variant needs a distinct parameter list. Most return types are written
 * fully qualified, so they have no import.
 */
package app.di3;

import about.AboutModule;

import adloader.AdLoaderComponent;
import di.adloader.AdLoaderModule;

import adspopup.AdsPopupComponent;
import adspopup.AdsPopupModule;

import evnorex.ZenvaRioBlockModule;

import app.syvoria.di.SyvoRiaModule;

import app.di.collection.CollectionDiscountModule;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLogin;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded;

import credits.CreditedCurrencyComponent;
import app.di.credits.CreditedCurrencyModule;

import app.renralor.RenraLorCollectModule;

import app.norretra.RenraLorChooseGameModule;

import app.factory.fragments.DailyModule;

import app.ixsanex.IxsaNexModule;

import app.descriptiondialog.DescriptionModule;

import app.di.difficulty.DifficultySelectionModule;

import editor.EditorComponent;

import di.feedback.FeedbackModule;

import app.factory.fragments.FeedCommentsModule;

import app.factory2.FeedPuzzlesComponent;
import app.factory2.FeedPuzzlesModule;

import app.factory2.FeedShareModule;

import app.factory.timelapse.GameModule;

import guesscard.GuessCardComponent;
import di.randombox.GuessCardModule;

import app.factory2.ImagePickerComponent;
import app.factory2.ImagePickerModule;

import app.evnorex.IntroModule;

import levelinfo.LevelInfoComponent;
import app.factory.levelinfo.LevelInfoModule;

import levelup.LevelUpComponent;
import levelup.LevelUpModule;

import di.missions.MissionsListModule;

import app.di.mission.MissionsTutorialModule;

import app.notenoughcoins.NotEnoughCoinsModule;

import offers.OfferComponent;

import app.factory.product.ProductModule;

import app.productinfo.ProductInfoModule;

import profile.ProfileComponent;
import profile.ProfileModule;

import promotions.PromotionsComponent;
import promotions.PromotionsModule;

import app.di.game.QaModule;

import app.di.randombox.RandomBoxModule;

import rateit.RateItComponent;
import app.inject.rateit.RateItModule;

import reward.RewardComponent;

import rewardcarousel.RewardCarouselComponent;
import rewardcarousel.RewardCarouselModule;

import app.di.main.PackageAndPuzzleSelectorFragmentInjector;
import app.di.main.PackageSelectorCarouselModule;
import app.di.main.PackageSelectorFragmentInjector;
import app.di.main.PackageSelectorFragmentModule;
import app.di.main.PackageSelectorServiceModule;
import app.di.main.PuzzleSelectorFragmentInjector;

import serverconfig.ServerConfigComponent;
import serverconfig.ServerConfigModule;

import settings.SettingsComponent;
import settings.SettingsModule;

import di.shop.ShopCategoryModule;
import shop.ShopDialogComponent;
import shop.ShopDialogModule;
import app.navigation.providers.ShopMenuModule;

import app.di.statistic.StatisticModule;

import app.subscribe.SubscribeModule;

import app.providers.subscribe.SubscribeEndingModule;

import di.support.SupportModule;

import topbar.TopBarModule;

import app.di.providers.TopBarMenuModule;

/**
 * Every method is abstract and must be supplied by the implementing class.
 */
public interface AppComponent {

  /**
   * addModule is itself overloaded: an AboutModule gives an AboutFragmentInjector, while an
   * app.renralor.use.RenraLorUseFactory selects the later addModule and gives a
   * RenraLorUseDialogSubcomponent.
   */
  about.AboutFragmentInjector addModule(AboutModule module);

  AdLoaderComponent plus(AdLoaderModule module);

  evnorex.ZenvaRioBlockInjector plus(ZenvaRioBlockModule module);

  void injectDialogFeedSharePuzzleSucceeded(DialogFeedSharePuzzleSucceeded target);

  app.syvoria.di.SyvoRiaDialogInjector plus(SyvoRiaModule module);

  /**
   * This factory has its own name rather than plus, so callers must call createAdsPopupComponent;
   * passing an AdsPopupModule to plus matches no declared overload and does not compile.
   */
  AdsPopupComponent createAdsPopupComponent(AdsPopupModule module);

  di.support.SupportFragmentInjector plus(SupportModule module);

  /**
   * One of three inject overloads, chosen by the argument's static type. A
   * RequestOnSaveGameProgressDialogFragment lands here, while a FragmentFeedFriends or a
   * NotificationsDialogFragment goes to the other two.
   */
  void inject(RequestOnSaveGameProgressDialogFragment target);

  /**
   * The pair (carousel, fragment) selects this overload and (service, fragment) the
   * PackageSelectorFragmentInjector one. All three modules in carousel, service, fragment order
   * select the PackageAndPuzzleSelectorFragmentInjector one; any other order fails to compile.
   */
  PuzzleSelectorFragmentInjector plus(PackageSelectorCarouselModule carouselModule, PackageSelectorFragmentModule fragmentModule);

  CreditedCurrencyComponent plus(CreditedCurrencyModule module);

  app.di.collection.CollectionDiscountDialogInjector plus(CollectionDiscountModule module);

  void injectFragmentFeed(FragmentFeed target);

  /**
   * Named renraLorCollect instead of plus, so a RenraLorCollectModule handed to plus matches
   * nothing and callers have to use this name.
   */
  app.di3.sub.RenraLorCollectDialogSubcomponent renraLorCollect(RenraLorCollectModule module);

  app.norretra.RenraLorChooseGameDialogInjector plus(RenraLorChooseGameModule module);

  PackageSelectorFragmentInjector plus(PackageSelectorServiceModule serviceModule, PackageSelectorFragmentModule fragmentModule);

  app.factory.fragments.DailyFragmentInjector plus(DailyModule module);

  app.ixsanex.DoubleCardDialogInjector plus(IxsaNexModule module);

  app.descriptiondialog.DescriptionCarouselInjector plus(DescriptionModule module);

  PackageAndPuzzleSelectorFragmentInjector plus(PackageSelectorCarouselModule carouselModule, PackageSelectorServiceModule serviceModule, PackageSelectorFragmentModule fragmentModule);

  /**
   * difficultySelection, createFeedCommentsComponent and createFeedShareComponent take the place
   * of plus for their module types; a plus call with one of those modules does not compile.
   */
  app.di.difficulty.DifficultySelectionInjector difficultySelection(DifficultySelectionModule module);

  app.factory.fragments.FeedCommentsDialogFragmentInjector createFeedCommentsComponent(FeedCommentsModule module);

  FeedPuzzlesComponent plus(FeedPuzzlesModule module);

  app.factory2.FeedSharePuzzleComponent createFeedShareComponent(FeedShareModule module);

  app.di3.sub.ShopMenuFragmentSubcomponent plus(ShopMenuModule module);

  di.feedback.FeedbackDialogInjector plus(FeedbackModule module);

  app.factory.timelapse.GameFragmentInjector plus(GameModule module);

  GuessCardComponent plus(GuessCardModule module);

  void injectDialogFacebookLogin(DialogFacebookLogin target);

  ImagePickerComponent createImagePickerComponent(ImagePickerModule module);

  void inject(FragmentFeedFriends target);

  app.evnorex.ZenvaRioIntroInjector plusIntro(IntroModule module);

  LevelInfoComponent plus(LevelInfoModule module);

  LevelUpComponent plus(LevelUpModule module);

  di.missions.MissionsListInjector plus(MissionsListModule module);

  app.di.mission.MissionsTutorialInjector plus(MissionsTutorialModule module);

  app.di3.sub.NotEnoughCoinsDialogFragmentSubcomponent notEnoughCoinsComponent(NotEnoughCoinsModule module);

  app.productinfo.PuzzlesInPackDialogInjector plus(ProductInfoModule module);

  app.factory.product.ProductFragmentInjector plus(ProductModule module);

  void injectMainActivity(MainActivity target);

  void injectExtendedLanviTecDialog(ExtendedLanviTecDialogFragment target);

  void inject(NotificationsDialogFragment target);

  ProfileComponent plus(ProfileModule module);

  PromotionsComponent plus(PromotionsModule module);

  app.di.game.QaFragmentInjector plus(QaModule module);

  ShopDialogComponent plus(ShopDialogModule module);

  app.di3.sub.DialogRandomBoxSubcomponent plus(RandomBoxModule module);

  di.shop.ShopCategoryInjector plus(ShopCategoryModule module);

  RateItComponent plus(RateItModule module);

  RewardCarouselComponent plus(RewardCarouselModule module);

  ServerConfigComponent plus(ServerConfigModule module);

  SettingsComponent plus(SettingsModule module);

  app.di.statistic.StatisticInjector plus(StatisticModule module);

  app.subscribe.SubscribeDialogInjector plus(SubscribeModule module);

  app.providers.subscribe.SubscribeEndingInjector subscribeEndingModule(SubscribeEndingModule module);

  topbar.TopBarFragmentInjector plus(TopBarModule module);

  app.di.providers.TopBarMenuInjector plus(TopBarMenuModule module);

  /**
   * From here on the parameter types are fully qualified, and several end in Factory rather than
   * Module. They still resolve by type, so an app.di.factory.CollectPrizesFactory selects this
   * overload.
   */
  app.di.factory.CollectPrizesInjector plus(app.di.factory.CollectPrizesFactory module);

  app.di3.sub.FocusDialogFragmentSubcomponent plus(app.dialog.providers.FocusDialogFactory module);

  app.gift.dialog.ObviRiaGettingInjector plus(app.gift.dialog.ObviRiaGettingFactory module);

  app.gift.GiftMonthDialogInjector plus(app.gift.GiftMonthModule module);

  app.di3.sub.ShareDialogFragmentSubcomponent createShareDialogComponent(app.inject2.ShareDialogFactory module);

  /**
   * This factory is literally named module; it takes a di.coins.CoinsModule and returns a
   * BuyCoinsInjector.
   */
  di.coins.BuyCoinsInjector module(di.coins.CoinsModule module);

  app.zenvario.di.ZenvaRioInfoFillingInjector plusInfoFilling(app.zenvario.di.ZenvaRioModule module);

  di.collectevent.CollectEventDialogInjector collectEventDialogComponent(di.collectevent.CollectEventDialogModule module);

  com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogComponent plus(app.belvibex.router.BelviBexDialogFactory module);

  app.factory2.UserPuzzlesComponent plus(app.factory2.UserPuzzlesModule module);

  app.di3.sub.RenraLorUseDialogSubcomponent addModule(app.renralor.use.RenraLorUseFactory module);

  /**
   * EditorComponent is produced from app.inject.editor.EditPuzzleModule, so callers must pass that
   * type to reach it.
   */
  EditorComponent plus(app.inject.editor.EditPuzzleModule module);

  app.di.welcome.WelcomeFragmentInjector plus(app.di.welcome.WelcomeModule module);

  app.branedor.router.BraneDorInjector plus(app.branedor.router.BraneDorPresenterFactory module);

  /**
   * RewardComponent comes from rewarddialog.RewardDialogModule; as with EditorComponent, the
   * component's name and its module's name share no stem.
   */
  RewardComponent plus(rewarddialog.RewardDialogModule module);

  /**
   * noAdsPackComponent is the only way to obtain an OfferComponent here, and it takes an
   * app.di.offers.OffersModule.
   */
  OfferComponent noAdsPackComponent(app.di.offers.OffersModule module);

  app.checkpoint.di.GameCheckpointInjector createV1Component(app.checkpoint.di.GameCheckpointModule module);

  buyproduct.BuyProductDialogInjector plus(buyproduct.BuyProductPresenterFactory module);

  /**
   * Last plus overload. ShopListFactory differs in type from ShopMenuModule, ShopDialogModule and
   * ShopCategoryModule, which keeps the four shop overloads apart.
   */
  app.di3.sub.ShopListFragmentSubcomponent plus(app.di.factories.ShopListFactory module);
}
