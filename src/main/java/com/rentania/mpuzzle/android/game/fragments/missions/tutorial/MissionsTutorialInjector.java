/*
 * Assigns the presenter to the fragment's package-private field for dependency injection.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

public final class MissionsTutorialInjector {

	public static void injectPresenter(MissionsTutorialFragment instance, MissionsTutorialPresenter presenter) {
		instance.mPresenter = presenter;
	}

}
