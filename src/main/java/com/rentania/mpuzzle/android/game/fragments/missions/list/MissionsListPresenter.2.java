package com.rentania.mpuzzle.android.game.fragments.missions.list;

import lanvitec.MissionItem;
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

/**
 * The presenter for the missions list screen, attached to a MissionsListView2.
 */
public interface MissionsListPresenter extends ViewAttachable<MissionsListView2> {

    void showEmptyState();

    void showLoading();

    void showLoadingIndicator();

    void hideLoading();

    void showMissionDetails(MissionItem missionItem);

    void showRewardDialog(MissionItem missionItem);

    void showMissions(MissionsListState missionsListState);

    void updateMissionsView();

    /**
     * Updates the progress of the mission with this id.
     */
    void showProgressUpdate(String missionId, int progress);

    void showMissionClaim(MissionItem missionItem);

    void showStars(int starsCount);

    void showMessage(String message, boolean isPleasant);

    void hideSuperMission();

    MissionsListState getMissionsList();

    void onClose();
}
