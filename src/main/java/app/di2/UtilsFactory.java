/*
 * Hands out the module's UtilsManager: get() delegates to the static provideUtilsManager, which
 * calls the module on every use and throws NullPointerException if it returns null.
 */
package app.di2;

import com.rentania.utils.UtilsManager;

public final class UtilsFactory implements javax.inject.Provider<UtilsManager> {
  private final AppModule module;

  public UtilsFactory(AppModule module) {
    this.module = module;
  }

  public static UtilsFactory create(AppModule module) {
    return new UtilsFactory(module);
  }

  public static UtilsManager provideUtilsManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideUtilsManager());
  }

  @Override
  public UtilsManager get() {
    return provideUtilsManager(module);
  }
}
