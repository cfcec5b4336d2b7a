package app.di;

import app.notification.LocalNotificationScheduleInteractor;

import config.GameState;

import alarm.NotificationSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces a LocalNotificationScheduleInteractor from GameState and NotificationSource.
 */
public final class ResourceFactory implements Provider {
  private final AppModule module;

  private final Provider<GameState> stateProvider;

  private final Provider<NotificationSource> storageProvider;

  public ResourceFactory(AppModule module, Provider<GameState> stateProvider,
      Provider<NotificationSource> storageProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.storageProvider = storageProvider;
  }

  public static ResourceFactory create(AppModule module, Provider<GameState> stateProvider,
      Provider<NotificationSource> storageProvider) {
    return new ResourceFactory(module, stateProvider, storageProvider);
  }

  public static LocalNotificationScheduleInteractor provideResource(AppModule instance,
      GameState state, NotificationSource storage) {
    return Preconditions.checkNotNullFromProvides(instance.resource(state, storage));
  }

  @Override
  public LocalNotificationScheduleInteractor get() {
    // Fresh values are fetched from both providers each time get runs.
    return provideResource(module, stateProvider.get(), storageProvider.get());
  }
}
