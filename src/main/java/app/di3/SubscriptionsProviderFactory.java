/*
 * Wraps MainActivityModule.provideSubscribeDialog so the graph can request a SubscriptionsProvider
 * through javax.inject.Provider. The instance holds the module and a BillingSystem provider. get()
 * resolves BillingSystem and passes both to the static provideSubscribeDialog, which calls the
 * module and throws through Preconditions.checkNotNullFromProvides if it returns null. Nothing is
 * cached, so how often the module runs depends on the caller.
 */
package app.di3;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;

/**
 * Supplies SubscriptionsProvider through MainActivityModule.provideSubscribeDialog, with
 * BillingSystem as its only input.
 */
public final class SubscriptionsProviderFactory implements javax.inject.Provider<SubscriptionsProvider> {
    /**
     * The module instance whose provideSubscribeDialog builds each result.
     */
    private final MainActivityModule component;
    private final javax.inject.Provider<BillingSystem> billingSystem;

    public SubscriptionsProviderFactory(MainActivityModule component, javax.inject.Provider<BillingSystem> billingSystem) {
        this.component = component;
        this.billingSystem = billingSystem;
    }

    public static SubscriptionsProviderFactory create(MainActivityModule component, javax.inject.Provider<BillingSystem> billingSystem) {
        return new SubscriptionsProviderFactory(component, billingSystem);
    }

    public static SubscriptionsProvider provideSubscribeDialog(MainActivityModule instance, BillingSystem billingSystem) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSubscribeDialog(billingSystem));
    }

    /**
     * The billing source is read again on each call. No SubscriptionsProvider is kept here.
     */
    @Override
    public SubscriptionsProvider get() {
        return provideSubscribeDialog(this.component, this.billingSystem.get());
    }
}
