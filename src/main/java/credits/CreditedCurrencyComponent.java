/*
 * Has a single method; the implementation behind it receives the fragment instance and performs
 * the injection.
 */
package credits;

import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyFragment;

/**
 * The credited-currency dialog's part of the activity graph: built from a CreditedCurrencyModule,
 * it injects the dialog's presenter.
 */
public interface CreditedCurrencyComponent {

    void inject(CreditedCurrencyFragment fragment);
}
