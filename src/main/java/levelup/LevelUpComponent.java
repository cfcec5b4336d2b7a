/*
 * Has one injection target, the level-up dialog fragment, and exposes no other object.
 */
package levelup;

import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;

/**
 * Subcomponent of the activity graph for the level-up dialog.
 */
public interface LevelUpComponent {
    void inject(LevelUpDialogFragment fragment);
}
