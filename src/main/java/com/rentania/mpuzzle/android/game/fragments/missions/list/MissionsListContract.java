/*
 * Declares what the missions list view calls on its presenter: loading and saving
 * MissionsListState, mission taps and reward claims, pack download progress, and the calls made
 * when each list or chest animation ends so the presenter can go on with its next update.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import app.lanvitec.MissionItem;
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

/**
 * The presenter for the missions list screen, attached to a MissionsListView.
 */
public interface MissionsListContract extends ViewAttachable<MissionsListView> {

    void onSuperMissionReadyForComplete();

    void onNotEnoughStars();

    void scheduleMissionTimer();

    void checkSuperMissionCompleted();

    void onMissionClick(MissionItem missionItem);

    void moveMedalToSuperMission(MissionItem missionItem);

    /**
     * The fragment passes MissionsListState.INIT on a fresh start, or the state that
     * getMissionsListState returned before the dialog was recreated.
     */
    void loadMissions(MissionsListState missionsListState);

    void updateMissionsView();

    /**
     * Updates the download progress of the pack with this id.
     */
    void onDownloadProgress(String packId, int progress);

    void onClaimMissionReward(MissionItem missionItem);

    void playSound(int sound);

    void onDownloadFinished(String packId, boolean success);

    void continueMissionsUpdate();

    MissionsListState getMissionsListState();

    void onClose();
}
