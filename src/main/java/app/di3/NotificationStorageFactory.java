/*
 * Builds a NotificationStorage on demand by asking a DataController provider for a controller and
 * passing it to MainActivityModule.provideNotificationPrefs. The static provide makes the actual
 * call, and get only resolves the provider first, so both paths produce the same result.
 */
package app.di3;

import data.DataController;
import com.rentania.utils.notifications.NotificationStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies NotificationStorage from module.provideNotificationPrefs, given a DataController.
 */
public final class NotificationStorageFactory implements Provider<NotificationStorage> {
  private final MainActivityModule module;

  private final Provider<DataController> dataControllerProvider;

  public NotificationStorageFactory(MainActivityModule module,
      Provider<DataController> dataControllerProvider) {
    this.module = module;
    this.dataControllerProvider = dataControllerProvider;
  }

  /**
   * Stores the arguments unchecked, so a null provider surfaces only when get is first called.
   */
  public static NotificationStorageFactory create(MainActivityModule module,
      Provider<DataController> dataControllerProvider) {
    return new NotificationStorageFactory(module, dataControllerProvider);
  }

  /**
   * Static so a DataController in hand can be used directly.
   */
  public static NotificationStorage provide(MainActivityModule module, DataController dataController) {
    // Throws NullPointerException if provideNotificationPrefs returns null, so a null storage
    // never escapes.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationPrefs(dataController));
  }

  @Override
  public NotificationStorage get() {
    // The DataController provider is queried on each call; this class caches nothing.
    return provide(module, dataControllerProvider.get());
  }
}
