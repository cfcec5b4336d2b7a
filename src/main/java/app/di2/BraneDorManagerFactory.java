/*
 * Builds a BraneDorManager by taking a DataController from the injected provider and passing it to
 * AppModule.provideBraneDor, which must not return null or checkNotNullFromProvides throws. The
 * constructor and create only store references, so nothing is built until get() runs.
 */
package app.di2;

import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import data.DataController;

/**
 * Factory for BraneDorManager. The field "gallery" holds a DataController, so the name does
 * not match its type.
 */
public final class BraneDorManagerFactory implements javax.inject.Provider<BraneDorManager> {
  private final AppModule module;

  /**
   * When this provider is the component's DoubleCheck-wrapped one, every manager built here
   * receives the same DataController.
   */
  private final javax.inject.Provider<DataController> gallery;

  public BraneDorManagerFactory(AppModule module, javax.inject.Provider<DataController> gallery
  ) {
    this.module = module;
    this.gallery = gallery;
  }

  public static BraneDorManagerFactory create(AppModule module, javax.inject.Provider<DataController> gallery
  ) {
    return new BraneDorManagerFactory(module, gallery);
  }

  /**
   * The single DataController goes straight through to AppModule.provideBraneDor.
   */
  public static BraneDorManager provideBraneDor(AppModule instance, DataController gallery
  ) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideBraneDor(gallery));
  }

  /**
   * The DataController provider is resolved on every call.
   */
  @Override
  public BraneDorManager get() {
    return provideBraneDor(module, gallery.get());
  }
}
