/*
 * Lists what the menu view can ask its presenter to do, which is replay, reload or select a
 * product, and extends ViewAttachable over NavigationView.
 */
package app.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.shop.menu.NavigationItem;

public interface ShopMenuView extends ViewAttachable<NavigationView> {
    void restoreNavigation();
    void reloadMenu();
    void selectProduct(NavigationItem navigationItem);
}
