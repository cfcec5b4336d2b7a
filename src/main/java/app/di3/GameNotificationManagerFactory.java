/*
 * Builds GameNotificationManager instances through module.provideNotificationManager from a
 * NotificationStorage source and a PackagesRepository source. The constructor only stores the
 * sources. get() resolves both on each call and passes them to the static provide, which rejects a
 * null result. Nothing is cached in the factory.
 */
package app.di3;

import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.notifications.GameNotificationManager;
import com.rentania.utils.notifications.NotificationStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a GameNotificationManager from module.provideNotificationManager, given notification
 * storage and the packages repository.
 */
public final class GameNotificationManagerFactory implements Provider<GameNotificationManager> {
  private final MainActivityModule module;

  /**
   * Source of the NotificationStorage, passed as the first module argument.
   */
  private final Provider<NotificationStorage> notificationsProvider;

  /**
   * Source of the PackagesRepository, passed as the second module argument.
   */
  private final Provider<PackagesRepository> databaseProvider;

  public GameNotificationManagerFactory(MainActivityModule module,
      Provider<NotificationStorage> notificationsProvider,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.notificationsProvider = notificationsProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, in the same order.
   */
  public static GameNotificationManagerFactory create(MainActivityModule module,
      Provider<NotificationStorage> notificationsProvider,
      Provider<PackagesRepository> databaseProvider) {
    return new GameNotificationManagerFactory(module, notificationsProvider, databaseProvider);
  }

  /**
   * Order matches provideNotificationManager: storage first, then repository.
   */
  public static GameNotificationManager provide(MainActivityModule module,
      NotificationStorage notificationStorage, PackagesRepository packagesRepository) {
    // checkNotNullFromProvides fails immediately when the module returns null for the manager.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManager(notificationStorage, packagesRepository));
  }

  @Override
  public GameNotificationManager get() {
    // The storage provider runs before the repository provider. When it is a
    // NotificationStorageFactory, it also queries the DataController provider on every call.
    return provide(module, notificationsProvider.get(), databaseProvider.get());
  }
}
