/*
 * Marks the missions tutorial as shown as soon as a view attaches, and posts a
 * MissionsTutorialShownEvent on the shared bus.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.missions.MissionManager;

import events.BusProvider;

import app.net.requests.MissionsTutorialShownEvent;

public class MissionsTutorialPresenterImpl extends ViewAttacher<MissionsTutorialView> implements MissionsTutorialPresenter {

	private MissionManager missionsManager;

	public MissionsTutorialPresenterImpl(MissionManager missionsManager) {
		this.missionsManager = missionsManager;
	}

	@Override
	public void attachView(MissionsTutorialView view) {
		super.attachView(view);
		// This runs on every attach, so a recreated fragment view sets the flag and posts the
		// event again.
		missionsManager.setTutorialShown(true);
		BusProvider.getInstance().post(new MissionsTutorialShownEvent());
	}

}
