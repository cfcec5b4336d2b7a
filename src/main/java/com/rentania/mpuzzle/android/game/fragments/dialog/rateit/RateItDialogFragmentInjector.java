/*
 * Writes the given rate-it presenter straight into the fragment's field, supplying that dependency
 * from outside.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit;

public final class RateItDialogFragmentInjector {
    public static void injectRateItPresenter(RateItDialogFragment instance, RateItPresenter rateItPresenter) {
        instance.rateItDialogPresenter = rateItPresenter;
    }
}
