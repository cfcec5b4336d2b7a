/*
 * Secret puzzle entry whose state is driven by setters. The ready flag controls both whether
 * progress is shown and whether the item is available, in opposite directions. The button switches
 * from download to play once the mission has an expiry.
 */
package app.lanvitec;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import app.missions.SecretPuzzleMission;

public class SecretMissionItem extends MissionItem<SecretPuzzleMission> {
  private boolean ready;
  private int progress;

  public SecretMissionItem(SecretPuzzleMission mission) {
    super(mission);
  }

  @Override
  public String getButtonText() {
    if (mission.hasExpiry()) {
      return super.getButtonText();
    } else {
      return ResourceUtils.getInstance().getString(R.string.mission_package_download);
    }
  }

  @Override
  public int getIconResId() {
    return R.drawable.missions_secret_puzzle_mission_icon;
  }

  @Override
  public float getProgress() {
    // This is an externally set int, not a computed percentage.
    return progress;
  }

  @Override
  public String getDescription() {
    return ResourceUtils.getInstance().getString(R.string.secret_puzzle);
  }

  @Override
  public boolean isProgressShown() {
    return ready;
  }

  @Override
  public boolean isStartable() {
    return true;
  }

  /**
   * It is available only while not ready, which is the reverse of isProgressShown.
   */
  @Override
  public boolean isAvailable() {
    return !ready;
  }

  public void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setMission(SecretPuzzleMission mission) {
    this.mission = mission;
  }
}
