/*
 * Assigns the given presenter directly to a ProductFragment's mProductPresenter field, without
 * going through any constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

public final class ProductFragmentMembersInjector
{
    public static void injectProductPresenter(ProductFragment instance, ProductPresenterContract productPresenter)
    {
        instance.mProductPresenter = productPresenter;
    }
}
