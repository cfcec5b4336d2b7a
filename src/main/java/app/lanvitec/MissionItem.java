/*
 * Base list-item model wrapping a nullable mission. The static create method picks a subclass by
 * mission type, and subclasses override the display defaults defined here. The status is taken
 * from the mission once, at construction. Most accessors dereference the mission directly, so
 * callers should check isEmpty before using them on a placeholder item.
 */
package app.lanvitec;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import app.user.PuzzleAccessChecker;
import app.missions.Mission;
import app.missions.SecretPuzzleMission;
import app.missions.SuperMission;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListEvent;
import com.rentania.mpuzzle.android.missions.DailyMission;
import com.rentania.mpuzzle.android.missions.DifficultyMission;
import com.rentania.mpuzzle.android.missions.MissionStatus;
import com.rentania.mpuzzle.android.missions.MissionType;

public abstract class MissionItem<T extends Mission> {

  protected @Nullable T mission;
  private MissionStatus stats;
  private MissionsListEvent list;

  /**
   * Each case casts to a concrete mission class, so a mission whose type does not match its class
   * throws ClassCastException. Unlisted types return null.
   */
  public static <M extends Mission> MissionItem create(M mission) {
    switch (mission.getType()) {
      case SUPER:
        return new SuperMissionItem((SuperMission) mission);
      case AMOUNT:
        return new AmountMissionItem<>((DifficultyMission) mission);
      case SECRET_PUZZLE:
        return new SecretMissionItem((SecretPuzzleMission) mission);
      case DAILY:
        return new DailyMissionItem((DailyMission) mission);
      default:
        return null;
    }
  }

  MissionItem() {
    // for DefaultMissionItem
  }

  MissionItem(T mission) {
    this.mission = mission;
    // This is a snapshot: replacing the mission later, as SecretMissionItem.setMission does,
    // leaves it unchanged.
    this.stats = mission.getStatus();
  }

  public int getTitleResId() {
    return -1;
  }

  public int getIconResId() {
    return -1;
  }

  public float getProgress() {
    return 0;
  }

  public String getDescription() {
    return null;
  }

  public boolean isProgressShown() {
    return false;
  }

  public boolean isStartable() {
    return false;
  }

  public boolean isAvailable() {
    return true;
  }

  /**
   * Counts a mission as started once its prize count is positive.
   */
  public boolean isStarted() {
    return mission.getPrize().getCount() > 0;
  }

  public long getTimestamp() {
    return mission.getEndTime();
  }

  public T getMission() {
    return mission;
  }

  public MissionsListEvent getList() {
    return list;
  }

  public MissionType getType() {
    return mission.getType();
  }

  public String getButtonText() {
    return ResourceUtils.getInstance().getString(R.string.play);
  }

  public MissionStatus getStats() {
    return stats;
  }

  public boolean isCurrent() {
    // This is the only mission-based check that guards against the null mission of a placeholder.
    return mission != null
            && PuzzleAccessChecker.getInstance().isCurrentMission(mission);
  }

  public boolean isCurrentGame() {
    // Compares the mission's getLastProgressTime value with the stored last-played mission id.
    return mission.getLastProgressTime() == GamePreferences.getInstance().getLastPlayedMissionId();
  }

  public boolean isEmpty() {
    return mission == null;
  }

  public void setList(MissionsListEvent list) {
    this.list = list;
  }
}
