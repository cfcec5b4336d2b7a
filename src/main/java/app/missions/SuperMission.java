/*
 * A SUPER mission with a caller-set target that never expires. Its end time is Long.MAX_VALUE, so
 * the remaining time stays positive, and its zero duration is never used to compute the end time.
 */
package app.missions;

import com.rentania.mpuzzle.android.missions.MissionType;

public class SuperMission extends Mission {

	public SuperMission(int target) {
		super(MissionType.SUPER, target);
	}

	@Override
	public long getDuration() {
		return 0;
	}

	@Override
	public int getSortOrder() {
		return 0;
	}
	
	@Override
	public long getEndTime() {
		return Long.MAX_VALUE;
	}

}
