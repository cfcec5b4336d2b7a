package app.di;

import interactor.LocalNotificationScheduleInteractor;

import config.GameState;

import alarm.NotificationSource;

import kn.a_2;

import xm.b_2;

/**
 * Produces a LocalNotificationScheduleInteractor from GameState and NotificationSource.
 */
public final class ResourceFactory implements a_2 {
  private final AppModule module;

  private final a_2<GameState> stateProvider;

  private final a_2<NotificationSource> storageProvider;

  public ResourceFactory(AppModule module, a_2<GameState> stateProvider,
      a_2<NotificationSource> storageProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.storageProvider = storageProvider;
  }

  public static ResourceFactory create(AppModule module, a_2<GameState> stateProvider,
      a_2<NotificationSource> storageProvider) {
    return new ResourceFactory(module, stateProvider, storageProvider);
  }

  public static LocalNotificationScheduleInteractor provideResource(AppModule instance,
      GameState state, NotificationSource storage) {
    return b_2.e(instance.resource(state, storage));
  }

  @Override
  public LocalNotificationScheduleInteractor get() {
    // Fresh values are fetched from both providers each time get runs.
    return provideResource(module, stateProvider.get(), storageProvider.get());
  }
}
