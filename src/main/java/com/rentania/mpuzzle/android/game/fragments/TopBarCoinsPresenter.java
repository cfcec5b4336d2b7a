/*
 * Drives the top bar's coin counter from a start total, read from CoinsManager, toward start plus
 * an increment, and shows or hides the bar through the activity. Callers set the base through the
 * constructor or setBaseCoins, then call animateCoins with successive step indexes.
 */
package com.rentania.mpuzzle.android.game.fragments;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.Callback;

public class TopBarCoinsPresenter implements CoinsCounter {

  protected FragmentLikeActivity activity;
  private int startCoins;
  private int targetCoins;

  public TopBarCoinsPresenter(FragmentLikeActivity activity) {
    this(activity, 0);
  }

  public TopBarCoinsPresenter(FragmentLikeActivity activity, int coinsInc) {
    this.activity = activity;
    startCoins = CoinsManager.getInstance().getTotalCoins();
    targetCoins = startCoins + coinsInc;
  }

  /**
   * Returns the counter value for step i of stepSize steps, and the last step always gives the
   * target. Small gains rise by one per step up to the target, and a zero or negative gain gives
   * the target at once. Larger gains move by diff/stepSize per step; for example, start 100,
   * target 200 and 10 steps give 100 + 4*10 = 140 at step 3.
   */
  private static int interpolate(int i, int stepSize, int targetCoins, int startCoins) {
    final int nextStep = i + 1;
    if (nextStep >= stepSize) {
      return targetCoins;
    }

    int diff = targetCoins - startCoins;
    if (diff <= stepSize) {
      return Math.min(startCoins + i + 1, targetCoins);
    }

    int step = diff / stepSize;
    return startCoins + nextStep * step;
  }

  private static void setCoinsCount(TopBarFragment topBar, int coinsCount) {
    topBar.setCoinsCount(coinsCount);
  }

  private void updateCoinsView(int coins) {
    final TopBarFragment topBar = activity.getTopBarFragment();
    if (topBar != null) {
      // Posted to the UI thread, so animateCoins may be called from any thread. Nothing happens
      // when the activity has no top bar.
      activity.runOnUiThread(() ->
              setCoinsCount(topBar, coins)
      );
    }
  }


  @Override
  public void animateCoins(int step, int stepSize) {
    updateCoinsView(interpolate(step, stepSize, targetCoins, startCoins));
  }

  @Override
  public void hideTopBar() {
    hideTopBarWithCallback(null);
  }

  @Override
  public void showTopBarWithCallback(@Nullable Callback callback) {
    activity.showTopBar(null, true, callback);
  }

  @Override
  public void setBaseCoins(int coinsInc) {
    startCoins = CoinsManager.getInstance().getTotalCoins();
    targetCoins = startCoins + coinsInc;
  }

  @Override
  public void hideTopBarWithCallback(Callback callback) {
    TopBarFragment.update(true);
    activity.hideTopBar(true, callback);
  }

}
