/*
 * Contract for stepping a coin counter toward a target and for showing or hiding the top bar.
 */
package com.rentania.mpuzzle.android.game.fragments;

import com.rentania.utils.Callback;

public interface CoinsCounter {
  void animateCoins(int step, int stepSize);

  void hideTopBar();

  void showTopBarWithCallback(Callback callback);

  void setBaseCoins(int coinsInc);

  void hideTopBarWithCallback(Callback callback);

}
