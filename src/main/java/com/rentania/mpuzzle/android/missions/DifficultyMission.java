/*
 * Mission whose difficulty sets its duration and target, and whose trigger decides which player
 * actions advance it. MissionManager asks storage for missions matching an action, then calls
 * increaseProgress, which also advances progress2. Two Difficulty types meet here: this package's
 * enum sets the mission level, while difficulty.Difficulty is the puzzle level a trigger can
 * require.
 */
package com.rentania.mpuzzle.android.missions;

import androidx.annotation.Nullable;

import difficulty.Difficulty;

import app.missions.Mission;

import java.util.concurrent.TimeUnit;

public class DifficultyMission extends Mission {
    public enum ActionType {
        SOLVE_PUZZLE,
        CONNECT_PIECES
    }

    private MissionTrigger trigger;
    private com.rentania.mpuzzle.android.missions.Difficulty difficulty;
    private int progress2;

    /**
     * Stays -1 until set; MissionManager.resetProgressFor sets it to 0 when it equals a puzzle id.
     */
    private long startedAt = -1;

    public DifficultyMission(com.rentania.mpuzzle.android.missions.Difficulty difficulty, MissionTrigger trigger, int defaultTarget) {
        super(MissionType.AMOUNT, defaultTarget);
        this.difficulty = difficulty;
        this.trigger = trigger;
    }

    public MissionTrigger getTrigger() {
        return trigger;
    }

    public com.rentania.mpuzzle.android.missions.Difficulty getDifficulty() {
        return difficulty;
    }

    /**
     * Separate progress counter that also grows with {@link #addProgress(int)}.
     */
    public int getProgress2() {
        return progress2;
    }

    public long getStartedAt() {
        return startedAt;
    }

    @Override
    public long getDuration() {
        // EASY gives 1 day (86,400,000 ms), NORMAL 2 days and HARD 3; UNKNOWN keeps 0, a zero
        // duration.
        int daysAmount = 0;
        switch (difficulty) {
            case EASY:
                daysAmount = 1;
                break;
            case NORMAL:
                daysAmount = 2;
                break;
            case HARD:
                daysAmount = 3;
                break;
        }

        return TimeUnit.DAYS.toMillis(daysAmount);
    }

    /**
     * Listed after the super mission (0) and the secret puzzle mission (1), by getDefaultTarget.
     */
    @Override
    public int getSortOrder() {
        return getDefaultTarget();
    }

    @Override
    public int getDefaultTarget() {
        // UNKNOWN falls through to default and gets HARD's target of 5.
        switch (difficulty) {
            case EASY:
                return 3;
            case NORMAL:
                return 4;
            case HARD:
            default:
                return 5;
        }
    }

    /**
     * All three checks must pass. Example: a trigger of SOLVE_PUZZLE with no puzzle difficulty and
     * finished set matches any SOLVE_PUZZLE event with finished true, but not CONNECT_PIECES or an
     * unfinished solve.
     */
    public boolean matchesTrigger(ActionType type, Difficulty puzzle, boolean finished) {
        if (trigger.getDifficulty() != type) {
            return false;
        }

        if (trigger.getPuzzle() != null && trigger.getPuzzle() != puzzle) {
            return false;
        }

        if (trigger.isFinished() && !finished) {
            return false;
        }

        return true;
    }

    @Override
    public void increaseProgress(int amount) {
        super.increaseProgress(amount);
        progress2 += amount;
    }

    public void setProgress2(int gamePieceProgress) {
        this.progress2 = gamePieceProgress;
    }

    public void setStartedAt(long puzzleId) {
        this.startedAt = puzzleId;
    }

    /**
     * A null puzzle means any puzzle difficulty matches; isFinished true means only finished
     * actions count.
     */
    public static class MissionTrigger {
        private ActionType difficulty;
        private Difficulty puzzle;
        private boolean isFinished;

        /**
         * Shorthand for a trigger with no puzzle requirement that also counts unfinished actions.
         */
        public MissionTrigger(ActionType difficulty) {
            this(difficulty, null, false);
        }

        public ActionType getDifficulty() {
            return difficulty;
        }


        @Nullable
        public Difficulty getPuzzle() {
            return puzzle;
        }

        public boolean isFinished() {
            return isFinished;
        }

        public MissionTrigger(ActionType difficulty, @Nullable Difficulty puzzle, boolean isFinished) {

            this.difficulty = difficulty;
            this.puzzle = puzzle;
            this.isFinished = isFinished;
        }

    }
}
