/*
 * Daily mission entry that works as a download item until mission.isCompleted2() is true. Before
 * that, the button offers a download, the progress is whatever was passed to setProgress, and the
 * description says the puzzle is not loaded. Afterwards, the amount-based progress and the dated
 * description apply. While the downloading flag is set, the item is unavailable and shows the
 * download title.
 */
package app.lanvitec;

import com.rentania.mpuzzle.android.missions.DailyMission;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.TimeUtils;

public class DailyMissionItem extends AmountMissionItem<DailyMission> {
  private boolean downloading;
  private int progress;

  DailyMissionItem(DailyMission mission) {
    super(mission);
  }

  @Override
  public String getButtonText() {
    if (mission.isCompleted2()) {
      return super.getButtonText();
    } else {
      return ResourceUtils.getInstance().getString(R.string.mission_package_download);
    }
  }

  @Override
  public float getProgress() {
    if (mission.isCompleted2()) {
      return super.getProgress();
    }
    // This is the externally set value, not the percentage computed by the superclass.
    return progress;
  }

  @Override
  public String getDescription() {
    if (downloading) {
      return ResourceUtils.getInstance().getString(R.string.mission_package_download_title);
    } else {
      if (mission.isCompleted2()) {
        return ResourceUtils.getInstance().getFormattedString(R.string.daily_puzzle, TimeUtils.formatDateFromMillis(mission.getStartTime()));
      } else {
        return ResourceUtils.getInstance().getString(R.string.daily_puzzle_not_loaded);
      }
    }
  }

  @Override
  public boolean isAvailable() {
    return !downloading;
  }

  @Override
  public int getTitleResId() {
    // -1 matches the base class default, meaning no title resource.
    return -1;
  }

  @Override
  public int getIconResId() {
    return R.drawable.missions_daily_mission_icon;
  }

  @Override
  public boolean isStartable() {
    return false;
  }

  public void setDownloading(boolean downloading) {
    this.downloading = downloading;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }
}
