/*
 * Builds a GiftMonthPresenter through GiftMonthModule.createPresenter from a packages repository,
 * a GiftMonthRouter and a DailyPictureGate. get() resolves the providers and forwards them to the
 * static provideGift. provideGift rejects a null presenter through
 * Preconditions.checkNotNullFromProvides. The router provider can be a GiftMonthRouterFactory for
 * the same module type, so one get() here can also build a router from a DailyRouter.
 */
package app.gift;

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthRouter;
import com.rentania.mpuzzle.database.PackagesRepository;

import app.daily.DailyPictureGate;

/**
 * Builds a GiftMonthPresenter; every get() pulls the repository, router and DailyPictureGate from
 * their providers in that order.
 */
public final class GiftMonthPresenterFactory implements javax.inject.Provider<GiftMonthPresenter> {
  private final GiftMonthModule module;
  private final javax.inject.Provider<PackagesRepository> dbProvider;
  private final javax.inject.Provider<GiftMonthRouter> giftProvider;
  /**
   * Supplies the DailyPictureGate, which becomes the third argument to createPresenter.
   */
  private final javax.inject.Provider<DailyPictureGate> profileProvider;

  /**
   * Keeps references only; no provider is asked for anything until get().
   */
  public GiftMonthPresenterFactory(GiftMonthModule module, javax.inject.Provider<PackagesRepository> dbProvider,
      javax.inject.Provider<GiftMonthRouter> giftProvider,
      javax.inject.Provider<DailyPictureGate> profileProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.giftProvider = giftProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public GiftMonthPresenter get() {
    return provideGift(module, dbProvider.get(), giftProvider.get(), profileProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GiftMonthPresenterFactory create(GiftMonthModule module,
      javax.inject.Provider<PackagesRepository> dbProvider,
      javax.inject.Provider<GiftMonthRouter> giftProvider,
      javax.inject.Provider<DailyPictureGate> profileProvider) {
    return new GiftMonthPresenterFactory(module, dbProvider, giftProvider, profileProvider);
  }

  /**
   * Argument order must match the module's providePresenter signature; the result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static GiftMonthPresenter provideGift(GiftMonthModule instance,
      PackagesRepository packagesRepository, GiftMonthRouter giftRouter,
      DailyPictureGate totdProfileRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(packagesRepository, giftRouter, totdProfileRepository));
  }
}
