/*
 * Declares a single injection entry point that fills the edit-puzzle fragment's injectable
 * members.
 */
package editor;

import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleFragment;

/**
 * The edit-puzzle screen's part of the activity graph: built from an EditPuzzleModule, it injects
 * the screen's presenter.
 */
public interface EditorComponent {

    void inject(EditPuzzleFragment fragment);
}
