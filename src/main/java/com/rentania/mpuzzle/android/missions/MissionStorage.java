/*
 * Persistence contract that MissionManager relies on for loading, filtering, saving and restarting
 * missions. The two boolean switches passed to the query methods come from the missions-activated
 * and missions-tutorial-shown preferences. getMissionOfType may return null, which MissionManager
 * checks before use.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.Nullable;

import com.rentania.utils.Pair;

import difficulty.Difficulty;

import java.util.List;

import app.missions.Mission;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface MissionStorage {
    List<DifficultyMission> getMatchingMissions(DifficultyMission.ActionType type, Difficulty puzzle, boolean isFinished, boolean isMissionsEnabled, boolean isSecondaryMissionsEnabled);
    Mission getMissionOfType(MissionType type);
    void saveMission(Mission mission);
    void updateMission(Mission mission);
    void saveDailyMission(DailyMission dailyMission);
    Single<Boolean> observeFlag();
    Observable<Integer> observeCounter();
    @Nullable
    Mission getLatestMission();
    List<Mission> getActiveMissions(boolean isHideSuper, boolean isMissionsEnabled, boolean isSecondaryMissionsEnabled);
    List<Mission> getMissions(boolean isMissionsEnabled, boolean isSecondaryMissionsEnabled);
    /**
     * MissionManager.restartMission reads index 0 of the result when restarting a single mission.
     */
    List<Pair<Mission, Mission>> restartMissions(List<? extends Mission> missions) throws RestartMissionException;
    boolean isDailyAvailable();
}
