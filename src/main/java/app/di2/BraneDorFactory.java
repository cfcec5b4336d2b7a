package app.di2;

import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import data.DataController;

/**
 * Factory for BraneDorManager. The field "gallery" holds a DataController, so the name does
 * not match its type.
 */
public final class BraneDorFactory implements kn.a_2<BraneDorManager> {
  private final AppModule module;

  private final kn.a_2<DataController> gallery;

  public BraneDorFactory(AppModule module, kn.a_2<DataController> gallery
  ) {
    this.module = module;
    this.gallery = gallery;
  }

  public static BraneDorFactory create(AppModule module, kn.a_2<DataController> gallery
  ) {
    return new BraneDorFactory(module, gallery);
  }

  /**
   * The single DataController goes straight through to AppModule.provideBraneDor.
   */
  public static BraneDorManager provideBraneDor(AppModule instance, DataController gallery
  ) {
    return xm.b_2.e(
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
