/*
 * Routes product-dialog navigation. openShop opens a store item for the stored Location2.
 * checkAffordability runs a coin purchase attempt through a NavigationAction and goes back when
 * that attempt returns null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import analytics.Location2;
import api.request.RequestManager;
import navigation.NavigationAction;

public class ProductDialogRouterImpl implements ProductDialogRouter {
    private AppNavigator navigator;
    private Location2 puzzleRepository;
    private NavigationActions fallbackNavigator;

    public ProductDialogRouterImpl(AppNavigator navigator, Location2 puzzleRepository, NavigationActions fallbackNavigator) {
        this.navigator = navigator;
        this.puzzleRepository = puzzleRepository;
        this.fallbackNavigator = fallbackNavigator;
    }

    private void fallbackIfUnaffordable(Product product) {
        // A null result from buyPack is the only case that triggers going back; any other result
        // leaves navigation alone.
        if (CoinsManager.getInstance().buyPack(RequestManager.getInstance(), product.getCode(), product.getCoins()) == null) {
            fallbackNavigator.onBack();
        }
    }

    @Override
    public void checkAffordability(Product product) {
        // Wraps the purchase attempt in a Runnable handed to a NavigationAction built on the
        // navigator.
        new NavigationAction(navigator)
                .execute(() -> this.fallbackIfUnaffordable(product));
    }

    @Override
    public void openShop() {
        navigator.openStoreItem(puzzleRepository);
    }
}
