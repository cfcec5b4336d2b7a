/*
 * Presenter contract for the missions tutorial, adding nothing beyond ViewAttachable.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface MissionsTutorialPresenter extends ViewAttachable<MissionsTutorialView> {
}
