package app.di2;

import android.content.Context;
import data.DataController;

/**
 * Factory for DataController, built from a Context provider. The class name and the method name do
 * not match the type.
 */
public final class GalleryFactory implements kn.a_2<DataController> {
  private final AppModule module;

  private final kn.a_2<Context> context;

  public GalleryFactory(AppModule module, kn.a_2<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static GalleryFactory create(AppModule module, kn.a_2<Context> context) {
    return new GalleryFactory(module, context);
  }

  public static DataController provideMarketApi(AppModule instance, Context context) {
    return xm.b_2.e(
        instance.provideMarketApi(context));
  }

  /**
   * The Context is resolved on each call before the module builds the controller.
   */
  @Override
  public DataController get() {
    return provideMarketApi(module, context.get());
  }
}
