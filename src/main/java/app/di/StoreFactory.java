/*
 * Static provider that asks AppModule for a NotificationTracker built from the given logger and
 * throws if the module returns null.
 */
package app.di;

import app.notification.NotificationLogger;

import app.notification.NotificationTracker;

import dagger.internal.Preconditions;

public final class StoreFactory {
  public static NotificationTracker provideStore(AppModule instance, NotificationLogger settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationTracker(settings));
  }
}
