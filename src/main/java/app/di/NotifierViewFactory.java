/*
 * Exposes DataModule.provideLocalNotifier as a Provider of NotifierView. The factory holds the
 * module and seven providers. get() reads them in this order: Context, NotifyCheckStrategyFactory,
 * LocalNotificationBuilderFactory, GameTimerController, RescheduleInteractor, NotificationLogger,
 * AnalyticsManager. It hands them to the static provideNotifier, which forwards them to the module
 * and throws NullPointerException if the module returns null. Nothing is kept between calls, so
 * each NotifierView is built from whatever the providers return at that moment.
 */
package app.di;

import android.content.Context;

import com.rentania.mpuzzle.android.user.notification.notifier.NotifierView;

import analytics.AnalyticsManager;

import app.notification.GameTimerController;
import app.notification.RescheduleInteractor;
import app.notification.NotificationLogger;

import app.notification.builder.LocalNotificationBuilderFactory;

import app.notification.check.NotifyCheckStrategyFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces a NotifierView from seven dependencies; this factory uses DataModule, not AppModule.
 */
public final class NotifierViewFactory implements Provider {
  private final DataModule module;

  /**
   * Supplies the Context, the first module argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NotifyCheckStrategyFactory> configProvider;

  private final Provider<LocalNotificationBuilderFactory> repositoryProvider;

  /**
   * Supplies the GameTimerController, the fourth module argument.
   */
  private final Provider<GameTimerController> resourceProvider;

  /**
   * Supplies the RescheduleInteractor, the fifth module argument.
   */
  private final Provider<RescheduleInteractor> sourceProvider;

  /**
   * Supplies the NotificationLogger, the sixth module argument.
   */
  private final Provider<NotificationLogger> storeProvider;

  /**
   * Supplies the AnalyticsManager, the seventh and last module argument.
   */
  private final Provider<AnalyticsManager> profileProvider;

  public NotifierViewFactory(DataModule module, Provider<Context> contextProvider,
      Provider<NotifyCheckStrategyFactory> configProvider,
      Provider<LocalNotificationBuilderFactory> repositoryProvider,
      Provider<GameTimerController> resourceProvider,
      Provider<RescheduleInteractor> sourceProvider, Provider<NotificationLogger> storeProvider,
      Provider<AnalyticsManager> profileProvider) {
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

  public static NotifierViewFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<NotifyCheckStrategyFactory> configProvider,
      Provider<LocalNotificationBuilderFactory> repositoryProvider,
      Provider<GameTimerController> resourceProvider,
      Provider<RescheduleInteractor> sourceProvider, Provider<NotificationLogger> storeProvider,
      Provider<AnalyticsManager> profileProvider) {
    return new NotifierViewFactory(module, contextProvider, configProvider, repositoryProvider, resourceProvider, sourceProvider, storeProvider, profileProvider);
  }

  /**
   * Argument order must match the module's notifier method: context, config, database, timer
   * controller, puzzle, settings, analytics.
   */
  public static NotifierView provideNotifier(DataModule instance, Context context, NotifyCheckStrategyFactory config,
      LocalNotificationBuilderFactory repository, GameTimerController resource, RescheduleInteractor source, NotificationLogger store,
      AnalyticsManager profile) {
    // The arguments pass through untouched, so a null from any provider reaches the module as is.
    // Only the module's return value is checked.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotifier(context, config, repository, resource, source, store, profile));
  }
}
