/*
 * Connects puzzle events to mission progress and answers queries about which missions to show.
 * Progress arrives through createProgressCompletable, whose work runs on subscription: when
 * missions are activated, applyProgress routes a solve to the secret-puzzle mission, the daily
 * mission or each matching DifficultyMission, and applyReward raises, saves and reports each one.
 * Two GamePreferences flags gate everything: missions activated, which createTutorialCompletable
 * turns on, and missions tutorial shown, passed to storage as the secondary switch. All reads and
 * writes go through MissionStorage.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.config2.ContentPackage;
import app.config2.PackageSource;

import app.files.Puzzle;

import app.missions.Mission;
import app.missions.SuperMission;

import analytics.AnalyticsManager;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.Pair;
import com.rentania.utils.TimeUtils;

import difficulty.Difficulty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public class MissionManager {
    private PackagesRepository database;
    private MissionStorage storage;

    /**
     * Exposed to other components; this class only creates it and never emits to it.
     */
    private io.reactivex.subjects.Subject<Mission> missionSubject = io.reactivex.subjects.PublishSubject.create();

    public MissionManager(PackagesRepository database, MissionStorage storage) {
        this.database = database;
        this.storage = storage;
    }

    @WorkerThread
    private void applyProgress(DifficultyMission.ActionType trigger, int progress, Puzzle puzzle, Difficulty difficulty, boolean isFinished) {
        // Secret-puzzle solves update only the SECRET_PUZZLE mission and return early, skipping
        // the matching-missions loop below.
        if (trigger == DifficultyMission.ActionType.SOLVE_PUZZLE) {
            if (puzzle.getSource().getSourceType() == PackageSource.SECRET_PUZZLES) {
                applyReward(storage.getMissionOfType(MissionType.SECRET_PUZZLE), progress);
                return;
            } else {
                // For user puzzles the daily mission counts only if it has a completion time and
                // the puzzle belongs to the pack named by getPuzzleName.
                if (puzzle.isUserPuzzle()) {
                    Mission mission = storage.getMissionOfType(MissionType.DAILY);
                    if (mission != null) {
                        DailyMission dailyMission = (DailyMission) mission;
                        if (dailyMission.isCompleted2() && puzzle.getSource().getPackageId().equals(dailyMission.getPuzzleName())) {
                            ContentPackage dailyPack = puzzle.getSource();
                            // Example: on day 5 with opened equal to 2, pack items 4 and 6 are the
                            // two compared with the solved puzzle.
                            int opened = DailyPackManager.countUnlocked(dailyPack);
                            int day = TimeUtils.getDayOfMonth();

                            Puzzle firstDailyTodayPuzzle = dailyPack.getItems().get(day - 1);
                            Puzzle dailyTodayPuzzle = dailyPack.getItems().get(day - 1 + opened);
                            if (puzzle.equals(firstDailyTodayPuzzle) || puzzle.equals(dailyTodayPuzzle)) {
                                List<Puzzle> puzzles = Arrays.asList(firstDailyTodayPuzzle, dailyTodayPuzzle);
                                // Counts how many of the two puzzles were completed on this day
                                // after the mission started; with daily progress 1 and both done,
                                // 2 > 1 and progress is applied.
                                int achievedDailyMissionProgress = CollectionUtils.count(puzzles, p -> isRewardMatch(dailyMission, day, p));
                                // progress only when more of today's puzzles are solved than already counted
                                if (achievedDailyMissionProgress > dailyMission.getProgress()) {
                                    applyReward(dailyMission, progress);
                                }
                            }
                        }

                    }
                }
            }
        }

        // Runs for every action except secret-puzzle solves, including after a daily reward,
        // passing the action, puzzle difficulty, finished flag and both switches to storage.
        for (DifficultyMission mission : storage.getMatchingMissions(trigger, difficulty, isFinished, isMissionsEnabled(), isSecondaryMissionsEnabled())) {
            applyReward(mission, progress);
        }
    }

    @Nullable
    private Mission pickActiveMission(List<Mission> activeMissions) {
        Mission activeMission = null;
        for (Mission mission : activeMissions) {
            if (mission instanceof SuperMission) {
                // super missions are never picked
                continue;
            }

            if (mission.getStatus() == MissionStatus.IN_PROGRESS || mission.getStatus() == MissionStatus.COMPLETED && mission.isClaimed()) {
                if (activeMission == null || mission.getRemainingTime() < activeMission.getRemainingTime()) {
                    activeMission = mission;
                }
            }
        }
        return activeMission;
    }

    /**
     * True when any DifficultyMission in the list has progress2 above 0.
     */
    private boolean hasStartedMission(List<Mission> missionList) {
        for (Mission mission : missionList) {
            if (mission instanceof DifficultyMission) {
                if (((DifficultyMission) mission).getProgress2() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With missions off the event is dropped but the Completable still completes; an exception
     * thrown here reaches subscribers through onError.
     */
    private void runProgressAction(final DifficultyMission.ActionType type, final int progress, final Puzzle puzzle, Difficulty puzzleDifficulty, final boolean isFinished, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isMissionsEnabled()) {
            applyProgress(type, progress, puzzle, puzzleDifficulty, isFinished);
        }
        emitter.onComplete();
    }

    /**
     * A puzzle matches when it has been completed, its last completion is later than the mission's
     * start time, and TimeUtils.getCalendarIndex of that time equals day.
     */
    private static Boolean isRewardMatch(DailyMission dailyMission, int day, Puzzle p) {
        return p.getProgressRecord().hasAnyCompleted() && p.getProgressRecord().getLastCompleteTime() > dailyMission.getStartTime() &&
                TimeUtils.getCalendarIndex(p.getProgressRecord().getLastCompleteTime()) == day;
    }

    private void updateTutorialFlag(io.reactivex.CompletableEmitter emitter) throws Exception {
        if (!isMissionsEnabled()) {
            // Missions switch on after 5 completed puzzles besides the tutorial (the check runs
            // again after each solve but the tutorial's). It runs only while missions are still
            // off, so it never switches them back off.
            boolean isEnough = database.getCompletedPuzzlesCountExcludePackageTypes(PackageSource.TUTORIAL) >= 5;
            GamePreferences.getInstance().setMissionsActivated(isEnough);
        }

        emitter.onComplete();
    }

    @WorkerThread
    public void persistMission(Mission mission) {
        storage.updateMission(mission);
    }

    @WorkerThread
    public void resetProgressFor(Puzzle puzzle) {
        // Only missions visible under the current switches are checked; each one whose startedAt
        // equals the puzzle id is reset to 0 and saved.
        List<Mission> missionList = getMissions();
        for (Mission mission : missionList) {
            if (mission instanceof DifficultyMission) {
                DifficultyMission difficultyMission = (DifficultyMission)mission;
                if (difficultyMission.getStartedAt() == puzzle.getPuzzleId()) {
                    difficultyMission.setStartedAt(0);
                    updateMission(mission);
                }
            }
        }
    }

    @NonNull
    @WorkerThread
    public Pair<Mission, Mission> restartMission(Mission mission) throws RestartMissionException {
        return storage.restartMissions(Collections.singletonList(mission)).get(0);
    }

    @NonNull
    @WorkerThread
    public List<Pair<Mission, Mission>> restartMissions(List<? extends Mission> missions) throws RestartMissionException {
        return storage.restartMissions(missions);
    }

    @WorkerThread
    public void updateMission(Mission mission) {
        storage.saveMission(mission);
    }

    public void setTutorialShown(boolean show) {
        GamePreferences.getInstance().setMissionsTutorialShown(show);
    }

    public Completable createProgressCompletable(final DifficultyMission.ActionType type, final int progress, final Puzzle puzzle, final Difficulty puzzleDifficulty, boolean finished) {
        return Completable.create(emitter -> runProgressAction(type, progress, puzzle, puzzleDifficulty, finished, emitter));
    }

    public Completable createTutorialCompletable() {
        return Completable.create(this::updateTutorialFlag);
    }

    public Observable<Integer> observeCounter() {
        return storage.observeCounter();
    }

    @Nullable
    @WorkerThread
    public Mission getActiveMission() {
        // Passing true asks storage to hide super missions, which pickActiveMission also skips.
        List<Mission> missionList = storage.getActiveMissions(true, isMissionsEnabled(), isSecondaryMissionsEnabled());
        return pickActiveMission(missionList);
    }

    @Nullable
    public Mission getLatestMission() {
        return storage.getLatestMission();
    }

    public io.reactivex.subjects.Subject<Mission> getMissionSubject() {
        return missionSubject;
    }

    public List<Mission> getMissions() {
        return storage.getMissions(isMissionsEnabled(), isSecondaryMissionsEnabled());
    }

    /**
     * True when any mission in the list has status COMPLETED.
     */
    public boolean hasCompletedMission(List<? extends Mission> missionList) {
        for (Mission mission : missionList) {
            if (mission.getStatus() == MissionStatus.COMPLETED) {
                return true;
            }
        }

        return false;
    }

    @WorkerThread
    public boolean hasPendingMission() {
        // Pending means the chosen active mission has expired; this runs another storage query.
        Mission activeMission = getActiveMission();
        return activeMission != null && activeMission.isExpired();
    }

    /**
     * True when any mission in the list that is not of type SUPER reports isCompleted.
     */
    public boolean hasNonSuperActive(List<? extends Mission> missionList) {
        for (Mission mission : missionList) {
            if (mission.isCompleted() && mission.getType() != MissionType.SUPER) {
                return true;
            }
        }
        return false;
    }

    @WorkerThread
    public void applyReward(Mission mission, int progress) {
        // Null and inactive missions are ignored; analytics is told only after the save, on each
        // call that leaves the mission completed.
        if (mission != null && mission.isActive()) {
            mission.increaseProgress(progress);
            updateMission(mission);

            if (mission.isCompleted()) {
                AnalyticsManager.getInstance().missionAccomplished(mission);
            }
        }
    }

    public void saveDailyMission(DailyMission dailyMission) {
        storage.saveDailyMission(dailyMission);
    }

    public boolean isDailyAvailable() {
        return storage.isDailyAvailable();
    }

    public boolean isMissionsEnabled() {
        return GamePreferences.getInstance().isMissionsActivated();
    }

    /**
     * The secondary switch is the missions-tutorial-shown flag that setTutorialShown writes.
     */
    public boolean isSecondaryMissionsEnabled() {
        return GamePreferences.getInstance().isMissionsTutorialShown();
    }

    public Single<Boolean> observeFlag() {
        return storage.observeFlag();
    }

    @WorkerThread
    public boolean hasAnyMissionToShow() {
        List<Mission> missionList = getMissions();
        // The checks run in this order and stop at the first true; hasPendingMission comes last
        // and does its own storage query.
        return hasStartedMission(missionList)
                || hasNonSuperActive(missionList)
                || hasPendingMission();
    }
}
