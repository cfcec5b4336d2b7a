/*
 * Carries out the ending dialog's navigation and purchases using the app navigator, the billing
 * system, a fragment manager for the confirm dialog, the coins manager and the dialog's location.
 * Coin purchases run inside a NavigationAction, and a null pack purchase result sends navigation
 * back.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import analytics.Location2;
import navigation.NavigationAction;
import api.request.RequestManager;

public class SubscribeEndingRouterImpl implements SubscribeEndingRouter {

    private AppNavigator navigator;
    private BillingSystem billing;
    private FragmentManager fragmentManager;
    private NavigationActions coinsHandler;
    private Location2 location;

    public SubscribeEndingRouterImpl(AppNavigator navigator, BillingSystem billing,
                                     FragmentManager fragmentManager, Location2 location,
                                     NavigationActions coinsHandler) {
        this.navigator = navigator;
        this.fragmentManager = fragmentManager;
        this.billing = billing;
        this.location = location;
        this.coinsHandler = coinsHandler;
    }

    @Override
    public void purchaseWithCoins(final Product product) {
        // The pack purchase runs as the action given to execute on a NavigationAction built with
        // this navigator.
        new NavigationAction(navigator).execute(() -> onCoinsMissing(product));
    }

    private void onCoinsMissing(Product product) {
        // When buyPack returns null for this code and coin amount, coinsHandler.onBack is called
        // instead.
        if (CoinsManager.getInstance().buyPack(RequestManager.getInstance(), product.getCode(), product.getCoins()) == null) {
            coinsHandler.onBack();
        }
    }

    @Override
    public void openPurchaseScreen(Product product) {
        // A null product, as before loading finishes, shows no confirm dialog.
        if (product != null) {
            navigator.showConfirmDialog(
                    product.getName(),
                    product.getPriceText(),
                    product.getCoins().toString(),
                    fragmentManager);
        }
    }

    @Override
    public void purchaseWithBilling(Product product) {
        // Only the product code is passed to the billing system.
        billing.rejectPurchase(product.getCode());
    }

    @Override
    public void openSubscribeScreen() {
        navigator.openStoreItem(location);
    }
}
