/*
 * Supplies the Android Context from the module: get() and the static provideContext both call the
 * module's provideContext and reject a null result, while create is an alternative to the
 * constructor.
 */
package app.di2;

import android.content.Context;

/**
 * Factory for Context. It is the input to PackagesRepositoryFactory and DataControllerFactory.
 */
public final class ContextFactory implements javax.inject.Provider<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
