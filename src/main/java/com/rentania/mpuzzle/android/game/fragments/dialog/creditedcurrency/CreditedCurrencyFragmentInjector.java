/*
 * Assigns the presenter to the fragment's package-private field; the dependency component calls
 * this during inject in onCreate.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency;

public final class CreditedCurrencyFragmentInjector {

    public static void injectPresenter(CreditedCurrencyFragment object,
                                       CreditedCurrencyPresenter presenter) {
        object.mPresenter = presenter;
    }

}
