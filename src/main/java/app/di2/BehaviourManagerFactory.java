/*
 * Supplies BehaviourManager instances from AppModule.provideBehaviourManager. The static method
 * lets a caller build one from a module without creating a factory, and a null from the module
 * ends in a NullPointerException from checkNotNullFromProvides.
 */
package app.di2;

import behaviour.BehaviourManager;

/**
 * Factory for BehaviourManager, built from the module alone.
 */
public final class BehaviourManagerFactory implements javax.inject.Provider<BehaviourManager> {
  private final AppModule module;

  public BehaviourManagerFactory(AppModule module) {
    this.module = module;
  }

  public static BehaviourManagerFactory create(AppModule module) {
    return new BehaviourManagerFactory(module);
  }

  public static BehaviourManager provideBehaviourManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideBehaviourManager());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public BehaviourManager get() {
    return provideBehaviourManager(module);
  }
}
