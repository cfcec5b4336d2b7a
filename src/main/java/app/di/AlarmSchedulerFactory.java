/*
 * Dagger factory for AlarmScheduler that stores AppModule and five providers. Each get() resolves
 * them, and the static provideMission passes them to AppModule.provideAlarmScheduler, throwing on
 * a null result. The class implements the raw Provider type, so code holding it as a plain
 * Provider gets an Object from get() and must cast. Only callers that hold it as an
 * AlarmSchedulerFactory see the AlarmScheduler return type.
 */
package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import alarm.AlarmScheduler;

import data.DataController;

import app.notification.GameTimerController;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces an AlarmScheduler from five dependencies supplied by providers.
 */
public final class AlarmSchedulerFactory implements Provider {
  private final AppModule module;

  /**
   * Supplies the GamePreferences.
   */
  private final Provider<GamePreferences> constantsProvider;

  /**
   * Supplies the GameTimerController.
   */
  private final Provider<GameTimerController> resourceProvider;

  /**
   * Supplies the MissionManager.
   */
  private final Provider<MissionManager> missionsProvider;

  /**
   * Supplies the DataController, despite the name.
   */
  private final Provider<DataController> rewardsProvider;

  /**
   * Supplies the PackagesRepository, the last argument.
   */
  private final Provider<PackagesRepository> databaseProvider;

  public AlarmSchedulerFactory(AppModule module, Provider<GamePreferences> constantsProvider,
      Provider<GameTimerController> resourceProvider,
      Provider<MissionManager> missionsProvider,
      Provider<DataController> rewardsProvider,
      Provider<PackagesRepository> databaseProvider) {
    // Stored as given; nothing is resolved until get().
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.resourceProvider = resourceProvider;
    this.missionsProvider = missionsProvider;
    this.rewardsProvider = rewardsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static AlarmSchedulerFactory create(AppModule module,
      Provider<GamePreferences> constantsProvider,
      Provider<GameTimerController> resourceProvider,
      Provider<MissionManager> missionsProvider,
      Provider<DataController> rewardsProvider,
      Provider<PackagesRepository> databaseProvider) {
    return new AlarmSchedulerFactory(module, constantsProvider, resourceProvider, missionsProvider, rewardsProvider, databaseProvider);
  }

  /**
   * Argument order must match the module's mission method: preferences, timer controller,
   * missions, data controller, repository.
   */
  public static AlarmScheduler provideMission(AppModule instance, GamePreferences constants,
      GameTimerController resource, MissionManager missions, DataController rewards,
      PackagesRepository database) {
    // The module's provideAlarmScheduler builds the scheduler; checkNotNullFromProvides throws a
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmScheduler(constants, resource, missions, rewards, database));
  }

  @Override
  public AlarmScheduler get() {
    // All five providers are queried on each call, in the order of the module call.
    return provideMission(module, constantsProvider.get(), resourceProvider.get(), missionsProvider.get(), rewardsProvider.get(), databaseProvider.get());
  }
}
