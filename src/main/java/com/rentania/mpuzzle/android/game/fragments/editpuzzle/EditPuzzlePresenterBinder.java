/*
 * Assigns a presenter directly into an edit-puzzle fragment's presenter field from outside the
 * fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle;

public final class EditPuzzlePresenterBinder {

    public static void setPresenter(
            EditPuzzleFragment fragment,
            EditPuzzlePresenter presenter) {
        fragment.presenter = presenter;
    }
}
