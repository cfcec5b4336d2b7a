/*
 * Sets the fragment's package-private presenter field, so it can be called only from this package.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

public final class ShopCategoryFragmentInjector {
    public static void injectPresenter(ShopCategoryFragment fragment, ShopCategoryContract presenter) {
        fragment.mListPresenter = presenter;
    }
}
