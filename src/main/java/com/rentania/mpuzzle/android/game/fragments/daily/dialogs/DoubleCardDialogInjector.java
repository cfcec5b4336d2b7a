/*
 * Injects a presenter into a DoubleCardDialog's mPresenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

public final class DoubleCardDialogInjector {

	public static void injectPresenter(DoubleCardDialog o, DoubleCardPresenter presenter) {
		o.mPresenter = presenter;
	}

}
