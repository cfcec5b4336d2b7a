package app.di;

import android.content.Context;

import com.rentania.mpuzzle.android.user.notification.notifier.NotifierView;

import analytics.AnalyticsManager;

import interactor.GameTimerController;
import interactor.Puzzle;
import interactor.Settings;

import storage.Database;

import config.Config;

import kn.a_2;

import xm.b_2;

/**
 * Produces a NotifierView from seven dependencies; this factory uses DataModule, not AppModule.
 */
public final class NotifierFactory implements a_2 {
  private final DataModule module;

  private final a_2<Context> contextProvider;

  private final a_2<Config> configProvider;

  private final a_2<Database> repositoryProvider;

  private final a_2<GameTimerController> resourceProvider;

  private final a_2<Puzzle> sourceProvider;

  private final a_2<Settings> storeProvider;

  private final a_2<AnalyticsManager> profileProvider;

  public NotifierFactory(DataModule module, a_2<Context> contextProvider,
      a_2<Config> configProvider,
      a_2<Database> repositoryProvider,
      a_2<GameTimerController> resourceProvider,
      a_2<Puzzle> sourceProvider, a_2<Settings> storeProvider,
      a_2<AnalyticsManager> profileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public NotifierView get() {
    // All seven providers are queried on every call, in the order of the module call.
    return provideNotifier(module, contextProvider.get(), configProvider.get(), repositoryProvider.get(), resourceProvider.get(), sourceProvider.get(), storeProvider.get(), profileProvider.get());
  }

  public static NotifierFactory create(DataModule module,
      a_2<Context> contextProvider, a_2<Config> configProvider,
      a_2<Database> repositoryProvider,
      a_2<GameTimerController> resourceProvider,
      a_2<Puzzle> sourceProvider, a_2<Settings> storeProvider,
      a_2<AnalyticsManager> profileProvider) {
    return new NotifierFactory(module, contextProvider, configProvider, repositoryProvider, resourceProvider, sourceProvider, storeProvider, profileProvider);
  }

  /**
   * Argument order must match the module's notifier method: context, config, database, timer
   * controller, puzzle, settings, analytics.
   */
  public static NotifierView provideNotifier(DataModule instance, Context context, Config config,
      Database repository, GameTimerController resource, Puzzle source, Settings store,
      AnalyticsManager profile) {
    return b_2.e(instance.notifier(context, config, repository, resource, source, store, profile));
  }
}
