/*
 * Maps game missions to and from rows of the SQLite "mission" table, using static methods only.
 * Enum fields are stored as small integers through paired to/from switch methods, so each pair
 * must stay in step for values to survive a round trip. Every read goes through queryMissions,
 * which builds one Mission per row with readMission. saveMission flattens a mission into
 * ContentValues and writes it with replaceOrThrow, and the type-specific columns it fills are the
 * ones readMission reads back for that type.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import app.missions.Mission;
import app.missions.SecretPuzzleMission;
import app.missions.SuperMission;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.missions.DailyMission;
import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionStatus;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RewardKind;
import difficulty.Difficulty;

import java.util.ArrayList;
import java.util.List;

public class MissionDao {
    /**
     * Uses a bound argument for the id and returns the number of rows removed, which is 0 when no
     * row has that id.
     */
    public static int deleteMission(SQLiteDatabase db, long id) {
        return db.delete("mission", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Reverses fromActionType; any stored value other than 0 or 1, including the -1 it writes for
     * unmapped types, reads back as null.
     */
    private static DifficultyMission.ActionType toActionType(int value) {
        switch (value) {
            case 0:
                return DifficultyMission.ActionType.SOLVE_PUZZLE;
            case 1:
                return DifficultyMission.ActionType.CONNECT_PIECES;
            default:
                break;
        }
        return null;
    }

    /**
     * A switch on a null enum throws NullPointerException, so type must be non-null here.
     */
    private static int fromActionType(DifficultyMission.ActionType type) {
        switch (type) {
            case SOLVE_PUZZLE:
                return 0;
            case CONNECT_PIECES:
                return 1;
            default:
                break;
        }
        return -1;
    }

    /**
     * Codes start at 1, so 0 and the -1 written for a null difficulty both read back as null.
     */
    private static Difficulty toDifficultyLevel(int value) {
        switch (value) {
            case 1:
                return Difficulty.BEGINNER;
            case 2:
                return Difficulty.ADVANCED;
            case 3:
                return Difficulty.PROFESSIONAL;
            case 4:
                return Difficulty.MASTER;
            case 5:
                return Difficulty.GRANDMASTER;
            default:
                break;
        }
        return null;
    }

    /**
     * Unlike the other from-methods, this accepts null and stores it as -1, so a missing puzzle
     * level round-trips as null.
     */
    private static int fromDifficultyLevel(@Nullable Difficulty difficulty) {
        if (difficulty != null) {
            switch (difficulty) {
                case BEGINNER:
                    return 1;
                case ADVANCED:
                    return 2;
                case PROFESSIONAL:
                    return 3;
                case MASTER:
                    return 4;
                case GRANDMASTER:
                    return 5;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Reads every column whatever the mission type and uses only the ones that type needs. The
     * column mapping mirrors saveMission. "id" feeds setLastProgressTime. "id_puzzle" is startedAt
     * for AMOUNT and DAILY but expiresAt for SECRET_PUZZLE. "id_package" is completedAt for DAILY.
     * "is_ready_for_complete" and "waiting_restart" feed completed and claimed.
     */
    private static Mission readMission(Cursor cursor, RewardCalculator rewardCalculator) {
        long id = cursor.getLong(cursor.getColumnIndex("id"));
        MissionType missionType = toMissionType(cursor.getInt(cursor.getColumnIndex("mission_type")));
        long creationTime = cursor.getLong(cursor.getColumnIndex("creation_time"));
        MissionStatus missionState = toMissionState(cursor.getInt(cursor.getColumnIndex("state")));
        RewardKind rewardType = toRewardType(cursor.getInt(cursor.getColumnIndex("reward_type")));
        int rewardValue = cursor.getInt(cursor.getColumnIndex("reward_value"));
        // Uses the missions package's own Difficulty, rebuilt by fromValue from the value that
        // saveMission stores through getValue. It is a different type from the puzzle Difficulty
        // used for diff_level.
        com.rentania.mpuzzle.android.missions.Difficulty missionDifficulty = com.rentania.mpuzzle.android.missions.Difficulty.fromValue(cursor.getInt(cursor.getColumnIndex("difficulty_type")));
        int targetAmount = cursor.getInt(cursor.getColumnIndex("target_amount"));
        int currentAmount = cursor.getInt(cursor.getColumnIndex("current_amount"));

        int progressChangeAmount = cursor.getInt(cursor.getColumnIndex("progress_change_amount"));
        DifficultyMission.ActionType actionType = toActionType(cursor.getInt(cursor.getColumnIndex("action_type")));
        Difficulty puzzleLevel = toDifficultyLevel(cursor.getInt(cursor.getColumnIndex("diff_level")));
        boolean rotationMission = cursor.getInt(cursor.getColumnIndex("rotation")) == 1;
        // The trigger is rebuilt from action_type, diff_level and rotation. rotation counts as
        // true only when it is stored as exactly 1.
        DifficultyMission.MissionTrigger trigger = new DifficultyMission.MissionTrigger(actionType, puzzleLevel, rotationMission);
        String puzzleName = cursor.getString(cursor.getColumnIndex("product_code"));

        long puzzleId = cursor.getLong(cursor.getColumnIndex("id_puzzle"));
        long packageId = cursor.getLong(cursor.getColumnIndex("id_package"));

        boolean isReadyForComplete = cursor.getInt(cursor.getColumnIndex("is_ready_for_complete")) == 1;
        boolean waitingRestart = cursor.getInt(cursor.getColumnIndex("waiting_restart")) == 1;
        int fillPercentage = cursor.getInt(cursor.getColumnIndex("fill_percentage"));

        Mission mission = null;
        switch (missionType) {
            case SUPER:
                mission = new SuperMission(targetAmount);
                break;
            case AMOUNT:
                DifficultyMission difficultyMission = new DifficultyMission(missionDifficulty,
                        trigger,
                        targetAmount);
                difficultyMission.setProgress2(progressChangeAmount);
                difficultyMission.setStartedAt(puzzleId);
                mission = difficultyMission;
                break;
            case SECRET_PUZZLE:
                SecretPuzzleMission secretPuzzleMission = new SecretPuzzleMission(puzzleLevel,
                        fillPercentage);
                secretPuzzleMission.setExpiresAt(puzzleId);
                mission = secretPuzzleMission;
                break;
            case DAILY:
                DailyMission dailyMission = new DailyMission(puzzleName);
                dailyMission.setProgress2(progressChangeAmount);
                dailyMission.setStartedAt(puzzleId);
                dailyMission.setCompletedAt(packageId);
                mission = dailyMission;
                break;
        }

        mission.setLastProgressTime(id);
        mission.setStartTime(creationTime);
        mission.setStatus(missionState);
        mission.setReward(rewardType);
        // The stored number is the prize's original value, and the prize object is rebuilt from it
        // by the caller's RewardCalculator.
        mission.setPrize(rewardCalculator.createReward(rewardValue));
        mission.setCompleted(isReadyForComplete);
        mission.setClaimed(waitingRestart);
        mission.setProgress(currentAmount);

        return mission;
    }

    /**
     * The type code is joined into the SQL text as an integer from fromMissionType. Returns
     * whichever matching row the cursor yields first, or null if none exist.
     */
    public static Mission getFirstMission(SQLiteDatabase db, MissionType type, RewardCalculator rewardCalculator) {
        String query = "SELECT * FROM mission WHERE mission_type=" + fromMissionType(type);
        List<Mission> missions = queryMissions(db, query, rewardCalculator);
        if (missions.size() > 0) {
            return missions.get(0);
        } else {
            return null;
        }
    }

    /**
     * Only codes 0 and 1 are mapped; any other code reads back as null status.
     */
    private static MissionStatus toMissionState(int value) {
        switch (value) {
            case 0:
                return MissionStatus.IN_PROGRESS;
            case 1:
                return MissionStatus.COMPLETED;
            default:
                break;
        }
        return null;
    }

    private static int fromMissionState(MissionStatus state) {
        switch (state) {
            case IN_PROGRESS:
                return 0;
            case COMPLETED:
                return 1;
            default:
                break;
        }
        return -1;
    }

    /**
     * Codes 0–3 must match fromMissionType. For example, DAILY is stored as 3 and read back
     * through case 3.
     */
    private static MissionType toMissionType(int mission_type) {
        switch (mission_type) {
            case 0:
                return MissionType.SUPER;
            case 1:
                return MissionType.SECRET_PUZZLE;
            case 2:
                return MissionType.AMOUNT;
            case 3:
                return MissionType.DAILY;
            default:
                break;
        }
        return null;
    }

    private static int fromMissionType(MissionType type) {
        switch (type) {
            case SUPER:
                return 0;
            case SECRET_PUZZLE:
                return 1;
            case AMOUNT:
                return 2;
            case DAILY:
                return 3;
            default:
                break;
        }
        return -1;
    }

    /**
     * Walks the cursor from the first row to past the last. The finally block closes the cursor
     * even when readMission throws, and an empty result gives an empty list.
     */
    private static List<Mission> queryMissions(SQLiteDatabase db, String query, RewardCalculator rewardCalculator) {
        List<Mission> missions = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Mission mission = readMission(cursor, rewardCalculator);
                    missions.add(mission);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return missions;
    }

    /**
     * With isIncludeWaitingRestart false, only rows whose waiting_restart flag is 0 are returned.
     * getWaitingMissions returns the other rows.
     */
    public static List<Mission> getMissions(SQLiteDatabase db, boolean isIncludeWaitingRestart, RewardCalculator rewardCalculator) {
        String query = "SELECT * FROM mission";
        if (!isIncludeWaitingRestart) {
            query += " WHERE waiting_restart=0";
        }
        return queryMissions(db, query, rewardCalculator);
    }

    public static List<Mission> getWaitingMissions(SQLiteDatabase db, RewardCalculator rewardCalculator) {
        String query = "SELECT * FROM mission WHERE waiting_restart=1";
        return queryMissions(db, query, rewardCalculator);
    }

    /**
     * Codes 0–4 pair with fromRewardType; other codes give a null reward kind.
     */
    private static RewardKind toRewardType(int value) {
        switch (value) {
            case 0:
                return RewardKind.FEW_COINS;
            case 1:
                return RewardKind.COINS_COLUMN;
            case 2:
                return RewardKind.COINS_BAG;
            case 3:
                return RewardKind.TWO_BAGS;
            case 4:
                return RewardKind.STARS;
            default:
                break;
        }
        return null;
    }

    /**
     * An unlisted kind is stored as 0, the FEW_COINS code, instead of -1, so it reads back as
     * FEW_COINS.
     */
    private static int fromRewardType(RewardKind type) {
        switch (type) {
            case FEW_COINS:
                return 0;
            case COINS_COLUMN:
                return 1;
            case COINS_BAG:
                return 2;
            case TWO_BAGS:
                return 3;
            case STARS:
                return 4;
            default:
                break;
        }
        return 0;
    }

    /**
     * Returns the row id from replaceOrThrow. That call throws SQLException if the write fails,
     * instead of returning -1.
     */
    public static long saveMission(SQLiteDatabase db, Mission mission) {
        ContentValues values = new ContentValues();
        long lastProgressTime = mission.getLastProgressTime();
        // The id column is written only for a positive value. Otherwise it is left out and the
        // table's own default supplies it. With an id present, a REPLACE overwrites the existing
        // row with that key.
        if (lastProgressTime > 0) {
            values.put("id", lastProgressTime);
        }
        values.put("mission_type", fromMissionType(mission.getType()));
        values.put("creation_time", mission.getStartTime());
        values.put("state", fromMissionState(mission.getStatus()));
        values.put("reward_type", fromRewardType(mission.getReward()));
        values.put("reward_value", mission.getPrize().getOriginalValue());

        values.put("is_ready_for_complete", mission.isCompleted() ? 1 : 0);
        values.put("waiting_restart", mission.isClaimed() ? 1 : 0);
        values.put("target_amount", mission.getTarget());
        values.put("current_amount", mission.getProgress());

        // SUPER missions write only the common columns above. The type-specific columns are filled
        // per type so readMission can rebuild the trigger, puzzle name or fill level.
        switch (mission.getType()) {
            case AMOUNT:
                DifficultyMission difficultyMission = (DifficultyMission) mission;
                values.put("difficulty_type", difficultyMission.getDifficulty().getValue());
                values.put("progress_change_amount", difficultyMission.getProgress2());

                DifficultyMission.MissionTrigger trigger = difficultyMission.getTrigger();
                values.put("action_type", fromActionType(trigger.getDifficulty()));
                values.put("diff_level", fromDifficultyLevel(trigger.getPuzzle()));
                // Stored from isFinished on the trigger; readMission turns it back into the
                // trigger's rotation flag by comparing with 1.
                values.put("rotation", trigger.isFinished());

                long startedTime = difficultyMission.getStartedAt();
                if (startedTime > 0) {
                    // id_puzzle and id_package are written only when positive, so a zero time is
                    // never stored over the column's default.
                    values.put("id_puzzle", startedTime);
                }
                break;
            case DAILY:
                DailyMission dailyMission = (DailyMission) mission;
                values.put("difficulty_type", dailyMission.getDifficulty().getValue());
                values.put("progress_change_amount", dailyMission.getProgress2());

                DifficultyMission.MissionTrigger dailyTrigger = dailyMission.getTrigger();
                values.put("action_type", fromActionType(dailyTrigger.getDifficulty()));
                values.put("diff_level", fromDifficultyLevel(dailyTrigger.getPuzzle()));
                values.put("rotation", dailyTrigger.isFinished());

                values.put("product_code", dailyMission.getPuzzleName());

                long completedAt = dailyMission.getCompletedAt();
                if (completedAt > 0) {
                    values.put("id_package", completedAt);
                }
                long dailyStartedAt = dailyMission.getStartedAt();
                if (dailyStartedAt > 0) {
                    values.put("id_puzzle", dailyStartedAt);
                }
                break;
            case SECRET_PUZZLE:
                SecretPuzzleMission secretPuzzleMission = (SecretPuzzleMission) mission;
                values.put("diff_level", fromDifficultyLevel(secretPuzzleMission.getPuzzle()));
                // Always false for secret puzzle missions, whose rebuild in readMission does not
                // use the trigger.
                values.put("rotation", false);

                // getLevel is stored as fill_percentage, which readMission passes back into the
                // SecretPuzzleMission constructor.
                values.put("fill_percentage", secretPuzzleMission.getLevel());

                long expiresAt = secretPuzzleMission.getExpiresAt();
                if (expiresAt > 0) {
                    values.put("id_puzzle", expiresAt);
                }
                break;
            default:
                break;
        }

        return db.replaceOrThrow("mission", null, values);
    }
}
