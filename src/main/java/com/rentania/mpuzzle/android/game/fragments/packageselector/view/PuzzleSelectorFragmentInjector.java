/*
 * Writes the given contract object straight into a PuzzleSelectorFragment's mPresenter field, with
 * no null check.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorContract;

public final class PuzzleSelectorFragmentInjector {
	public static void setPresenter(PuzzleSelectorFragment fragment, PackageSelectorContract mPresenter) {
		fragment.mPresenter = mPresenter;
	}
}
