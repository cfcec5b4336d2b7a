/*
 * Dagger-style component contract whose one method fills the rate-it dialog fragment's injected
 * fields.
 */
package rateit;

import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment;

/**
 * The rate-it dialog's part of the activity graph: built from a RateItModule, it injects the
 * dialog's presenter.
 */
public interface RateItComponent {

    void inject(RateItDialogFragment fragment);
}
