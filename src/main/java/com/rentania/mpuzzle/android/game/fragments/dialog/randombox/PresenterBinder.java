/*
 * Sets a DialogGuessCard's presenter field to the given presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

public final class PresenterBinder {
	public static void bindPresenter(DialogGuessCard view, GuessCardPresenter presenter) {
		view.presenter = presenter;
	}
}
