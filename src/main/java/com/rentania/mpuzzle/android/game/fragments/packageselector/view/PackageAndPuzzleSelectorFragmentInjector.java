/*
 * Writes the given presenter straight into a PackageAndPuzzleSelectorFragment's
 * mPuzzleSelectorPresenter field, with no null check and no return value.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenterInterface;

public final class PackageAndPuzzleSelectorFragmentInjector {
	public static void setPuzzleSelectorPresenter(PackageAndPuzzleSelectorFragment fragment, PackageSelectorPresenterInterface mPuzzleSelectorPresenter) {
		fragment.mPuzzleSelectorPresenter = mPuzzleSelectorPresenter;
	}
}
