package app.gift;

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthRouter;
import com.rentania.mpuzzle.database.PackagesRepository;

import app.daily.DailyPictureGate;

/**
 * Builds a GiftMonthPresenter; every get() pulls the repository, router and DailyPictureGate from
 * their providers in that order.
 */
public final class MonthGiftFactory implements kn.a_2<GiftMonthPresenter> {
  private final GiftModule module;
  private final kn.a_2<PackagesRepository> dbProvider;
  private final kn.a_2<GiftMonthRouter> giftProvider;
  private final kn.a_2<DailyPictureGate> profileProvider;

  public MonthGiftFactory(GiftModule module, kn.a_2<PackagesRepository> dbProvider,
      kn.a_2<GiftMonthRouter> giftProvider,
      kn.a_2<DailyPictureGate> profileProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.giftProvider = giftProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public GiftMonthPresenter get() {
    return provideGift(module, dbProvider.get(), giftProvider.get(), profileProvider.get());
  }

  public static MonthGiftFactory create(GiftModule module,
      kn.a_2<PackagesRepository> dbProvider,
      kn.a_2<GiftMonthRouter> giftProvider,
      kn.a_2<DailyPictureGate> profileProvider) {
    return new MonthGiftFactory(module, dbProvider, giftProvider, profileProvider);
  }

  /**
   * Argument order must match the module's providePresenter signature; the result goes through
   * xm.b_2.e.
   */
  public static GiftMonthPresenter provideGift(GiftModule instance,
      PackagesRepository packagesRepository, GiftMonthRouter giftRouter,
      DailyPictureGate totdProfileRepository) {
    return xm.b_2.e(instance.providePresenter(packagesRepository, giftRouter, totdProfileRepository));
  }
}
