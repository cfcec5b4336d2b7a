package app.subscribe;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeView;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItemFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;

/**
 * Builds a SubscribeView from five providers plus the module; each get() calls every provider
 * once, in field order.
 */
public final class SubscribeDialogFactory implements kn.a_2<SubscribeView> {
  private final SubscribeModule module;
  private final kn.a_2<BillingSystem> billingProvider;
  private final kn.a_2<SubscriptionsProvider> productProvider;
  private final kn.a_2<SubscriptionItemFactory> priceProvider;
  private final kn.a_2<GamePreferences> constantsProvider;
  private final kn.a_2<SubscribeRouter> navProvider;

  public SubscribeDialogFactory(SubscribeModule module,
      kn.a_2<BillingSystem> billingProvider,
      kn.a_2<SubscriptionsProvider> productProvider,
      kn.a_2<SubscriptionItemFactory> priceProvider,
      kn.a_2<GamePreferences> constantsProvider,
      kn.a_2<SubscribeRouter> navProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.productProvider = productProvider;
    this.priceProvider = priceProvider;
    this.constantsProvider = constantsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public SubscribeView get() {
    // The order here is billing, subscriptions, item factory, preferences, router, and it must
    // match provideDialog's parameters, since several share no type check by name.
    return provideDialog(module, billingProvider.get(), productProvider.get(), priceProvider.get(), constantsProvider.get(), navProvider.get());
  }

  public static SubscribeDialogFactory create(SubscribeModule module,
      kn.a_2<BillingSystem> billingProvider,
      kn.a_2<SubscriptionsProvider> productProvider,
      kn.a_2<SubscriptionItemFactory> priceProvider,
      kn.a_2<GamePreferences> constantsProvider,
      kn.a_2<SubscribeRouter> navProvider) {
    return new SubscribeDialogFactory(module, billingProvider, productProvider, priceProvider, constantsProvider, navProvider);
  }

  /**
   * Forwards to the module's provideView in the same argument order, passing the result through
   * xm.b_2.e.
   */
  public static SubscribeView provideDialog(SubscribeModule instance, BillingSystem billingSystem,
      SubscriptionsProvider subscriptionsProvider, SubscriptionItemFactory priceModel,
      GamePreferences settingsConstants, SubscribeRouter subscribeRouter) {
    return xm.b_2.e(instance.provideView(billingSystem, subscriptionsProvider, priceModel, settingsConstants, subscribeRouter));
  }
}
