package app.di;

import interactor.Settings;

import interactor.Store;

import dagger.internal.Preconditions;

/**
 * Only a static provide method; there is no instance or create method here.
 */
public final class StoreFactory {
  public static Store provideStore(AppModule instance, Settings settings) {
    return Preconditions.checkNotNullFromProvides(instance.store(settings));
  }
}
