package app.di3;

import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.notifications.GameNotificationManager;
import com.rentania.utils.notifications.NotificationStorage;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a GameNotificationManager from module.provideNotificationManager, given notification
 * storage and the packages repository.
 */
public final class NotificationFactory implements DependencyProvider<GameNotificationManager> {
  private final MainActivityModule module;

  private final DependencyProvider<NotificationStorage> notificationsProvider;

  private final DependencyProvider<PackagesRepository> databaseProvider;

  public NotificationFactory(MainActivityModule module,
      DependencyProvider<NotificationStorage> notificationsProvider,
      DependencyProvider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.notificationsProvider = notificationsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static NotificationFactory create(MainActivityModule module,
      DependencyProvider<NotificationStorage> notificationsProvider,
      DependencyProvider<PackagesRepository> databaseProvider) {
    return new NotificationFactory(module, notificationsProvider, databaseProvider);
  }

  /**
   * Order matches provideNotificationManager: storage first, then repository.
   */
  public static GameNotificationManager provide(MainActivityModule module,
      NotificationStorage notificationStorage, PackagesRepository packagesRepository) {
    return ProvisionChecks.requireProvided(module.provideNotificationManager(notificationStorage, packagesRepository));
  }

  @Override
  public GameNotificationManager get() {
    // The storage provider runs before the repository provider. When it is a
    // NotificationManagerFactory, it also queries the DataController provider on every call.
    return provide(module, notificationsProvider.get(), databaseProvider.get());
  }
}
