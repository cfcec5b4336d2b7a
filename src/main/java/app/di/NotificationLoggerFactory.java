/*
 * Wraps AppModule.provideLocalNotificationLogger as a Provider of NotificationLogger with no other
 * inputs. get() defers to the static provideSettings, which calls the module on every call and
 * throws NullPointerException if the module returns null. Whether callers reuse one logger
 * therefore depends on the module.
 */
package app.di;

import app.notification.NotificationLogger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces Settings from the module; it has no other dependencies.
 */
public final class NotificationLoggerFactory implements Provider {
  private final AppModule module;

  public NotificationLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationLogger get() {
    return provideSettings(module);
  }

  public static NotificationLoggerFactory create(AppModule module) {
    return new NotificationLoggerFactory(module);
  }

  /**
   * Returns whatever the module's settings call yields, passed through Preconditions.checkNotNullFromProvides.
   */
  public static NotificationLogger provideSettings(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationLogger());
  }
}
