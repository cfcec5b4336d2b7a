/*
 * Provider that builds the subscribe contract. get pulls a billing system, a subscriptions
 * provider, an item factory, game preferences and a router from their providers, then passes them
 * through the static provideDialog to the module's createPresenter. Nothing is built at
 * construction. create is a static shorthand for the constructor, and provideDialog can be called
 * directly when the five dependencies already exist.
 */
package app.subscribe;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeContract;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItemFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;

/**
 * Builds a SubscribeContract from five providers plus the module; each get() calls every provider
 * once, in field order.
 */
public final class SubscribeContractFactory implements javax.inject.Provider<SubscribeContract> {
  private final SubscribeModule module;
  /**
   * Supplies the BillingSystem, the first argument after the module.
   */
  private final javax.inject.Provider<BillingSystem> billingProvider;
  /**
   * Supplies the SubscriptionsProvider passed as the second argument.
   */
  private final javax.inject.Provider<SubscriptionsProvider> productProvider;
  /**
   * Supplies the SubscriptionItemFactory passed to createPresenter as priceModel.
   */
  private final javax.inject.Provider<SubscriptionItemFactory> priceProvider;
  /**
   * Supplies the GamePreferences passed as settingsConstants.
   */
  private final javax.inject.Provider<GamePreferences> constantsProvider;
  /**
   * Supplies the SubscribeRouter, the last argument.
   */
  private final javax.inject.Provider<SubscribeRouter> navProvider;

  public SubscribeContractFactory(SubscribeModule module,
      javax.inject.Provider<BillingSystem> billingProvider,
      javax.inject.Provider<SubscriptionsProvider> productProvider,
      javax.inject.Provider<SubscriptionItemFactory> priceProvider,
      javax.inject.Provider<GamePreferences> constantsProvider,
      javax.inject.Provider<SubscribeRouter> navProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.productProvider = productProvider;
    this.priceProvider = priceProvider;
    this.constantsProvider = constantsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public SubscribeContract get() {
    // The order here is billing, subscriptions, item factory, preferences, router, and it must
    // match provideDialog's parameters, since several share no type check by name.
    return provideDialog(module, billingProvider.get(), productProvider.get(), priceProvider.get(), constantsProvider.get(), navProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is built until get.
   */
  public static SubscribeContractFactory create(SubscribeModule module,
      javax.inject.Provider<BillingSystem> billingProvider,
      javax.inject.Provider<SubscriptionsProvider> productProvider,
      javax.inject.Provider<SubscriptionItemFactory> priceProvider,
      javax.inject.Provider<GamePreferences> constantsProvider,
      javax.inject.Provider<SubscribeRouter> navProvider) {
    return new SubscribeContractFactory(module, billingProvider, productProvider, priceProvider, constantsProvider, navProvider);
  }

  /**
   * Forwards to the module's createPresenter in the same argument order, passing the result through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SubscribeContract provideDialog(SubscribeModule instance, BillingSystem billingSystem,
      SubscriptionsProvider subscriptionsProvider, SubscriptionItemFactory priceModel,
      GamePreferences settingsConstants, SubscribeRouter subscribeRouter) {
    // A null contract from createPresenter throws a NullPointerException here instead of reaching
    // callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPresenter(billingSystem, subscriptionsProvider, priceModel, settingsConstants, subscribeRouter));
  }
}
