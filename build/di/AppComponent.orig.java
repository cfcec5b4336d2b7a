/*
 * Declares the application-level component interface as a catalogue of factory methods. Each
 * factory takes one or more module objects and returns a component or injector type. Beside them
 * sit void inject methods, which receive an activity, fragment or dialog the caller has already
 * created. Nearly every factory shares the overloaded name plus, so the compiler chooses among
 * them only by the static types of the module arguments. Two plus methods with the same parameter
 * list cannot coexist, even if their return types differ. The interface holds no state and sets no
 * call order of its own; the implementing class and the modules passed in decide what each
 * returned component provides.
 */
package app.di3;

import about.AboutComponent;
import about.AboutModule;

import adloader.AdLoaderComponent;
import di.adloader.AdLoaderModule;

import adspopup.AdsPopupComponent;
import adspopup.AdsPopupModule;

import zenvario.ZenvaRioBlockComponent;
import evnorex.ZenvaRioBlockModule;
import zenvario.ZenvaRioInfoComponent;
import zenvario.ZenvaRioInfoModule;

import buyproduct.BuyProductComponent;
import buyproduct.BuyProductModule;

import checkpoint.CheckpointComponent;
import checkpoint.CheckpointModule;

import syvoria.SyvoRiaComponent;
import app.syvoria.di.SyvoRiaModule;

import collectevent.CollectEventComponent;
import collectevent.CollectEventModule;

import collectiondiscount.CollectionDiscountComponent;
import app.di.collection.CollectionDiscountModule;

import collectprizes.CollectPrizesComponent;
import collectprizes.CollectPrizesModule;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect.RequestOnSaveGameProgressDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLogin;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded;

import branedor.BraneDorComponent;
import branedor.BraneDorModule;

import credits.CreditedCurrencyComponent;
import app.di.credits.CreditedCurrencyModule;

import renralor.RenraLorCollectComponent;
import app.renralor.RenraLorCollectModule;

import crossbonuschoose.RenraLorChooseGameComponent;
import app.norretra.RenraLorChooseGameModule;

import crossbonususe.RenraLorUseComponent;
import crossbonususe.RenraLorUseModule;

import daily.DailyComponent;
import app.factory.fragments.DailyModule;

import ixsanex.IxsaNexComponent;
import app.ixsanex.IxsaNexModule;

import description.DescriptionComponent;
import app.descriptiondialog.DescriptionModule;

import descriptioncarousel.DescriptionCarouselComponent;
import descriptioncarousel.DescriptionCarouselModule;

import difficulty.DifficultySelectionComponent;
import app.di.difficulty.DifficultySelectionModule;

import editor.EditorComponent;
import editor.EditorModule;

import feedback.FeedbackComponent;
import di.feedback.FeedbackModule;

import feedcomments.FeedCommentsComponent;
import app.factory.fragments.FeedCommentsModule;

import app.factory2.FeedPuzzlesComponent;
import app.factory2.FeedPuzzlesModule;

import feedshare.FeedShareComponent;
import app.factory2.FeedShareModule;

import game.GameComponent;
import app.factory.timelapse.GameModule;

import gift.GiftComponent;
import gift.GiftModule;

import guesscard.GuessCardComponent;
import di.randombox.GuessCardModule;

import app.factory2.ImagePickerComponent;
import app.factory2.ImagePickerModule;

import intro.IntroComponent;
import app.evnorex.IntroModule;

import levelinfo.LevelInfoComponent;
import app.factory.levelinfo.LevelInfoModule;

import levelup.LevelUpComponent;
import levelup.LevelUpModule;

import missions.MissionsListComponent;
import di.missions.MissionsListModule;

import missionstutorial.MissionsTutorialComponent;
import app.di.mission.MissionsTutorialModule;

import belvibex.BelviBexComponent;
import belvibex.BelviBexModule;

import notenoughcoins.NotEnoughCoinsComponent;
import app.notenoughcoins.NotEnoughCoinsModule;

