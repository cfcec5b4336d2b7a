/*
 * Declares one injection point: inject() fills an AdsPopupDialogFragment's fields from this
 * component's graph.
 */
package adspopup;

import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialogFragment;

/**
 * The featured-ads popup's part of the activity graph: built from an AdsPopupModule, it injects
 * the popup's presenter.
 */
public interface AdsPopupComponent {

    void inject(AdsPopupDialogFragment fragment);
}
