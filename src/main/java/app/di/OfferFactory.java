package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import alarm.NotificationSource;

import data.DataController;

import interactor.GameTimerController;

import kn.a_2;

import xm.b_2;

/**
 * Produces a NotificationSource from six dependencies supplied by providers.
 */
public final class OfferFactory implements a_2 {
  private final AppModule module;

  private final a_2<GameTimerController> resourceProvider;

  private final a_2<NonPayedDiscountOfferManagerHolder> offersProvider;

  private final a_2<DataController> rewardsProvider;

  private final a_2<PackagesRepository> databaseProvider;

  private final a_2<MissionManager> missionsProvider;

  private final a_2<GamePreferences> constantsProvider;

  public OfferFactory(AppModule module,
      a_2<GameTimerController> resourceProvider,
      a_2<NonPayedDiscountOfferManagerHolder> offersProvider,
      a_2<DataController> rewardsProvider,
      a_2<PackagesRepository> databaseProvider,
      a_2<MissionManager> missionsProvider,
      a_2<GamePreferences> constantsProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.offersProvider = offersProvider;
    this.rewardsProvider = rewardsProvider;
    this.databaseProvider = databaseProvider;
    this.missionsProvider = missionsProvider;
    this.constantsProvider = constantsProvider;
  }

  public static OfferFactory create(AppModule module,
      a_2<GameTimerController> resourceProvider,
      a_2<NonPayedDiscountOfferManagerHolder> offersProvider,
      a_2<DataController> rewardsProvider,
      a_2<PackagesRepository> databaseProvider,
      a_2<MissionManager> missionsProvider,
      a_2<GamePreferences> constantsProvider) {
    return new OfferFactory(module, resourceProvider, offersProvider, rewardsProvider, databaseProvider, missionsProvider, constantsProvider);
  }

  /**
   * Argument order must match the module's offer method, which differs from the field order in
   * MissionFactory.
   */
  public static NotificationSource provideOffer(AppModule instance, GameTimerController resource,
      NonPayedDiscountOfferManagerHolder offers, DataController rewards,
      PackagesRepository database, MissionManager missions, GamePreferences constants) {
    return b_2.e(instance.offer(resource, offers, rewards, database, missions, constants));
  }

  @Override
  public NotificationSource get() {
    // All six providers are queried on each call; none of the results is kept.
    return provideOffer(module, resourceProvider.get(), offersProvider.get(), rewardsProvider.get(), databaseProvider.get(), missionsProvider.get(), constantsProvider.get());
  }
}
