/*
 * Exposes AppModule.provideScheduleInteractor as a Provider of
 * LocalNotificationScheduleInteractor. get() reads a ScheduleCheckStrategyFactory and a
 * NotificationSource from the two held providers and passes them, in that order, to the static
 * provideResource. That method calls the module and throws NullPointerException if the module
 * returns null. The static form lets the same construction run without a factory instance.
 */
package app.di;

import app.notification.LocalNotificationScheduleInteractor;

import app.notification.check.ScheduleCheckStrategyFactory;

import alarm.NotificationSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces a LocalNotificationScheduleInteractor from GameState and NotificationSource.
 */
public final class LocalNotificationScheduleInteractorFactory implements Provider {
  private final AppModule module;

  /**
   * Supplies the ScheduleCheckStrategyFactory, the first module argument.
   */
  private final Provider<ScheduleCheckStrategyFactory> stateProvider;

  /**
   * Supplies the NotificationSource, the second module argument.
   */
  private final Provider<NotificationSource> storageProvider;

  public LocalNotificationScheduleInteractorFactory(AppModule module, Provider<ScheduleCheckStrategyFactory> stateProvider,
      Provider<NotificationSource> storageProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.storageProvider = storageProvider;
  }

  public static LocalNotificationScheduleInteractorFactory create(AppModule module, Provider<ScheduleCheckStrategyFactory> stateProvider,
      Provider<NotificationSource> storageProvider) {
    return new LocalNotificationScheduleInteractorFactory(module, stateProvider, storageProvider);
  }

  public static LocalNotificationScheduleInteractor provideResource(AppModule instance,
      ScheduleCheckStrategyFactory state, NotificationSource storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleInteractor(state, storage));
  }

  @Override
  public LocalNotificationScheduleInteractor get() {
    // Fresh values are fetched from both providers each time get runs.
    return provideResource(module, stateProvider.get(), storageProvider.get());
  }
}
