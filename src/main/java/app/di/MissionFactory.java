package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import alarm.AlarmScheduler;

import data.DataController;

import interactor.GameTimerController;

import kn.a_2;

import xm.b_2;

/**
 * Produces an AlarmScheduler from five dependencies supplied by providers.
 */
public final class MissionFactory implements a_2 {
  private final AppModule module;

  private final a_2<GamePreferences> constantsProvider;

  private final a_2<GameTimerController> resourceProvider;

  private final a_2<MissionManager> missionsProvider;

  private final a_2<DataController> rewardsProvider;

  private final a_2<PackagesRepository> databaseProvider;

  public MissionFactory(AppModule module, a_2<GamePreferences> constantsProvider,
      a_2<GameTimerController> resourceProvider,
      a_2<MissionManager> missionsProvider,
      a_2<DataController> rewardsProvider,
      a_2<PackagesRepository> databaseProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.resourceProvider = resourceProvider;
    this.missionsProvider = missionsProvider;
    this.rewardsProvider = rewardsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MissionFactory create(AppModule module,
      a_2<GamePreferences> constantsProvider,
      a_2<GameTimerController> resourceProvider,
      a_2<MissionManager> missionsProvider,
      a_2<DataController> rewardsProvider,
      a_2<PackagesRepository> databaseProvider) {
    return new MissionFactory(module, constantsProvider, resourceProvider, missionsProvider, rewardsProvider, databaseProvider);
  }

  /**
   * Argument order must match the module's mission method: preferences, timer controller,
   * missions, data controller, repository.
   */
  public static AlarmScheduler provideMission(AppModule instance, GamePreferences constants,
      GameTimerController resource, MissionManager missions, DataController rewards,
      PackagesRepository database) {
    return b_2.e(instance.mission(constants, resource, missions, rewards, database));
  }

  @Override
  public AlarmScheduler get() {
    // All five providers are queried on each call, in the order of the module call.
    return provideMission(module, constantsProvider.get(), resourceProvider.get(), missionsProvider.get(), rewardsProvider.get(), databaseProvider.get());
  }
}
