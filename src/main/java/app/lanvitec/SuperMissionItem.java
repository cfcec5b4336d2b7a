/*
 * Chest-style entry showing completed against total counts copied from the mission at
 * construction. It also derives a chest subtype from the start time.
 */
package app.lanvitec;

import com.rentania.mpuzzle.android.game.fragments.missions.list.ChestType;

import app.missions.SuperMission;

public class SuperMissionItem extends MissionItem<SuperMission> {
  private int completedCount;
  private int totalCount;
  private boolean enabled = true;

  public SuperMissionItem(SuperMission mission) {
    super(mission);
    completedCount = mission.getProgress();
    totalCount = mission.getTarget();
  }

  @Override
  public float getProgress() {
    // For example, 3 of 12 gives 25.0. A total of 0 yields Infinity or NaN.
    return completedCount * 100f / totalCount;
  }

  @Override
  public boolean isProgressShown() {
    return true;
  }

  @Override
  public boolean isEmpty() {
    // Reports empty even though a mission is set.
    return true;
  }

  public int getCompletedCount() {
    return completedCount;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public ChestType getSubType() {
    // For example, with 3 chest types and a start time of 10, the id is 1. A negative start time
    // gives a negative remainder.
    return ChestType.fromId((int) (mission.getStartTime() % ChestType.values().length));
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
