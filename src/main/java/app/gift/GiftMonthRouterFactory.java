/*
 * Builds a GiftMonthRouter from a DailyRouter through GiftMonthModule.createRouter. get() resolves
 * the DailyRouter provider and calls the static provideGift. GiftMonthPresenterFactory also has a
 * method named provideGift, but the two are separate methods on separate classes.
 */
package app.gift;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthRouter;

/**
 * Builds a GiftMonthRouter from the module, taking a DailyRouter from its provider on each get().
 */
public final class GiftMonthRouterFactory implements javax.inject.Provider<GiftMonthRouter> {
  private final GiftMonthModule module;
  private final javax.inject.Provider<DailyRouter> dailyProvider;

  /**
   * Stores the module and the provider; the DailyRouter is first requested in get().
   */
  public GiftMonthRouterFactory(GiftMonthModule module,
      javax.inject.Provider<DailyRouter> dailyProvider) {
    this.module = module;
    this.dailyProvider = dailyProvider;
  }

  @Override
  public GiftMonthRouter get() {
    return provideGift(module, dailyProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GiftMonthRouterFactory create(GiftMonthModule module,
      javax.inject.Provider<DailyRouter> dailyProvider) {
    return new GiftMonthRouterFactory(module, dailyProvider);
  }

  /**
   * The DailyRouter is handed to the module as the navigator; its router result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static GiftMonthRouter provideGift(GiftMonthModule instance, DailyRouter navigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRouter(navigator));
  }
}
