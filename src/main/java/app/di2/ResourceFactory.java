package app.di2;

import behaviour.BehaviourManager;

/**
 * Factory for BehaviourManager, built from the module alone. The class name does not match the
 * type it produces.
 */
public final class ResourceFactory implements javax.inject.Provider<BehaviourManager> {
  private final AppModule module;

  public ResourceFactory(AppModule module) {
    this.module = module;
  }

  public static ResourceFactory create(AppModule module) {
    return new ResourceFactory(module);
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
