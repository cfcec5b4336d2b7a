/*
 * Exposes module.provideIntentTypeFactory through the raw Provider interface, with a static
 * provide that checks the result for null.
 */
package app.di3;

import dagger.internal.Preconditions;

import intent.IntentTypeFactory;

import javax.inject.Provider;

/**
 * Hands out the module's IntentTypeFactory, fetched on every get().
 */
public final class IntentTypeFactoryFactory implements Provider {
  /**
   * This is the only state; every get() passes it to provide, so no IntentTypeFactory is kept
   * here.
   */
  private final MainActivityModule module;

  public IntentTypeFactoryFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public IntentTypeFactory get() {
    return provide(module);
  }

  public static IntentTypeFactoryFactory create(MainActivityModule module) {
    return new IntentTypeFactoryFactory(module);
  }

  /**
   * Fails fast if provideIntentTypeFactory returns null instead of passing null to dependents.
   */
  public static IntentTypeFactory provide(MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIntentTypeFactory());
  }
}
