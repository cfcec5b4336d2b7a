/*
 * Mission that asks for two solves, tied to a named puzzle pack and a completion time.
 * MissionManager reads getPuzzleName and isCompleted2 to decide whether a solved puzzle counts
 * toward it.
 */
package com.rentania.mpuzzle.android.missions;

import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.rentania.utils.TimeUtils;

import java.util.Date;

public class DailyMission extends DifficultyMission {
    @Nullable
    private String puzzleName;
    private long completedAt;

    public DailyMission(@Nullable String puzzleName) {
        super(Difficulty.EASY, new MissionTrigger(ActionType.SOLVE_PUZZLE), 2);
        this.puzzleName = puzzleName;
        setType(MissionType.DAILY);
    }

    @Override
    public int getDefaultTarget() {
        return 2;
    }

    public long getCompletedAt() {
        return completedAt;
    }

    @Nullable
    public String getPuzzleName() {
        return puzzleName;
    }

    /**
     * completedAt defaults to 0, so only a positive timestamp counts.
     */
    public boolean isCompleted2() {
        return completedAt > 0;
    }

    public void setCompletedAt(long completedAt) {
        this.completedAt = completedAt;
    }

    public void setPuzzleName(@Nullable String puzzleName) {
        this.puzzleName = puzzleName;
    }

    @Override
    public long getEndTime() {
        Date startDate = new Date(startTime);
        Date now = new Date();
        // A start time in the future gives the current time; otherwise the end is
        // TimeUtils.getNormalizedDate of startTime plus one day.
        if (now.before(startDate)) {
            return now.getTime();
        } else {
            return TimeUtils.getNormalizedDate(startTime + DateUtils.DAY_IN_MILLIS).getTime();
        }
    }
}
