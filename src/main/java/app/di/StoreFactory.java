package app.di;

import interactor.Settings;

import interactor.Store;

import xm.b_2;

/**
 * Only a static provide method; there is no instance or create method here.
 */
public final class StoreFactory {
  public static Store provideStore(AppModule instance, Settings settings) {
    return b_2.e(instance.store(settings));
  }
}
