/*
 * Sets the fragment's mMenuPresenter field to the given presenter directly, replacing any value it
 * held before.
 */
package app.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment;

public final class ShopMenuFragmentInjector {
    public static void injectMenuPresenter(ShopMenuFragment fragment,
                                           ShopMenuView presenter) {
        fragment.mMenuPresenter = presenter;
    }
}
