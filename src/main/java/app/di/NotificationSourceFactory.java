/*
 * Bridges AppModule.provideNotificationSource into a Provider of NotificationSource. The factory
 * keeps the module and six providers. get() reads them in this order: GameTimerController,
 * NonPayedDiscountOfferManagerHolder, DataController, PackagesRepository, MissionManager,
 * GamePreferences. It passes them to the static provideOffer, which forwards them unchanged to the
 * module and throws NullPointerException on a null result. Because the values are read only when
 * get() runs, the providers can be wired before the objects they yield exist.
 */
package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import alarm.NotificationSource;

import data.DataController;

import app.notification.GameTimerController;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces a NotificationSource from six dependencies supplied by providers.
 */
public final class NotificationSourceFactory implements Provider {
  private final AppModule module;

  /**
   * Each of the six provider fields feeds one module argument, and their declaration order is the
   * argument order. This first one supplies the GameTimerController.
   */
  private final Provider<GameTimerController> resourceProvider;

  private final Provider<NonPayedDiscountOfferManagerHolder> offersProvider;

  private final Provider<DataController> rewardsProvider;

  private final Provider<PackagesRepository> databaseProvider;

  private final Provider<MissionManager> missionsProvider;

  /**
   * Supplies the GamePreferences, the last argument to provideNotificationSource.
   */
  private final Provider<GamePreferences> constantsProvider;

  public NotificationSourceFactory(AppModule module,
      Provider<GameTimerController> resourceProvider,
      Provider<NonPayedDiscountOfferManagerHolder> offersProvider,
      Provider<DataController> rewardsProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<MissionManager> missionsProvider,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.offersProvider = offersProvider;
    this.rewardsProvider = rewardsProvider;
    this.databaseProvider = databaseProvider;
    this.missionsProvider = missionsProvider;
    this.constantsProvider = constantsProvider;
  }

  public static NotificationSourceFactory create(AppModule module,
      Provider<GameTimerController> resourceProvider,
      Provider<NonPayedDiscountOfferManagerHolder> offersProvider,
      Provider<DataController> rewardsProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<MissionManager> missionsProvider,
      Provider<GamePreferences> constantsProvider) {
    return new NotificationSourceFactory(module, resourceProvider, offersProvider, rewardsProvider, databaseProvider, missionsProvider, constantsProvider);
  }

  /**
   * Argument order must match the module's offer method, which differs from the field order in
   * AlarmSchedulerFactory.
   */
  public static NotificationSource provideOffer(AppModule instance, GameTimerController resource,
      NonPayedDiscountOfferManagerHolder offers, DataController rewards,
      PackagesRepository database, MissionManager missions, GamePreferences constants) {
    // Only the module's return value is checked. A null coming from any of the six providers is
    // passed to the module as is.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSource(resource, offers, rewards, database, missions, constants));
  }

  @Override
  public NotificationSource get() {
    // All six providers are queried on each call; none of the results is kept.
    return provideOffer(module, resourceProvider.get(), offersProvider.get(), rewardsProvider.get(), databaseProvider.get(), missionsProvider.get(), constantsProvider.get());
  }
}