import offers.OfferComponent;
import offers.OfferModule;

import product.ProductComponent;
import app.factory.product.ProductModule;

import productinfo.ProductInfoComponent;
import app.productinfo.ProductInfoModule;

import profile.ProfileComponent;
import profile.ProfileModule;

import promotions.PromotionsComponent;
import promotions.PromotionsModule;

import qa.QaComponent;
import app.di.game.QaModule;

import randombox.RandomBoxComponent;
import app.di.randombox.RandomBoxModule;

import rateit.RateItComponent;
import rateit.RateItModule;

import reward.RewardComponent;
import reward.RewardModule;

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

import shop.ShopCategoryComponent;
import di.shop.ShopCategoryModule;
import shop.ShopDialogComponent;
import shop.ShopDialogModule;
import shop.ShopListComponent;
import shop.ShopListModule;
import shop.ShopMenuComponent;
import app.navigation.providers.ShopMenuModule;

import statistic.StatisticComponent;
import app.di.statistic.StatisticModule;

import subscribe.SubscribeComponent;
import app.subscribe.SubscribeModule;

import subscribeending.SubscribeEndingComponent;
import app.providers.subscribe.SubscribeEndingModule;

import support.SupportComponent;
import di.support.SupportModule;

import topbar.TopBarComponent;
import topbar.TopBarModule;

import topbarmenu.TopBarMenuComponent;
import app.di.providers.TopBarMenuModule;

/**
 * Every method here is abstract, so the implementing class must supply all of them, and any method
 * added to this list has to be implemented there as well.
 */
public interface AppComponent {

  /**
   * Overload resolution works off the argument's type: passing an AboutModule selects this method
   * and yields an AboutComponent, while passing an AdLoaderModule selects the next declaration and
   * yields an AdLoaderComponent.
   */
  AboutComponent plus(AboutModule module);

  AdLoaderComponent plus(AdLoaderModule module);

  ZenvaRioBlockComponent plus(ZenvaRioBlockModule module);

  /**
   * Unlike the plus factories this returns nothing, so any effect of the call must land on the
   * DialogFeedSharePuzzleSucceeded instance passed in or outside this interface.
   */
  void injectDialogFeedSharePuzzleSucceeded(DialogFeedSharePuzzleSucceeded target);

  BuyProductComponent plus(BuyProductModule module);

  CheckpointComponent plus(CheckpointModule module);

  SyvoRiaComponent plus(SyvoRiaModule module);

  AdsPopupComponent plus(AdsPopupModule module);

  SupportComponent plus(SupportModule module);

  /**
   * Each inject target has its own method name, from injectDialogFeedSharePuzzleSucceeded to
   * injectNotificationsDialog, so none of the void methods relies on overloading and a call site
   * always names its target type.
   */
  void injectRequestOnSaveGameProgressDialog(RequestOnSaveGameProgressDialogFragment target);

  /**
   * Two-argument overload: a PackageSelectorCarouselModule together with a
   * PackageSelectorFragmentModule selects this method and yields a PuzzleSelectorFragmentInjector.
   */
  PuzzleSelectorFragmentInjector plus(PackageSelectorCarouselModule carouselModule, PackageSelectorFragmentModule fragmentModule);

  CreditedCurrencyComponent plus(CreditedCurrencyModule module);

  CollectEventComponent plus(CollectEventModule module);

  CollectionDiscountComponent plus(CollectionDiscountModule module);

  ZenvaRioInfoComponent plus(ZenvaRioInfoModule module);

  CollectPrizesComponent plus(CollectPrizesModule module);

  BraneDorComponent plus(BraneDorModule module);

  void injectFragmentFeed(FragmentFeed target);

  RenraLorCollectComponent plus(RenraLorCollectModule module);

  RenraLorChooseGameComponent plus(RenraLorChooseGameModule module);

