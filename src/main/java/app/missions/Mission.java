/*
 * Base for timed missions. Each mission counts progress toward a target and keeps completed and
 * claimed flags, a status, a reward kind and a prize. Subclasses supply the duration and sort
 * order, and end, remaining and expired times are derived from them. The start time is the
 * construction time unless setStartTime restores another.
 */
package app.missions;

import app.user.RewardValue;

import com.rentania.mpuzzle.android.missions.MissionStatus;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RewardKind;

import timber.log.Timber;

public abstract class Mission {
	
	protected long startTime;
	
	/**
	 * -1 until set; increaseProgress prints this value as the mission's label in its log line.
	 */
	private long lastProgressTime = -1;
	private int progress;
	private int target;
	private boolean completed;
	private boolean claimed;
	private MissionType type;
	private MissionStatus status;
	private RewardKind reward;
	private RewardValue prize;
	
	public Mission(MissionType type, int target) {
		this.type = type;
		this.target = target;
		status = MissionStatus.IN_PROGRESS;
		startTime = System.currentTimeMillis();
	}
	public long getStartTime() {
		return startTime;
	}
	public int getProgress() {
		return progress;
	}
	public long getLastProgressTime() {
		return lastProgressTime;
	}
	public long getEndTime() {
		final long now = System.currentTimeMillis();
		// the clock is behind the start time
		if (now < startTime) {
			return now;
		}
		
		// Example: a start of 1,000 and a duration of 86,400,000 give an end of 86,401,000.
		return startTime + getDuration();
	}
	public abstract long getDuration();
	public abstract int getSortOrder();
	public long getRemainingTime() {
		// Clamped so a past end time gives 0 instead of a negative value.
		return Math.max(getEndTime() - System.currentTimeMillis(), 0);
	}
	public MissionType getType() {
		return type;
	}
	public RewardKind getReward() {
		return reward;
	}
	public RewardValue getPrize() {
		return prize;
	}
	public MissionStatus getStatus() {
		return status;
	}
	public int getTarget() {
		return target;
	}
	/**
	 * The place the missions list sorts and inserts by: the kind's sort order, which the daily and
	 * difficulty missions give under this name.
	 */
	public int getDefaultTarget() {
		return getSortOrder();
	}
	public void increaseProgress(int amount) {
		// The amount is not checked. Completion is set once progress reaches the target and is
		// never cleared here: with a target of 5, progress 4 plus 2 gives 6 and the mission
		// completes.
		progress += amount;
		Timber.d("Mission " + lastProgressTime + " progress increased. Current amount is " + progress);
		
		if (progress >= target) {
			completed = true;
		}
	}
	public boolean isCompleted() {
		return completed;
	}
	public boolean isExpired() {
		// When the clock is behind the start time, getEndTime returns about the current time, so
		// the remaining time is 0 and the mission counts as expired.
		return getRemainingTime() <= 0;
	}
	public boolean isClaimed() {
		return claimed;
	}
	public void setStartTime(long time) {
		this.startTime = time;
	}
	public void setProgress(int progress) {
		// Does not update the completed flag; setCompleted must be called separately.
		this.progress = progress;
	}
	public void setLastProgressTime(long time) {
		this.lastProgressTime = time; 
	}
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
	public void setClaimed(boolean claimed) {
		this.claimed = claimed;
	}
	protected void setType(MissionType type) {
		this.type = type;
	}
	public void setReward(RewardKind kind) {
		reward = kind;
	}
	public void setPrize(RewardValue reward) {
		prize = reward;
	}
	public void setStatus(MissionStatus status) {
		this.status = status;
	}
	
	public boolean isActive() {
		// Active needs both the completed flag to be false and the status to differ from
		// COMPLETED.
		return !isCompleted() && getStatus() != MissionStatus.COMPLETED;
	}
}
