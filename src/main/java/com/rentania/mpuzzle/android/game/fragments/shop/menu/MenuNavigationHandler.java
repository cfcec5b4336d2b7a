/*
 * Sends a selected shop menu item to a tab fragment through the app navigator. Category items pass
 * their category id, and the wish list and purchased entries pass fixed ids. The second argument
 * is always null.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import app.shop.menu.ShopRouter;

public class MenuNavigationHandler implements ShopRouter {

    private AppNavigator navigator;

    public MenuNavigationHandler(AppNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void selectProduct(NavigationItem navigationItem) {
        // negative ids open the wish list and purchased tabs
        switch (navigationItem.getType()) {
            case CATEGORY:
                // Requires a non-null category id, because it is unboxed with intValue.
                navigator.showTabFragment(navigationItem.getCategory().getId().intValue(), null);
                break;
            case WISH_LIST:
                navigator.showTabFragment(-3, null);
                break;
            case PURCHASED:
                navigator.showTabFragment(-2, null);
                break;
            // No current ItemType reaches this branch, and the navigation stays unchanged.
            default:
                break;
        }
    }

}
