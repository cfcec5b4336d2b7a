/*
 * Single-method callback that hands a DialogCardReward to its implementer.
 */
package rewarddialog;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;

public interface RewardCardListener {
  void onRewardCard(DialogCardReward data);
}
