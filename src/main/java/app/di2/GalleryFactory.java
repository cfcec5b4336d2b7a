package app.di2;

import android.content.Context;
import data.DataController;

/**
 * Factory for DataController, built from a Context provider. The class name and the method name do
 * not match the type.
 */
public final class GalleryFactory implements javax.inject.Provider<DataController> {
  private final AppModule module;

  private final javax.inject.Provider<Context> context;

  public GalleryFactory(AppModule module, javax.inject.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static GalleryFactory create(AppModule module, javax.inject.Provider<Context> context) {
    return new GalleryFactory(module, context);
  }

  public static DataController provideMarketApi(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideDataController(context));
  }

  /**
   * The Context is resolved on each call before the module builds the controller.
   */
  @Override
  public DataController get() {
    return provideMarketApi(module, context.get());
  }
}
