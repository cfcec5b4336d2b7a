/*
 * Creates DataController instances by resolving a Context from the given provider and passing it
 * to AppModule.provideDataController. The app component wraps this factory in DoubleCheck, so the
 * whole graph uses one controller.
 */
package app.di2;

import android.content.Context;
import data.DataController;

/**
 * Factory for DataController, built from a Context provider. The method name does not match the
 * type.
 */
public final class DataControllerFactory implements javax.inject.Provider<DataController> {
  private final AppModule module;

  private final javax.inject.Provider<Context> context;

  public DataControllerFactory(AppModule module, javax.inject.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DataControllerFactory create(AppModule module, javax.inject.Provider<Context> context) {
    return new DataControllerFactory(module, context);
  }

  /**
   * Static entry point for a caller that already has a Context. If provideDataController returns
   * null, checkNotNullFromProvides throws NullPointerException.
   */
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
