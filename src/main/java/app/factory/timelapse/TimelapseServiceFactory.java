/*
 * Produces a TimelapseService from a GameModule, a MainActivity provider and a
 * GameConfigsRepository provider. get() resolves both providers and calls the static
 * provideTimelapse. provideTimelapse delegates to the module's provideTimelapseManager and throws
 * if that returns null. The class implements the raw Provider type, while its get() declares
 * TimelapseService as the return type.
 */
package app.factory.timelapse;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.utils.timelaps.TimelapseService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dependency provider for the timelapse service, built from the game module with the activity and
 * config repository it needs.
 */
public final class TimelapseServiceFactory implements Provider {
  private final GameModule module;

  /**
   * Resolved on each get(), so the service is built against whichever MainActivity this provider
   * supplies at that moment.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<GameConfigsRepository> configProvider;

  public TimelapseServiceFactory(GameModule module,
                          Provider<MainActivity> activityProvider,
                          Provider<GameConfigsRepository> configProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static equivalent of the constructor; no provider is resolved when the factory is created.
   */
  public static TimelapseServiceFactory create(GameModule module,
                                        Provider<MainActivity> activityProvider,
                                        Provider<GameConfigsRepository> configProvider) {
    return new TimelapseServiceFactory(module, activityProvider, configProvider);
  }

  public static TimelapseService provideTimelapse(GameModule instance, MainActivity activity, GameConfigsRepository configs) {
    // The module's result goes through Preconditions.checkNotNullFromProvides, so a missing timelapse
    // manager is caught here and not handed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideTimelapseManager(activity, configs));
  }

  @Override
  public TimelapseService get() {
    // Each get() pulls fresh values from both providers and asks the module again, so this factory
    // holds no cached instance of its own.
    return provideTimelapse(module, activityProvider.get(), configProvider.get());
  }
}
