/*
 * The operations a missions-list screen offers its controlling code. These are adding, updating
 * and removing adapter items tagged with a MissionsListEvent, animating star and coin rewards for
 * missions and the super mission, focusing positions, and showing lock, loading, error and medal
 * states. Several methods take a Callback for the caller to be notified through.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import app.lanvitec.MissionItem;
import app.lanvitec.SuperMissionItem;

import com.rentania.utils.Callback;

import java.util.List;

public interface MissionsListView {
    void addMissionAdapterItem(int position, MissionItem mission);

    void setIsLocked(boolean lock);

    void showMissionAdapterItems(List<MissionItem> list);

    void animateMissionStarsReward(MissionItem mission, float earnedStars);

    void animateMissionCoinsReward(MissionItem mission);

    void animateSuperMissionStarsReward(SuperMissionItem superMission, float earnedStars);

    void animateSuperMissionCoinsReward(SuperMissionItem superMission);

    void focusOnMission(MissionItem mission, Callback listener);

    void moveMedalToSuperMission(Callback listener);

    void removeMissionAdapterItem(MissionItem item, MissionsListEvent event);

    /**
     * Replaces one item with another, while the overload below updates a single item in place.
     */
    void updateMissionAdapterItem(MissionItem oldMission, MissionItem newMission, MissionsListEvent event);

    void updateMissionAdapterItem(MissionItem mission, MissionsListEvent event);

    void callMissionsListPreDrawCallback(Callback listener);

    void animateEnter();

    void showError();

    void setLoadingVisibility(boolean visible);

    void showSuperMissionReward(SuperMissionItem mission, boolean animate);

    void showMissionMedal(MissionItem mission);

    void focusOnPositionForAdd(int position, Callback listener);

    void prepareLevelUpCard();
}
