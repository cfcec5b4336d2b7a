/*
 * Assigns the presenter straight into QaFragment's field, without the onCreate injection.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

public final class QaPresenterBinder {
	
	public static void setPresenter(QaFragment target, QaPresenter presenter) {
		target.mPresenter = presenter;
	}
}
