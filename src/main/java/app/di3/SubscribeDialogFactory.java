package app.di3;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;

/**
 * Supplies SubscriptionsProvider through MainActivityModule.provideSubscribeDialog, with
 * BillingSystem as its only input.
 */
public final class SubscribeDialogFactory implements kn.a_2<SubscriptionsProvider> {
    private final MainActivityModule component;
    private final kn.a_2<BillingSystem> billingSystem;

    public SubscribeDialogFactory(MainActivityModule component, kn.a_2<BillingSystem> billingSystem) {
        this.component = component;
        this.billingSystem = billingSystem;
    }

    public static SubscribeDialogFactory create(MainActivityModule component, kn.a_2<BillingSystem> billingSystem) {
        return new SubscribeDialogFactory(component, billingSystem);
    }

    public static SubscriptionsProvider provideSubscribeDialog(MainActivityModule instance, BillingSystem billingSystem) {
        return xm.b_2.e(instance.provideSubscribeDialog(billingSystem));
    }

    /**
     * The billing source is read again on each call. No SubscriptionsProvider is kept here.
     */
    @Override
    public SubscriptionsProvider get() {
        return provideSubscribeDialog(this.component, this.billingSystem.get());
    }
}
