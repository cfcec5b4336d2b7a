/*
 * Wraps a DifficultyMission for the missions list: it picks the title and icon by difficulty,
 * gives a progress percentage, and builds a pluralised description from the mission's trigger. The
 * percentage is computed once in the constructor, so later changes to the mission are not
 * reflected.
 */
package app.lanvitec;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import com.rentania.mpuzzle.android.missions.DifficultyMission;
import difficulty.Difficulty;

public class AmountMissionItem<T extends DifficultyMission> extends MissionItem<T> {
  private float progressPercent;

  AmountMissionItem(T mission) {
    super(mission);
    progressPercent = computeProgressPercent();
  }

  /**
   * The cast to float happens before the division, so this is float division. For example,
   * progress 7, progress2 2 and target 10 give 5 / 10 * 100 = 50. A target of 0 gives Infinity, or
   * NaN when the difference is also 0, rather than an exception.
   */
  private float computeProgressPercent() {
    return (float) (mission.getProgress() - mission.getProgress2()) / mission.getTarget() * 100;
  }

  @Override
  public int getTitleResId() {
    switch (mission.getDifficulty()) {
      case EASY:
        return R.string.mission_difficulty_easy;
      case NORMAL:
        return R.string.mission_difficulty_normal;
      case HARD:
        return R.string.mission_difficulty_hard;
    }
    // Returned for any difficulty outside the three handled cases.
    return -1;
  }

  @Override
  public int getIconResId() {
    switch (mission.getDifficulty()) {
      case EASY:
        return R.drawable.missions_easy_amount_mission_icon;
      case NORMAL:
        return R.drawable.missions_normal_amount_mission_icon;
      case HARD:
        return R.drawable.missions_hard_amount_mission_icon;
    }
    return -1;
  }

  @Override
  public float getProgress() {
    return progressPercent;
  }

  @Override
  public String getDescription() {
    DifficultyMission.MissionTrigger trigger = mission.getTrigger();
    int ammount = mission.getTarget();
    Difficulty difficulty = trigger.getPuzzle();
    boolean withRotation = trigger.isFinished();
    // The amount is passed twice: first to choose the plural form, then as the format argument.
    // Trigger values other than the two handled cases fall through to an empty string.
    switch (trigger.getDifficulty()) {
      case CONNECT_PIECES:
        return ResourceUtils.getInstance().getQuantityString(R.plurals.pieces, ammount, ammount);
      case SOLVE_PUZZLE:
        // A null puzzle difficulty selects the generic strings, which take no count text.
        if (difficulty != null) {
          if (withRotation) {
            return ResourceUtils.getInstance().getQuantityString(R.plurals.puzzle_of_difficulty_with_rotation, ammount, ammount, difficulty.getCountText());
          } else {
            return ResourceUtils.getInstance().getQuantityString(R.plurals.puzzle_of_difficulty, ammount, ammount, difficulty.getCountText());
          }
        } else {
          if (withRotation) {
            return ResourceUtils.getInstance().getQuantityString(R.plurals.puzzle_with_rotation, ammount, ammount);
          } else {
            return ResourceUtils.getInstance().getQuantityString(R.plurals.puzzles_count, ammount, ammount);
          }
        }
    }
    return "";
  }

  @Override
  public boolean isProgressShown() {
    return true;
  }

  @Override
  public boolean isStartable() {
    return true;
  }
}
