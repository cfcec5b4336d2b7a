/*
 * A SECRET_PUZZLE mission with a target of 1, a one-day duration and sort order 1. It carries a
 * difficulty and a level, and optionally an expiry and the id of its bound puzzle.
 */
package app.missions;

import com.rentania.mpuzzle.android.missions.MissionType;

import difficulty.Difficulty;

import java.util.concurrent.TimeUnit;

public class SecretPuzzleMission extends Mission {
	
	private Difficulty puzzle;
	private int level;
	/**
	 * -1 means no expiry; hasExpiry is true only for positive values. getEndTime does not use this
	 * field and still returns start plus one day.
	 */
	private long expiresAt = -1;
	private long puzzleId = -1;

	public SecretPuzzleMission(Difficulty puzzle, int level) {
		super(MissionType.SECRET_PUZZLE, 1);
		this.puzzle = puzzle;
		this.level = level;
	}

	@Override
	public long getDuration() {
		// One day, which is 86,400,000 ms.
		return TimeUnit.DAYS.toMillis(1);
	}

	public Difficulty getPuzzle() {
		return puzzle;
	}
	
	public int getLevel() {
		return level;
	}
	
	@Override
	public int getSortOrder() {
		return 1;
	}
	public long getExpiresAt() {
		return expiresAt;
	}
	public boolean hasExpiry() {
		return expiresAt > 0;
	}
	
	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	/** The puzzle this mission is bound to once prepared; -1 before. */
	public long getPuzzleId() {
		return puzzleId;
	}

	public void setPuzzleId(long puzzleId) {
		this.puzzleId = puzzleId;
	}
}
