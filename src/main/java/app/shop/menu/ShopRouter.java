/*
 * Receives the navigation item that the presenter's selectProduct passes on.
 */
package app.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.shop.menu.NavigationItem;

public interface ShopRouter {
    void selectProduct(NavigationItem item);
}