  /**
   * PackageSelectorFragmentModule appears in three overloads, so the other arguments decide the
   * result. The pair (service, fragment) gives a PackageSelectorFragmentInjector, while (carousel,
   * fragment) gives the PuzzleSelectorFragmentInjector declared above.
   */
  PackageSelectorFragmentInjector plus(PackageSelectorServiceModule serviceModule, PackageSelectorFragmentModule fragmentModule);

  RenraLorUseComponent plus(RenraLorUseModule module);

  DailyComponent plus(DailyModule module);

  IxsaNexComponent plus(IxsaNexModule module);

  DescriptionComponent plus(DescriptionModule module);

  /**
   * Three-argument form combining the carousel, service and fragment modules. Argument order
   * matters: swapping the carousel and service modules matches no declared overload and fails to
   * compile.
   */
  PackageAndPuzzleSelectorFragmentInjector plus(PackageSelectorCarouselModule carouselModule, PackageSelectorServiceModule serviceModule, PackageSelectorFragmentModule fragmentModule);

  DescriptionCarouselComponent plus(DescriptionCarouselModule module);

  DifficultySelectionComponent plus(DifficultySelectionModule module);

  EditorComponent plus(EditorModule module);

  FeedCommentsComponent plus(FeedCommentsModule module);

  FeedPuzzlesComponent plus(FeedPuzzlesModule module);

  FeedShareComponent plus(FeedShareModule module);

  /**
   * ShopMenuModule, ShopListModule, ShopDialogModule and ShopCategoryModule are distinct types,
   * which is what lets these four shop factories share the name plus without ambiguity.
   */
  ShopMenuComponent plus(ShopMenuModule module);

  FeedbackComponent plus(FeedbackModule module);

  GameComponent plus(GameModule module);

  GiftComponent plus(GiftModule module);

  ShopListComponent plus(ShopListModule module);

  GuessCardComponent plus(GuessCardModule module);

  void injectDialogFacebookLogin(DialogFacebookLogin target);

  ImagePickerComponent plus(ImagePickerModule module);

  void injectFragmentFeedFriends(FragmentFeedFriends target);

  IntroComponent plus(IntroModule module);

  LevelInfoComponent plus(LevelInfoModule module);

  LevelUpComponent plus(LevelUpModule module);

  MissionsListComponent plus(MissionsListModule module);

  MissionsTutorialComponent plus(MissionsTutorialModule module);

  BelviBexComponent plus(BelviBexModule module);

  NotEnoughCoinsComponent plus(NotEnoughCoinsModule module);

  OfferComponent plus(OfferModule module);

  ProductInfoComponent plus(ProductInfoModule module);

  ProductComponent plus(ProductModule module);

  /**
   * The caller supplies a MainActivity it has already constructed; no component is returned, in
   * line with the other inject methods.
   */
  void injectMainActivity(MainActivity target);

  void injectExtendedLanviTecDialog(ExtendedLanviTecDialogFragment target);

  void injectNotificationsDialog(NotificationsDialogFragment target);

  ProfileComponent plus(ProfileModule module);

  PromotionsComponent plus(PromotionsModule module);

  QaComponent plus(QaModule module);

  ShopDialogComponent plus(ShopDialogModule module);

  RandomBoxComponent plus(RandomBoxModule module);

  ShopCategoryComponent plus(ShopCategoryModule module);

  RateItComponent plus(RateItModule module);

  RewardComponent plus(RewardModule module);

  RewardCarouselComponent plus(RewardCarouselModule module);

  ServerConfigComponent plus(ServerConfigModule module);

  SettingsComponent plus(SettingsModule module);

  StatisticComponent plus(StatisticModule module);

  SubscribeComponent plus(SubscribeModule module);

  SubscribeEndingComponent plus(SubscribeEndingModule module);

  TopBarComponent plus(TopBarModule module);

  /**
   * Last of the single-module factories. A new entry takes the same shape: a module type not
   * already used by another plus in, and its component type out.
   */
  TopBarMenuComponent plus(TopBarMenuModule module);
}
