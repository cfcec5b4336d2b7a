/*
 * Dagger-style component contract whose one method fills the injected fields of the no-ads pack
 * dialog fragment.
 */
package offers;

import com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackDialogFragment;

/**
 * The no-ads pack dialog's part of the activity graph: built from an OffersModule, it injects the
 * dialog's presenter.
 */
public interface OfferComponent {

    void inject(NoAdsPackDialogFragment fragment);
}
