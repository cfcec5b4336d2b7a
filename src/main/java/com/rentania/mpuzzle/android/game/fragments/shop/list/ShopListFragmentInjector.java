/*
 * Assigns the given search contract straight to the fragment's mListPresenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public final class ShopListFragmentInjector {
    public static void injectListPresenter(ShopListFragment instance, ShopSearchContract listPresenter) {
        instance.mListPresenter = listPresenter;
    }
}
