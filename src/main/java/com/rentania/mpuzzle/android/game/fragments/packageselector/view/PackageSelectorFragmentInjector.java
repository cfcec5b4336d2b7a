/*
 * Writes the given presenter straight into a PackageSelectorFragment's mPackageSelectorPresenter
 * field, with no null check.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenter;

public final class PackageSelectorFragmentInjector {
	public static void setPackageSelectorPresenter(PackageSelectorFragment fragment, PackageSelectorPresenter mPackageSelectorPresenter) {
		fragment.mPackageSelectorPresenter = mPackageSelectorPresenter;
	}
}
