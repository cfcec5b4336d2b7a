package app.subscribe;

import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItemFactory;

/**
 * Supplies the SubscriptionItemFactory, which needs nothing but the module.
 */
public final class SubscriptionItemFactoryFactory implements javax.inject.Provider<SubscriptionItemFactory> {
  private final SubscribeModule module;

  public SubscriptionItemFactoryFactory(SubscribeModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionItemFactory get() {
    return provideInfo(module);
  }

  public static SubscriptionItemFactoryFactory create(SubscribeModule module) {
    return new SubscriptionItemFactoryFactory(module);
  }

  /**
   * The module's item factory passes through Preconditions.checkNotNullFromProvides.
   */
  public static SubscriptionItemFactory provideInfo(SubscribeModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSubscriptionItemFactory());
  }
}
