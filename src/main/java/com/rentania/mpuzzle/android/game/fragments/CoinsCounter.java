package com.rentania.mpuzzle.android.game.fragments;

import com.rentania.utils.Callback2;

/**
 * step runs from 0 to stepSize - 1 in animateCoins.
 */
public interface CoinsCounter {
  void animateCoins(int step, int stepSize);

  void hideTopBar();

  void showTopBarWithCallback(Callback2 callback);

  void setBaseCoins(int coinsInc);

  void hideTopBarWithCallback(Callback2 callback);

}
