/*
 * Injection entry for the card reward dialog: inject fills the given dialog's injected members.
 */
package reward;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;

/**
 * The card reward dialog's part of the activity graph: built from a RewardDialogModule, it injects
 * the dialog's presenters.
 */
public interface RewardComponent {

    void inject(DialogCardReward dialog);
}
